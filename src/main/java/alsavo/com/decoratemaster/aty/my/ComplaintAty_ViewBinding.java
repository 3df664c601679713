/*
 * Wires the complaint screen to its layout. Each constructor looks up the required views under a
 * root view, stores them in the screen's fields, and routes taps on back and submit to
 * onViewClicked through a debouncing listener. unbind undoes all of this and may be called only
 * once.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alsavo.com.decoratemaster.R;

public class ComplaintAty_ViewBinding implements Unbinder {
  private ComplaintAty target;

  private View ivBackView;

  private View tvSubmitView;

  @UiThread
  public ComplaintAty_ViewBinding(ComplaintAty target) {
    // Uses the window's decor view as the root so that every view in the layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintAty_ViewBinding(final ComplaintAty target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming this field and method if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener swallows a rapid repeated tap, so one quick double tap on submit
    // does not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit box takes no clicks, so only its field is set.
    target.mEtEdit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'mEtEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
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
    ComplaintAty target = this.target;
    // A second call to unbind throws because the target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtEdit = null;
    target.mTvSubmit = null;

    // Removing the listeners means the views no longer hold a path back to the screen.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
