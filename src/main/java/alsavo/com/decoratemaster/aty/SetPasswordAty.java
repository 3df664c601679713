/*
 * New-password screen that binds its input fields and buttons with ButterKnife and handles clicks
 * in one switch. Layout and bar colours come from the class annotations. Only the back icon does
 * anything, and it closes the activity. initDatas and setEvents have empty bodies, so no data is
 * loaded and no further listeners are set.
 */
package alsavo.com.decoratemaster.aty;

import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.util.JumpParameter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.base.BaseAty;

//新设密码
@Layout(R.layout.aty_set_password)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
public class SetPasswordAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_login_code)
    EditText mEtLoginCode;
    @BindView(R.id.tv_certain)
    TextView mTvCertain;
    @BindView(R.id.et_phonenumber)
    EditText etPhonenumber;
    @BindView(R.id.tv_acquire_code)
    TextView tvAcquireCode;
    @BindView(R.id.et_set_password_new)
    EditText etSetPasswordNew;
    @BindView(R.id.iv_eye_open)
    ImageView ivEyeOpen;

    @Override
    public void initViews() {
        super.initViews();
        // The @BindView fields stay null until this call, so view access belongs after it.
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas(JumpParameter paramer) {

    }

    @Override
    public void setEvents() {

    }

    /**
     * Only these three ids reach the switch. The phone, code-request, new-password and eye views
     * are bound but get no click handling here.
     */
    @OnClick({R.id.iv_back, R.id.et_login_code, R.id.tv_certain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Taps on the code field and the confirm text land in cases with no statements and
            // just break.
            case R.id.et_login_code:

                break;
            case R.id.tv_certain:

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the same fields again right after super.onCreate. initViews performs the same
        // binding as well.
        ButterKnife.bind(this);
    }
}
