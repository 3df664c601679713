/*
 * Wires the views of a ConstructionInfoAty screen to that activity's fields and click handler,
 * then undoes the wiring. The constructor looks up each view by id under a root view, casts it to
 * the field's type and assigns it on the target. Seven of those views also get a click listener
 * that forwards to target.onViewClicked, and they are kept in this object so unbind can detach the
 * listeners later. Construction must happen on the UI thread after the layout is in place, and
 * unbind may run only once per instance.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alsavo.com.decoratemaster.R;

public class ConstructionInfoAty_ViewBinding implements Unbinder {
  /**
   * The bound activity, set in the constructor and nulled by unbind, which uses null as its
   * already-unbound marker.
   */
  private ConstructionInfoAty target;

  /**
   * Views that carry a click listener, held only so unbind can clear those listeners; display-only
   * views need no such handle.
   */
  private View viewIvBack;
  private View viewRlGoodatStyle;
  private View viewRlStructureArea;
  private View viewRlStartDate;
  private View viewRlFinishDate;
  private View viewTvNext;
  private View viewTvRight;

  /**
   * Binds against the window's decor view, so the activity's content must already be inflated or
   * the required lookups below fail.
   */
  @UiThread
  public ConstructionInfoAty_ViewBinding(ConstructionInfoAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong class stops binding with an
   * exception whose message names the field, rather than leaving a null field behind.
   */
  @UiThread
  public ConstructionInfoAty_ViewBinding(final ConstructionInfoAty target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, then cast into the field,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap cannot reach onViewClicked twice; the view is passed on so the
    // activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and type-checked in one call and get no listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEvWriteTitle = Utils.findRequiredViewAsType(source, R.id.ev_write_title, "field 'mEvWriteTitle'", EditText.class);
    target.mTvTitlePicture = Utils.findRequiredViewAsType(source, R.id.tv_title_picture, "field 'mTvTitlePicture'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvGoodatStyle = Utils.findRequiredViewAsType(source, R.id.tv_goodat_style, "field 'mTvGoodatStyle'", TextView.class);
    target.mTvSelectGoodatStyle = Utils.findRequiredViewAsType(source, R.id.tv_select_goodat_style, "field 'mTvSelectGoodatStyle'", TextView.class);
    // The goodat style, structure area, start date and finish date rows all follow this pattern:
    // the row layout is clickable, while its two inner text views are plain fields.
    view = Utils.findRequiredView(source, R.id.rl_goodat_style, "field 'mRlGoodatStyle' and method 'onViewClicked'");
    target.mRlGoodatStyle = Utils.castView(view, R.id.rl_goodat_style, "field 'mRlGoodatStyle'", RelativeLayout.class);
    viewRlGoodatStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvStructureArea = Utils.findRequiredViewAsType(source, R.id.tv_structure_area, "field 'mTvStructureArea'", TextView.class);
    target.mTvSelectStructureArea = Utils.findRequiredViewAsType(source, R.id.tv_select_structure_area, "field 'mTvSelectStructureArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_structure_area, "field 'mRlStructureArea' and method 'onViewClicked'");
    target.mRlStructureArea = Utils.castView(view, R.id.rl_structure_area, "field 'mRlStructureArea'", RelativeLayout.class);
    viewRlStructureArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
    target.mTvSelectStartDate = Utils.findRequiredViewAsType(source, R.id.tv_select_start_date, "field 'mTvSelectStartDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_date, "field 'mRlStartDate' and method 'onViewClicked'");
    target.mRlStartDate = Utils.castView(view, R.id.rl_start_date, "field 'mRlStartDate'", RelativeLayout.class);
    viewRlStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFinishDate = Utils.findRequiredViewAsType(source, R.id.tv_finish_date, "field 'mTvFinishDate'", TextView.class);
    target.mTvSelectFinishDate = Utils.findRequiredViewAsType(source, R.id.tv_select_finish_date, "field 'mTvSelectFinishDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_finish_date, "field 'mRlFinishDate' and method 'onViewClicked'");
    target.mRlFinishDate = Utils.castView(view, R.id.rl_finish_date, "field 'mRlFinishDate'", RelativeLayout.class);
    viewRlFinishDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right-hand text is the seventh view that forwards clicks; its field is named without the
    // m prefix, and the error message matches that name.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor so the activity no longer references its views once it is torn down;
   * subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConstructionInfoAty target = this.target;
    // A second call fails here, because the first call set target to null before clearing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is cleared, including the ones without a listener.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEvWriteTitle = null;
    target.mTvTitlePicture = null;
    target.mRv = null;
    target.mTvGoodatStyle = null;
    target.mTvSelectGoodatStyle = null;
    target.mRlGoodatStyle = null;
    target.mTvStructureArea = null;
    target.mTvSelectStructureArea = null;
    target.mRlStructureArea = null;
    target.mTvStartDate = null;
    target.mTvSelectStartDate = null;
    target.mRlStartDate = null;
    target.mTvFinishDate = null;
    target.mTvSelectFinishDate = null;
    target.mRlFinishDate = null;
    target.mTvNext = null;
    target.tvRight = null;

    // Each stored view loses its listener before its reference is dropped, so a late click cannot
    // reach the activity through the listener's captured target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlGoodatStyle.setOnClickListener(null);
    viewRlGoodatStyle = null;
    viewRlStructureArea.setOnClickListener(null);
    viewRlStructureArea = null;
    viewRlStartDate.setOnClickListener(null);
    viewRlStartDate = null;
    viewRlFinishDate.setOnClickListener(null);
    viewRlFinishDate = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
