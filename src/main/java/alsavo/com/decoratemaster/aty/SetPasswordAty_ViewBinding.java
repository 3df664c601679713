/*
 * Binds the SetPasswordAty back icon, login-code field and confirm text as clickable views, and
 * binds four more views as plain fields, all taken from a root view. Clicks on the three clickable
 * views go to the activity's onViewClicked through DebouncingOnClickListener. unbind clears all
 * seven fields and detaches the three listeners, and a second call throws.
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

public class SetPasswordAty_ViewBinding implements Unbinder {
  private SetPasswordAty target;

  private View viewIvBack;

  private View viewEtLoginCode;

  private View viewTvCertain;

  @UiThread
  public SetPasswordAty_ViewBinding(SetPasswordAty target) {
    // Uses the activity window's decor view as the root, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordAty_ViewBinding(final SetPasswordAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The EditText takes a click listener like a button. Taps on it go to onViewClicked with the
    // et_login_code id.
    view = Utils.findRequiredView(source, R.id.et_login_code, "field 'mEtLoginCode' and method 'onViewClicked'");
    target.mEtLoginCode = Utils.castView(view, R.id.et_login_code, "field 'mEtLoginCode'", EditText.class);
    viewEtLoginCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certain, "field 'mTvCertain' and method 'onViewClicked'");
    target.mTvCertain = Utils.castView(view, R.id.tv_certain, "field 'mTvCertain'", TextView.class);
    viewTvCertain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are only looked up and cast. With no listener to remove later, they are not
    // stored in this class.
    target.etPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'etPhonenumber'", EditText.class);
    target.tvAcquireCode = Utils.findRequiredViewAsType(source, R.id.tv_acquire_code, "field 'tvAcquireCode'", TextView.class);
    target.etSetPasswordNew = Utils.findRequiredViewAsType(source, R.id.et_set_password_new, "field 'etSetPasswordNew'", EditText.class);
    target.ivEyeOpen = Utils.findRequiredViewAsType(source, R.id.iv_eye_open, "field 'ivEyeOpen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordAty target = this.target;
    // Nulling target first means any later unbind call fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtLoginCode = null;
    target.mTvCertain = null;
    target.etPhonenumber = null;
    target.tvAcquireCode = null;
    target.etSetPasswordNew = null;
    target.ivEyeOpen = null;

    // The listeners are removed through the saved views, because the matching activity fields were
    // already set to null above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewEtLoginCode.setOnClickListener(null);
    viewEtLoginCode = null;
    viewTvCertain.setOnClickListener(null);
    viewTvCertain = null;
  }
}
