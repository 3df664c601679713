/*
 * Connects EvaluateAty's annotated fields to views in its layout. The constructor looks up the
 * back button, the list and the refresh layout by id, and sends back-button clicks to onClick.
 * unbind clears those fields and the listener; it may run only once, since a second call throws
 * IllegalStateException.
 */
package alsavo.com.decoratemaster.aty.home;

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

public class EvaluateAty_ViewBinding implements Unbinder {
  private EvaluateAty target;

  private View ivBackView;

  @UiThread
  public EvaluateAty_ViewBinding(EvaluateAty target) {
    // Without an explicit source view, lookups start from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateAty_ViewBinding(final EvaluateAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters out clicks that arrive in quick succession before it calls
    // onClick.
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
    EvaluateAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the check above instead of touching
    // already-nulled fields.
    this.target = null;

    target.ivBack = null;
    target.rv = null;
    target.sml = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
