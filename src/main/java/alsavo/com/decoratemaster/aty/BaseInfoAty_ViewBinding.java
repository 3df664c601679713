/*
 * Connects BaseInfoAty's fields to views found under a given root and routes taps on the back
 * button and the contract text to the activity's onViewClicked. unbind undoes all of this. The
 * constructor looks up each required view by id, casts it to the field's type and keeps the two
 * clickable views so their listeners can be removed later. unbind may be called only once: it
 * clears the target, nulls every bound field and detaches both listeners.
 */
package alsavo.com.decoratemaster.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alsavo.com.decoratemaster.R;

public class BaseInfoAty_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private BaseInfoAty target;

  /**
   * These views are kept only so unbind can remove the click listeners set on them.
   */
  private View ivBackView;
  private View tvHetongView;

  @UiThread
  public BaseInfoAty_ViewBinding(BaseInfoAty target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseInfoAty_ViewBinding(final BaseInfoAty target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, so a missing or wrongly typed view produces
    // a readable error from the lookup helper.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener passes the tapped view to onViewClicked, which switches on its id,
    // and it filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvHetong = Utils.findRequiredViewAsType(source, R.id.rv_hetong, "field 'rvHetong'", RecyclerView.class);
    target.rvPro = Utils.findRequiredViewAsType(source, R.id.rv_pro, "field 'rvPro'", RecyclerView.class);
    target.tvFukuanFangshi = Utils.findRequiredViewAsType(source, R.id.tv_fukuan_fangshi, "field 'tvFukuanFangshi'", TextView.class);
    target.tvYMoney = Utils.findRequiredViewAsType(source, R.id.tv_y_money, "field 'tvYMoney'", TextView.class);
    target.tvLandName = Utils.findRequiredViewAsType(source, R.id.tv_land_name, "field 'tvLandName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvMianji = Utils.findRequiredViewAsType(source, R.id.tv_mianji, "field 'tvMianji'", TextView.class);
    target.tvHouseStyle = Utils.findRequiredViewAsType(source, R.id.tv_house_style, "field 'tvHouseStyle'", TextView.class);
    target.tvQian = Utils.findRequiredViewAsType(source, R.id.tv_qian, "field 'tvQian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hetong, "field 'tvHetong' and method 'onViewClicked'");
    target.tvHetong = Utils.castView(view, R.id.tv_hetong, "field 'tvHetong'", TextView.class);
    tvHetongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvGongName = Utils.findRequiredViewAsType(source, R.id.tv_gong_name, "field 'tvGongName'", TextView.class);
    target.tvGongPhone = Utils.findRequiredViewAsType(source, R.id.tv_gong_phone, "field 'tvGongPhone'", TextView.class);
    target.tvYeName = Utils.findRequiredViewAsType(source, R.id.tv_ye_name, "field 'tvYeName'", TextView.class);
    target.tvYePhone = Utils.findRequiredViewAsType(source, R.id.tv_ye_phone, "field 'tvYePhone'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoAty target = this.target;
    // A second unbind throws IllegalStateException, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvHetong = null;
    target.rvPro = null;
    target.tvFukuanFangshi = null;
    target.tvYMoney = null;
    target.tvLandName = null;
    target.tvAddress = null;
    target.tvMianji = null;
    target.tvHouseStyle = null;
    target.tvQian = null;
    target.tvHetong = null;
    target.rlTitle = null;
    target.tvGongName = null;
    target.tvGongPhone = null;
    target.tvYeName = null;
    target.tvYePhone = null;
    target.llContent = null;
    target.submit = null;

    // The listeners are removed through the stored views, which are still reachable here even
    // though the target's fields were just nulled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvHetongView.setOnClickListener(null);
    tvHetongView = null;
  }
}
