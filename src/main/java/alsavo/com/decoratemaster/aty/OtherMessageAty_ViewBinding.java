/*
 * Connects OtherMessageAty to its layout. The constructor finds iv_back, rv and sml under the
 * source view, stores them in the activity's fields, and routes iv_back clicks to onClick through
 * a debouncing listener. unbind reverses this by nulling those fields and removing the click
 * listener, and it works only once for each binding.
 */
package alsavo.com.decoratemaster.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import alsavo.com.decoratemaster.R;

public class OtherMessageAty_ViewBinding implements Unbinder {
  private OtherMessageAty target;

  /**
   * Keeps the back-button view so that unbind can remove its click listener.
   */
  private View view2131296522;

  @UiThread
  public OtherMessageAty_ViewBinding(OtherMessageAty target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherMessageAty_ViewBinding(final OtherMessageAty target, View source) {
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
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherMessageAty target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rv = null;
    target.sml = null;

    view2131296522.setOnClickListener(null);
    view2131296522 = null;
  }
}
