/*
 * Connects PersonalDynamicAty to its layout. The constructor finds iv_back, rv, sml and tv_center
 * under the source view, stores them in the activity's fields, and routes iv_back clicks to
 * onClick through a debouncing listener. unbind reverses all of this by nulling the four fields
 * and removing the click listener. A second call throws.
 */
package alsavo.com.decoratemaster.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import alsavo.com.decoratemaster.R;

public class PersonalDynamicAty_ViewBinding implements Unbinder {
  private PersonalDynamicAty target;

  /**
   * Holds the back-button view so that unbind can detach its listener after the activity's field
   * is nulled.
   */
  private View view2131296522;

  @UiThread
  public PersonalDynamicAty_ViewBinding(PersonalDynamicAty target) {
    // Searches from the window's decor view, so the activity's content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDynamicAty_ViewBinding(final PersonalDynamicAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
    // tv_center is required here, so a layout without it fails at binding time with the field name
    // in the message.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDynamicAty target = this.target;
    // target being null means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rv = null;
    target.sml = null;
    target.tvCenter = null;

    // Removing the listener stops later clicks from calling onClick on an activity that is no
    // longer bound.
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
  }
}
