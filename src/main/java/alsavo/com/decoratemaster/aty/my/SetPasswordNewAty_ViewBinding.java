/*
 * Connects SetPasswordNewAty to its layout. The constructor finds each required view in the source
 * view and assigns the six view fields. It then attaches debounced click listeners that all
 * forward to the same onViewClicked, which switches on the view id. The four viewNNN fields keep
 * the clickable views so that unbind can detach their listeners. unbind also nulls the target's
 * view fields and works only once for each binding.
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

public class SetPasswordNewAty_ViewBinding implements Unbinder {
  /**
   * target is non-null from construction until unbind, and unbind uses that as its only-once
   * check.
   */
  private SetPasswordNewAty target;

  private View view2131296522;

  private View view2131296539;

  private View view2131296917;

  private View view2131297113;

  @UiThread
  public SetPasswordNewAty_ViewBinding(SetPasswordNewAty target) {
    // Binds against the window's decor view so the lookups can reach any view in the inflated
    // layout; the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordNewAty_ViewBinding(final SetPasswordNewAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the given description if the id is
    // absent, so a layout missing one of these ids fails here instead of later in onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step; it is used for the fields that take no
    // clicks.
    target.mEtSetPasswordNew = Utils.findRequiredViewAsType(source, R.id.et_set_password_new, "field 'mEtSetPasswordNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye_open, "field 'mIvEyeOpen' and method 'onViewClicked'");
    target.mIvEyeOpen = Utils.castView(view, R.id.iv_eye_open, "field 'mIvEyeOpen'", ImageView.class);
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'mEtPhonenumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_acquire_code, "field 'mTvAcquireCode' and method 'onViewClicked'");
    target.mTvAcquireCode = Utils.castView(view, R.id.tv_acquire_code, "field 'mTvAcquireCode'", TextView.class);
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'mEtLoginCode'", EditText.class);
    // tv_submit gets a listener but no field on the target, so it is kept only in view2131297113
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131297113 = view;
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
    SetPasswordNewAty target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtSetPasswordNew = null;
    target.mIvEyeOpen = null;
    target.mEtPhonenumber = null;
    target.mTvAcquireCode = null;
    target.mEtLoginCode = null;

    // Clearing each listener drops the anonymous listener's reference to target before the field
    // itself is nulled.
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
  }
}
