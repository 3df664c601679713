/*
 * Connects SelectPaymentMethodAty's layout to its fields and click handler. The two-argument
 * constructor looks up each required view under source, casts it into the matching field, and
 * attaches a debouncing listener that forwards clicks to onViewClicked. The one-argument
 * constructor uses the activity window's decor view as the source. unbind clears the fields and
 * detaches the listeners. It may run only once per binding.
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

public class SelectPaymentMethodAty_ViewBinding implements Unbinder {
  private SelectPaymentMethodAty target;

  /**
   * Holds the kongbai view so unbind can detach its listener. The next four fields do the same for
   * rl_yinlian, rl_alipay, rl_wx and tv_zhi.
   */
  private View view2131296601;

  private View view2131296787;

  private View view2131296728;

  private View view2131296779;

  private View view2131297167;

  @UiThread
  public SelectPaymentMethodAty_ViewBinding(SelectPaymentMethodAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPaymentMethodAty_ViewBinding(final SelectPaymentMethodAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so a
    // missing view surfaces at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.kongbai, "field 'mKongbai' and method 'onViewClicked'");
    target.mKongbai = Utils.castView(view, R.id.kongbai, "field 'mKongbai'", TextView.class);
    view2131296601 = view;
    // The debouncing listener suppresses rapid repeated taps, so one press on pay does not start
    // the same payment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast into their fields.
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mIvBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'mIvBalance'", ImageView.class);
    target.mTvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'mTvAlipay'", TextView.class);
    target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mIvAlipay'", ImageView.class);
    target.mTvWchat = Utils.findRequiredViewAsType(source, R.id.tv_wchat, "field 'mTvWchat'", TextView.class);
    target.mIvWchat = Utils.findRequiredViewAsType(source, R.id.iv_wchat, "field 'mIvWchat'", ImageView.class);
    target.mTvUnionpay = Utils.findRequiredViewAsType(source, R.id.tv_unionpay, "field 'mTvUnionpay'", TextView.class);
    target.mIvUnionpay = Utils.findRequiredViewAsType(source, R.id.iv_unionpay, "field 'mIvUnionpay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onViewClicked'");
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'onViewClicked'");
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yinlian, "method 'onViewClicked'");
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhi, "method 'onViewClicked'");
    view2131297167 = view;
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
    SelectPaymentMethodAty target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKongbai = null;
    target.mTvBalance = null;
    target.mIvBalance = null;
    target.mTvAlipay = null;
    target.mIvAlipay = null;
    target.mTvWchat = null;
    target.mIvWchat = null;
    target.mTvUnionpay = null;
    target.mIvUnionpay = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the activity.
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
  }
}
