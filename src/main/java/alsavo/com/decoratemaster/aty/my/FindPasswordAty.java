/*
 * Resets an account password through an SMS code, with is_foreman sent as 1 on every request. The
 * get-code button posts the phone number and, on code 1, starts a 60-second countdown on that
 * button through MyCount. The eye icon toggles whether the new password is shown in clear text.
 * The next button checks that phone, code and password are all non-blank, then posts them and, on
 * code 1, shows the server message and closes the screen.
 */
package alsavo.com.decoratemaster.aty.my;

import administrator.example.com.framing.HttpRequest;
import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.listener.ResponseListener;
import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.Parameter;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.tools.MyCount;

@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
@Layout(R.layout.aty_find_password)
@NavigationBarBackgroundColor(a = 255, b = 0, g = 0, r = 0)
//找回密码
public class FindPasswordAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_phonenumber)
    EditText mEtPhonenumber;
    @BindView(R.id.et_login_code)
    EditText mEtLoginCode;
    @BindView(R.id.tv_acquire_code)
    TextView mTvAcquireCode;
    @BindView(R.id.et_set_password_new)
    EditText mEtSetPasswordNew;
    @BindView(R.id.iv_eye_open)
    ImageView ivEyeOpen;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    /**
     * True while the password is masked; each eye tap flips it together with the icon and the
     * transformation method.
     */
    private boolean isYan = true;
    private String phone = "";
    /**
     * Sent unchanged as send_type with every code request from this screen.
     */
    private String send_type = "retrieve";
    private String verify = "";
    private String password = "";

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

    }

    @Override
    public void initDatas(JumpParameter paramer) {

    }

    @Override
    public void setEvents() {

    }

    /**
     * et_login_code is registered for clicks but has no case, so a tap on it only focuses the
     * field.
     */
    @OnClick({R.id.iv_back, R.id.et_login_code, R.id.tv_acquire_code, R.id.iv_eye_open, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_acquire_code:
                // The phone is trimmed and checked only for emptiness; its format is not checked
                // here.
                phone = mEtPhonenumber.getText().toString().trim();
                if (isEmpty(phone)) {
                    toast("请输入手机号码");
                    return;
                }

                HttpRequest.POST(me, "https://api.decorate.example/index.php/Api/Sms/sendVerify", new Parameter()
                                .add("account", phone)
                                .add("send_type", send_type)
                                .add("is_foreman", "1")
                        , new ResponseListener() {
                            @Override
                            public void onResponse(String response, Exception error) {
                                // Network errors end silently, and a reply without a code field is
                                // dropped before the comparison.
                                if (error != null) {
                                    return;
                                }
                                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                if (map.get("code") == null) return;
                                if (map.get("code").equals("1")) {
                                    // 60 * 1000 ms in 1000 ms steps gives 60 ticks on
                                    // mTvAcquireCode; each successful request starts a new
                                    // countdown.
                                    new MyCount(60 * 1000, 1000, mTvAcquireCode).start();
                                } else {
                                    toast(map.get("message"));
                                }
                            }
                        }
                );
                break;
            case R.id.iv_eye_open:
                // Changing the transformation method moves the cursor, so the selection is put
                // back at the end of the trimmed text; for "abc " that is position 3, before the
                // trailing space.
                if (isYan) {//选中，显示密码
                    ivEyeOpen.setImageResource(R.mipmap.icon_eye_open);
                    mEtSetPasswordNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEtSetPasswordNew.setSelection(mEtSetPasswordNew.getText().toString().trim().length());
                    isYan = false;
                } else {//隐藏密码
                    ivEyeOpen.setImageResource(R.mipmap.icon_eye_close);
                    mEtSetPasswordNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEtSetPasswordNew.setSelection(mEtSetPasswordNew.getText().toString().trim().length());
                    isYan = true;
                }
                break;
            case R.id.tv_next:
                phone = mEtPhonenumber.getText().toString().trim();
                if (isEmpty(phone)) {
                    toast("请输入手机号码");
                    return;
                }
                // Fields are checked in order, and the first empty one stops the submit with its
                // own prompt.
                verify = mEtLoginCode.getText().toString().trim();
                if (isEmpty(verify)) {
                    toast("请输入验证码");
                    return;
                }
                password = mEtSetPasswordNew.getText().toString().trim();
                if (isEmpty(password)) {
                    toast("请输入密码");
                    return;
                }

                // is_member is sent as 0 alongside the account, code and new password.
                HttpRequest.POST(me, "https://api.decorate.example/index.php/Api/Member/resetPassword", new Parameter()
                                .add("account", phone)
                                .add("verify", verify)
                                .add("password", password)
                                .add("is_foreman", "1")
                                .add("is_member", "0")
                        , new ResponseListener() {
                            @Override
                            public void onResponse(String response, Exception error) {
                                if (error != null) {
                                    return;
                                }
                                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                if (map.get("code") == null) return;
                                // On code 1 the server message is shown and the screen closes; any
                                // other code only shows the message, so the user can correct the
                                // input and retry.
                                if (map.get("code").equals("1")) {
                                    toast(map.get("message"));
                                    finish();
                                } else {
                                    toast(map.get("message"));
                                }
                            }
                        }
                );
                break;
        }
    }

    /**
     * Binds the annotated fields and click handlers to this activity after the base onCreate has
     * run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
