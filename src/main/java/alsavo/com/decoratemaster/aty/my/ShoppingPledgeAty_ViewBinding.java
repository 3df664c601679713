/*
 * Connects ShoppingPledgeAty's views to its fields and routes clicks to its onViewClicked method.
 * The constructor looks up each required view in the given root, casts it into the matching field
 * and, for the four clickable ones, keeps the view and attaches a listener. unbind reverses this:
 * it clears the fields and listeners and can run only once per binding.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alsavo.com.decoratemaster.R;

public class ShoppingPledgeAty_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null value marks bindings that are already
   * cleared.
   */
  private ShoppingPledgeAty target;

  /**
   * Each of the four View fields holds a clickable view so unbind can remove its listener.
   */
  private View view2131296522;

  private View view2131296930;

  private View view2131297142;

  private View view2131297064;

  @UiThread
  public ShoppingPledgeAty_ViewBinding(ShoppingPledgeAty target) {
    // With no root given, the activity's decor view is searched, so every bound id must be in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingPledgeAty_ViewBinding(final ShoppingPledgeAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296522 = view;
    // The debouncing listener ignores rapid repeated taps and passes the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance_num, "field 'mTvBalanceNum' and method 'onViewClicked'");
    target.mTvBalanceNum = Utils.castView(view, R.id.tv_balance_num, "field 'mTvBalanceNum'", TextView.class);
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_details, "field 'mTvViewDetails' and method 'onViewClicked'");
    target.mTvViewDetails = Utils.castView(view, R.id.tv_view_details, "field 'mTvViewDetails'", TextView.class);
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'mTvOut' and method 'onViewClicked'");
    target.mTvOut = Utils.castView(view, R.id.tv_out, "field 'mTvOut'", TextView.class);
    view2131297064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no click listener, so they are not stored for unbind.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingPledgeAty target = this.target;
    // Calling unbind a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvBalanceNum = null;
    target.mTvViewDetails = null;
    target.mTvOut = null;
    target.tvBalance = null;
    target.rlBackground = null;

    // Removing each listener drops its reference to the target, so the views no longer hold the
    // activity.
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
  }
}
