/*
 * Connects WithdrawSuccessAty's view fields and click handler to views found under a root view.
 * The constructor finds each required view by id and casts it into the matching field. For the
 * three clickable views it also keeps the view and attaches a listener that forwards to
 * onViewClicked. unbind nulls the fields and detaches those listeners. It can run once per
 * binding.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alsavo.com.decoratemaster.R;

public class WithdrawSuccessAty_ViewBinding implements Unbinder {
  private WithdrawSuccessAty target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are already nulled.
   */
  private View ivBackView;

  private View ivKefuView;

  private View tvSuccessView;

  @UiThread
  public WithdrawSuccessAty_ViewBinding(WithdrawSuccessAty target) {
    // Searches from the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSuccessAty_ViewBinding(final WithdrawSuccessAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kefu, "field 'ivKefu' and method 'onViewClicked'");
    target.ivKefu = Utils.castView(view, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
    ivKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_miaoshu and tv_center have no click handler, so they are found and cast in one call and
    // not kept here.
    target.tvMiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_miaoshu, "field 'tvMiaoshu'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_success, "field 'tvSuccess' and method 'onViewClicked'");
    target.tvSuccess = Utils.castView(view, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    tvSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawSuccessAty target = this.target;
    // target is nulled first, so a second unbind fails here instead of calling setOnClickListener
    // on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivKefu = null;
    target.tvMiaoshu = null;
    target.tvCenter = null;
    target.tvSuccess = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivKefuView.setOnClickListener(null);
    ivKefuView = null;
    tvSuccessView.setOnClickListener(null);
    tvSuccessView = null;
  }
}
