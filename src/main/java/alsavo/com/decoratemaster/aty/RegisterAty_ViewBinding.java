/*
 * Binds the views of a RegisterAty. The constructor looks up nine views by id, assigns them to the
 * activity's fields, and gives five of them a click listener. Those five are back, acquire code,
 * next, agreement and the eye icon, and each forwards to the activity's onViewClicked. The phone,
 * code and password fields and the agree text are bound with no listener. unbind nulls every field
 * and then detaches the five listeners. It throws if called a second time.
 */
package alsavo.com.decoratemaster.aty;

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

public class RegisterAty_ViewBinding implements Unbinder {
  private RegisterAty target;
  private View viewIvBack;
  private View viewTvAcquireCode;
  private View viewTvNext;
  private View viewTvAgreement;
  private View viewIvEyeOpen;

  @UiThread
  public RegisterAty_ViewBinding(RegisterAty target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAty_ViewBinding(final RegisterAty target, View source) {
    this.target = target;

    View view;
    // A single local view is reused for each clickable id: it is found, cast into the activity
    // field, saved for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Each clickable view is saved so unbind can clear its listener after the activity's field is
    // nulled.
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Input fields are bound by type only; they take no clicks, so they have no saved view and no
    // listener.
    target.mEtPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'mEtPhonenumber'", EditText.class);
    target.mEtLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'mEtLoginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_acquire_code, "field 'mTvAcquireCode' and method 'onViewClicked'");
    target.mTvAcquireCode = Utils.castView(view, R.id.tv_acquire_code, "field 'mTvAcquireCode'", TextView.class);
    viewTvAcquireCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button shares onViewClicked with the other clickable views; the activity tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSetPasswordNew = Utils.findRequiredViewAsType(source, R.id.et_set_password_new, "field 'etSetPasswordNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye_open, "field 'ivEyeOpen' and method 'onViewClicked'");
    target.ivEyeOpen = Utils.castView(view, R.id.iv_eye_open, "field 'ivEyeOpen'", ImageView.class);
    viewIvEyeOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agree text is bound last and has no listener, so taps on it reach nothing here.
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAty target = this.target;
    // A null target means bindings were already cleared, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtPhonenumber = null;
    target.mEtLoginCode = null;
    target.mTvAcquireCode = null;
    target.mTvNext = null;
    target.mTvAgreement = null;
    target.etSetPasswordNew = null;
    target.ivEyeOpen = null;
    target.tvAgree = null;

    // Listeners are cleared in the order they were set, removing each view's reference back to the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAcquireCode.setOnClickListener(null);
    viewTvAcquireCode = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewIvEyeOpen.setOnClickListener(null);
    viewIvEyeOpen = null;
  }
}
