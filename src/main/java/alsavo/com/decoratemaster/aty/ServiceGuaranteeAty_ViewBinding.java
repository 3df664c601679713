/*
 * Binds the ServiceGuaranteeAty back icon, right-hand text and RecyclerView from a root view into
 * the activity's fields. It sends clicks on the first two views to the activity's onViewClicked
 * through DebouncingOnClickListener. The one-argument constructor uses the window's decor view as
 * the root. unbind clears the fields and detaches both listeners, and can succeed only once.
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

import alsavo.com.decoratemaster.R;

public class ServiceGuaranteeAty_ViewBinding implements Unbinder {
  private ServiceGuaranteeAty target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity
   * fields have been nulled.
   */
  private View viewIvBack;

  private View viewTvRight;

  @UiThread
  public ServiceGuaranteeAty_ViewBinding(ServiceGuaranteeAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceGuaranteeAty_ViewBinding(final ServiceGuaranteeAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list gets no click listener, so no view reference is kept for it.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceGuaranteeAty target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.tvRight = null;
    target.rv = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
