/*
 * Wires the picture-entry screen to its layout. Each constructor finds the required views under a
 * root, stores them in the screen's fields, and routes taps on back and complete to onViewClicked
 * through a debouncing listener that swallows rapid repeated taps. unbind clears the fields and
 * listeners and may be called only once.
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

public class CompleteCompositionInfo_ViewBinding implements Unbinder {
  private CompleteCompositionInfo target;

  private View ivBackView;

  private View tvCompleteView;

  @UiThread
  public CompleteCompositionInfo_ViewBinding(CompleteCompositionInfo target) {
    // Uses the window's decor view as the root so that the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteCompositionInfo_ViewBinding(final CompleteCompositionInfo target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming this field and method if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    tvCompleteView = view;
    // Debouncing keeps a quick double tap on complete from starting two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit box and the picture strip take no bound clicks, so only their fields are set.
    target.mEtEdit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'mEtEdit'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteCompositionInfo target = this.target;
    // A second call to unbind throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvComplete = null;
    target.mEtEdit = null;
    target.mRv = null;

    // Only the two clickable views have listeners to remove; they are then nulled so nothing
    // refers back to the screen.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
