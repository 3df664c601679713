/*
 * Lets a user reset a password by phone verification. The acquire-code button posts the phone
 * number to the SMS endpoint and, on code "1", starts a MyCount on that button. The submit button
 * reads phone, code and new password and posts them to the reset endpoint. Both requests go
 * through HttpRequest.POST with a ResponseListener, and each response is parsed by JSONUtils into
 * a string map whose "code" and "message" entries decide the outcome. The phone, verify and
 * password fields are read again from the inputs on each click, and the eye icon toggles whether
 * the password input is masked.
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
@Layout(R.layout.aty_set_password_new)
@NavigationBarBackgroundColor(r=0,g=0,b=0,a=255)
public class SetPasswordNewAty extends BaseAty {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_set_password_new)
    EditText mEtSetPasswordNew;
    @BindView(R.id.iv_eye_open)
    ImageView mIvEyeOpen;
    @BindView(R.id.tv_acquire_code)
    TextView mTvAcquireCode;
    @BindView(R.id.et_phonenumber)
    EditText mEtPhonenumber;
    @BindView(R.id.et_login_code)
    EditText mEtLoginCode;

    private String phone = "";
    private String code = "";
    private String password = "";
    /**
     * isYan is true while the password is masked; the eye click reads it to pick the other state
     * and then flips it.
     */
    private Boolean isYan = true;
    /**
     * Sent as send_type with the SMS request and never changed in this class.
     */
    private String send_type = "retrieve";//找回密码发送验证码
    private String verify = "";//验证码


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
     * Handles the four clicks wired up by SetPasswordNewAty_ViewBinding. Each validation branch
     * returns after a toast, so no request is sent while a needed field is empty.
     */
    @OnClick({R.id.iv_back, R.id.iv_eye_open, R.id.tv_acquire_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_eye_open:
                // In the masked state the text is switched to HideReturnsTransformationMethod and
                // shown in plain, and the icon is swapped; the else branch restores
                // PasswordTransformationMethod and the closed-eye icon.
                if (isYan) {
                    mIvEyeOpen.setImageResource(R.mipmap.icon_eye_open);
                    mEtSetPasswordNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // The cursor goes to the trimmed length, so with trailing spaces, e.g. "abc  "
                    // (length 5), it lands at index 3, before the spaces.
                    mEtSetPasswordNew.setSelection(mEtSetPasswordNew.getText().toString().trim().length());
                    isYan = false;
                } else {
                    mIvEyeOpen.setImageResource(R.mipmap.icon_eye_close);
                    isYan = true;
                    mEtSetPasswordNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEtSetPasswordNew.setSelection(mEtSetPasswordNew.getText().toString().trim().length());
                }
                break;
            case R.id.tv_acquire_code:
                phone = mEtPhonenumber.getText().toString().trim();
                // An entry of only spaces trims to an empty string before this check, so it is
                // refused too.
                if (isEmpty(phone)) {
                    toast("请输入手机号码");
                    return;
                }

                // is_foreman is always "1" here. The countdown starts only after the server
                // answers with code "1", so a rejected number leaves the button as it was.
                HttpRequest.POST(me, "https://www.service.example/index.php/Api/Sms/sendVerify", new Parameter().add("account", phone).add("send_type", send_type).add("is_foreman", "1"), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        // A transport error ends with a network toast and no countdown.
                        if (error != null) {
                            toast("请连接网络");
                            return;
                        }
                        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                        // A response without a "code" entry is dropped silently, with no toast and
                        // no countdown.
                        if (map.get("code") == null) return;
                        // MyCount is given 60000 ms in total and a 1000 ms step, i.e. 60000 / 1000
                        // = 60 steps, and the TextView it updates.
                        if (map.get("code").equals("1")) {
                            //获取验证码倒计时60秒
                            new MyCount(60000, 1000, mTvAcquireCode).start();
                        } else toast(map.get("message"));
                    }
                });
                break;
            case R.id.tv_submit:
                phone = mEtPhonenumber.getText().toString().trim();
                if (isEmpty(phone)) {
                    toast("请输入手机号码");
                    return;
                }
                verify = mEtLoginCode.getText().toString().trim();
                if (isEmpty(verify)) {
                    toast("请输入验证码");
                    return;
                }
                // The password is trimmed, so leading or trailing spaces the user typed are not
                // sent.
                password = mEtSetPasswordNew.getText().toString().trim();
                if (isEmpty(password)) {

                    toast("请输入密码");
                    return;
                }


                // Whatever code comes back, the server message is shown; only code "1" closes the
                // screen, so after a wrong code or a failed request the input stays for another try.
                HttpRequest.POST(me, "https://www.service.example/index.php/Api/Member/resetPassword", new Parameter().add("account", phone).add("verify", verify).add("password", password).add("is_foreman","1").add("is_member","0"), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        // As with the SMS request, a transport error only shows a toast, and the
                        // screen and its inputs stay as they are.
                        if (error != null) {
                            toast("请连接网络");
                            return;
                        }
                        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                        if (map.get("code") == null) return;
                        if (map.get("code").equals("1")) {
                        toast(map.get("message"));
                        finish();
                        } else
                    toast(map.get("message"));
                    }
                });
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }
}
