/*
 * Binds the contract screen's layout to its fields. Each annotated view is found in the activity's
 * layout and assigned to the matching field. Clicks on the seven clickable views are routed to
 * onViewClicked through debouncing listeners. Those views are also kept here so unbind can remove
 * their listeners. unbind then clears every field, and it can run only once per binding.
 */
package alsavo.com.decoratemaster.aty.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alsavo.com.decoratemaster.R;

public class TheContractForTwoAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private TheContractForTwoAty target;

  /**
   * These references exist only so unbind can detach the click listeners after the activity's
   * fields are cleared.
   */
  private View ivBackView;
  private View tvHetongView;
  private View tvQuankuanView;
  private View tvFenqiView;
  private View rlDidianView;
  private View rlFangwuLeixingView;
  private View tvSubmitView;

  @UiThread
  public TheContractForTwoAty_ViewBinding(TheContractForTwoAty target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TheContractForTwoAty_ViewBinding(final TheContractForTwoAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description names both the
    // field and the click method so the error points at the right binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every clickable view shares this pattern. The debouncing listener drops rapid repeat clicks,
    // which keeps a quick double tap on submit from sending the contract twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step, and no reference to them is
    // kept.
    target.etMianji = Utils.findRequiredViewAsType(source, R.id.et_mianji, "field 'etMianji'", EditText.class);
    target.tvM = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tvM'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hetong, "field 'tvHetong' and method 'onViewClicked'");
    target.tvHetong = Utils.castView(view, R.id.tv_hetong, "field 'tvHetong'", TextView.class);
    tvHetongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quankuan, "field 'tvQuankuan' and method 'onViewClicked'");
    target.tvQuankuan = Utils.castView(view, R.id.tv_quankuan, "field 'tvQuankuan'", TextView.class);
    tvQuankuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fenqi, "field 'tvFenqi' and method 'onViewClicked'");
    target.tvFenqi = Utils.castView(view, R.id.tv_fenqi, "field 'tvFenqi'", TextView.class);
    tvFenqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_didian, "field 'rlDidian' and method 'onViewClicked'");
    target.rlDidian = Utils.castView(view, R.id.rl_didian, "field 'rlDidian'", RelativeLayout.class);
    rlDidianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fangwu_leixing, "field 'rlFangwuLeixing' and method 'onViewClicked'");
    target.rlFangwuLeixing = Utils.castView(view, R.id.rl_fangwu_leixing, "field 'rlFangwuLeixing'", RelativeLayout.class);
    rlFangwuLeixingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views must exist in the layout with the declared types, or binding fails while the
    // screen starts.
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", EditText.class);
    target.tvLandName = Utils.findRequiredViewAsType(source, R.id.tv_land_name, "field 'tvLandName'", EditText.class);
    target.tvDidian = Utils.findRequiredViewAsType(source, R.id.tv_didian, "field 'tvDidian'", TextView.class);
    target.tvLeixing = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'tvLeixing'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvLandNameQian = Utils.findRequiredViewAsType(source, R.id.tv_land_name_qian, "field 'tvLandNameQian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheContractForTwoAty target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.ivBack = null;
    target.etMianji = null;
    target.tvM = null;
    target.tvOne = null;
    target.tvHetong = null;
    target.tvQuankuan = null;
    target.tvFenqi = null;
    target.rlDidian = null;
    target.rlFangwuLeixing = null;
    target.tvSubmit = null;
    target.tvAllMoney = null;
    target.tvLandName = null;
    target.tvDidian = null;
    target.tvLeixing = null;
    target.etName = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.tvLandNameQian = null;

    // Removing the listeners stops late clicks from calling onViewClicked on an activity whose
    // fields are already null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvHetongView.setOnClickListener(null);
    tvHetongView = null;
    tvQuankuanView.setOnClickListener(null);
    tvQuankuanView = null;
    tvFenqiView.setOnClickListener(null);
    tvFenqiView = null;
    rlDidianView.setOnClickListener(null);
    rlDidianView = null;
    rlFangwuLeixingView.setOnClickListener(null);
    rlFangwuLeixingView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
