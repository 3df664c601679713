/*
 * Wires the screen's views and clicks. The constructor finds each required view under the source
 * view, casts it onto the activity's fields, and sends clicks on the back and complete views to
 * onViewClicked. unbind reverses this: it clears the fields and click listeners and drops the
 * target.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alsavo.com.decoratemaster.R;

public class CompleteShoppingInfoDetailsAty_ViewBinding implements Unbinder {
  private CompleteShoppingInfoDetailsAty target;

  private View view2131296522;

  private View view2131296950;

  @UiThread
  public CompleteShoppingInfoDetailsAty_ViewBinding(CompleteShoppingInfoDetailsAty target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteShoppingInfoDetailsAty_ViewBinding(final CompleteShoppingInfoDetailsAty target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The view is kept so unbind can remove its click listener.
    view2131296522 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtEdit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'mEtEdit'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteShoppingInfoDetailsAty target = this.target;
    // The target is set to null below, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvComplete = null;
    target.mEtEdit = null;
    target.mRv = null;

    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
  }
}
