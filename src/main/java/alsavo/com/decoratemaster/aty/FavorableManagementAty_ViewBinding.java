/*
 * Connects the activity's view fields to the views of its layout and routes clicks back to it. The
 * constructor looks up each view by id under a root, which is the window's decor view when only
 * the activity is given, and stores it in the matching field. For the back, complete, start-day
 * and end-day views it also sets a listener that calls onViewClicked, and keeps those views here.
 * unbind nulls every field and detaches those listeners.
 */
package alsavo.com.decoratemaster.aty;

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

public class FavorableManagementAty_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the bindings as already cleared.
   */
  private FavorableManagementAty target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View ivBackView;
  private View tvCompleteView;
  private View rlStartDateView;
  private View rlFinishDateView;

  @UiThread
  public FavorableManagementAty_ViewBinding(FavorableManagementAty target) {
    // Uses the whole window as the root, so the layout must already be set or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavorableManagementAty_ViewBinding(final FavorableManagementAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not an ImageView, so a layout mismatch fails here rather than at a later click.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable, posted to the main
    // thread, runs, so clicks landing in one burst call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and type-checked in one step and only stored in their
    // fields.
    target.mTvBuyfullPrice = Utils.findRequiredViewAsType(source, R.id.tv_buyfull_price, "field 'mTvBuyfullPrice'", TextView.class);
    target.mEtBuyfullPriceNum = Utils.findRequiredViewAsType(source, R.id.et_buyfull_price_num, "field 'mEtBuyfullPriceNum'", EditText.class);
    target.mTvFavorablePrice = Utils.findRequiredViewAsType(source, R.id.tv_favorable_price, "field 'mTvFavorablePrice'", TextView.class);
    target.mEtFavorablePriceNum = Utils.findRequiredViewAsType(source, R.id.et_favorable_price_num, "field 'mEtFavorablePriceNum'", EditText.class);
    target.mTvFavorableQuantity = Utils.findRequiredViewAsType(source, R.id.tv_favorable_quantity, "field 'mTvFavorableQuantity'", TextView.class);
    target.mEtFavorableQuantityNum = Utils.findRequiredViewAsType(source, R.id.et_favorable_quantity_num, "field 'mEtFavorableQuantityNum'", EditText.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    // Bound as a TextView to match the field's declared type.
    target.mEtStartTimeNum = Utils.findRequiredViewAsType(source, R.id.et_start_time_num, "field 'mEtStartTimeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_date, "field 'mRlStartDate' and method 'onViewClicked'");
    target.mRlStartDate = Utils.castView(view, R.id.rl_start_date, "field 'mRlStartDate'", RelativeLayout.class);
    rlStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mEtEndTimeNum = Utils.findRequiredViewAsType(source, R.id.et_end_time_num, "field 'mEtEndTimeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_finish_date, "field 'mRlFinishDate' and method 'onViewClicked'");
    target.mRlFinishDate = Utils.castView(view, R.id.rl_finish_date, "field 'mRlFinishDate'", RelativeLayout.class);
    rlFinishDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavorableManagementAty target = this.target;
    // A second unbind throws instead of running again on cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mIvBack = null;
    target.mTvComplete = null;
    target.mTvBuyfullPrice = null;
    target.mEtBuyfullPriceNum = null;
    target.mTvFavorablePrice = null;
    target.mEtFavorablePriceNum = null;
    target.mTvFavorableQuantity = null;
    target.mEtFavorableQuantityNum = null;
    target.mTvStartTime = null;
    target.mEtStartTimeNum = null;
    target.mRlStartDate = null;
    target.mTvEndTime = null;
    target.mEtEndTimeNum = null;
    target.mRlFinishDate = null;

    // Removing the listeners drops their references to target, so these views no longer call into
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    rlStartDateView.setOnClickListener(null);
    rlStartDateView = null;
    rlFinishDateView.setOnClickListener(null);
    rlFinishDateView = null;
  }
}
