/*
 * Wires MyFgt's views from an inflated layout. The constructor looks up twenty-one ids under
 * source and stores each view in a field of the target. Nine of those views also get a click
 * listener that forwards to target.onViewClicked. unbind reverses this by nulling every target
 * field and detaching the nine listeners. The constructor runs once, and unbind may run only once
 * after it; the target field is the flag that enforces the second rule.
 */
package alsavo.com.decoratemaster.fgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import alsavo.com.decoratemaster.R;

public class MyFgt_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear it. A null value means unbind already ran, and the check in
   * unbind turns that into an IllegalStateException on a second call.
   */
  private MyFgt target;

  /**
   * These nine fields keep the clickable views apart from the target's typed fields. That way
   * unbind can still reach them to remove listeners after it has nulled the target's references.
   */
  private View tvNameView;
  private View rlSettingView;
  private View llFansView;
  private View llCollectView;
  private View llWalletView;
  private View rlIdentificationView;
  private View tvDiscountView;
  private View tvInviteFriendView;
  private View ivHeadView;

  @UiThread
  public MyFgt_ViewBinding(final MyFgt target, View source) {
    this.target = target;

    // A reused scratch variable. Each clickable view is found once, then from that one lookup it
    // is cast into the target field, remembered in a binding field and given its listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the quoted
    // description goes into the message. A layout missing tv_name therefore fails here at bind
    // time, not later through a null field.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, again naming the field in its message.
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending
    // on the main thread. doClick receives the clicked view. Since all nine listeners call the
    // same onViewClicked, that method must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click listener use findRequiredViewAsType, which does the lookup and the
    // cast in one call with the same failure rules.
    target.tvSupervise = Utils.findRequiredViewAsType(source, R.id.tv_supervise, "field 'tvSupervise'", TextView.class);
    target.ivPledge = Utils.findRequiredViewAsType(source, R.id.iv_pledge, "field 'ivPledge'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.rcRate = Utils.findRequiredViewAsType(source, R.id.rc_rate, "field 'rcRate'", RatingBar.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWalletNum = Utils.findRequiredViewAsType(source, R.id.tv_wallet_num, "field 'tvWalletNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onViewClicked'");
    target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    llWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    target.tvIdcardStatus = Utils.findRequiredViewAsType(source, R.id.tv_idcard_status, "field 'tvIdcardStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_identification, "field 'rlIdentification' and method 'onViewClicked'");
    target.rlIdentification = Utils.castView(view, R.id.rl_identification, "field 'rlIdentification'", RelativeLayout.class);
    rlIdentificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount' and method 'onViewClicked'");
    target.tvDiscount = Utils.castView(view, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    tvDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_friend, "field 'tvInviteFriend' and method 'onViewClicked'");
    target.tvInviteFriend = Utils.castView(view, R.id.tv_invite_friend, "field 'tvInviteFriend'", TextView.class);
    tvInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llVerticalThree = Utils.findRequiredViewAsType(source, R.id.ll_vertical_three, "field 'llVerticalThree'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    // ivHead is cast to ShapedImageView from the imported library, so the layout must declare that
    // type at iv_head.
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ShapedImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper obliges an overriding subclass to call this method, so its own cleanup cannot skip
   * clearing these bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFgt target = this.target;
    // Reading the target into a local first lets the method null this.target at once while still
    // clearing the fragment's fields through the local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views while the fragment object
    // itself stays alive.
    target.tvName = null;
    target.tvSupervise = null;
    target.ivPledge = null;
    target.rlSetting = null;
    target.tvId = null;
    target.rcRate = null;
    target.rlHead = null;
    target.tvFansNum = null;
    target.llFans = null;
    target.tvCollectNum = null;
    target.llCollect = null;
    target.tvWalletNum = null;
    target.llWallet = null;
    target.llThree = null;
    target.tvIdcardStatus = null;
    target.rlIdentification = null;
    target.tvDiscount = null;
    target.tvInviteFriend = null;
    target.llVerticalThree = null;
    target.rv = null;
    target.ivHead = null;

    // Each anonymous listener captured the final target, so detaching it removes the view's
    // reference back to the fragment. The binding field is then nulled as well.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llWalletView.setOnClickListener(null);
    llWalletView = null;
    rlIdentificationView.setOnClickListener(null);
    rlIdentificationView = null;
    tvDiscountView.setOnClickListener(null);
    tvDiscountView = null;
    tvInviteFriendView.setOnClickListener(null);
    tvInviteFriendView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
  }
}
