/*
 * Registration screen for a foreman account. The user enters a phone number, an SMS code and a
 * password. The get-code button posts the phone number with send_type "register"; when the server
 * answers with code "1", a sixty-second countdown starts on that button. The next button checks
 * the three fields in order and posts the registration, then opens LoginAty on success. The eye
 * icon switches the password field between hidden and visible text, and isYan records which state
 * it is in. Views are filled by ButterKnife.
 */
package alsavo.com.decoratemaster.aty;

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

@Layout(R.layout.aty_register)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
public class RegisterAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_phonenumber)
    EditText mEtPhonenumber;
    @BindView(R.id.et_login_code)
    EditText mEtLoginCode;
    @BindView(R.id.tv_acquire_code)
    TextView mTvAcquireCode;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.et_set_password_new)
    EditText etSetPasswordNew;
    @BindView(R.id.iv_eye_open)
    ImageView ivEyeOpen;
    @BindView(R.id.tv_agree)
    TextView tvAgree;

    /**
     * True while the password is masked; each tap on the eye icon flips it and the icon with it.
     */
    private boolean isYan = true;
    /**
     * phone, code and pass hold the last trimmed input, re-read from the fields on every click.
     */
    private String phone = "";
    private String code = "";
    /**
     * Sent unchanged with every code request from this screen.
     */
    private String send_type = "register";
    private String pass = "";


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

    @OnClick({R.id.tv_next,R.id.iv_back, R.id.tv_acquire_code, R.id.tv_agreement,R.id.iv_eye_open})
    public void onViewClicked(View view) {
        // One handler serves all five clickable views, chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_acquire_code:
                // Trimming means a field of only spaces counts as empty and is rejected.
                phone = mEtPhonenumber.getText().toString().trim();
                if (isEmpty(phone)) {
                    toast("请输入手机号码");
                    return;
                }

                //获取验证码
                HttpRequest.POST(me, "https://www.decorate.example/index.php/Api/Sms/sendVerify", new Parameter()
                                .add("account",phone)
                                .add("send_type",send_type)
                                .add("is_foreman","1"),
                        new ResponseListener() {
                            @Override
                            public void onResponse(String response, Exception error) {
                                // A transport error only shows a toast; the countdown is not
                                // started, so the user can tap again.
                                if (error != null) {
                                    toast("请连接网络");
                                    return;
                                }
                                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                // A response without a "code" key is ignored without any message.
                                if (map.get("code") == null) return;
                                if (map.get("code").equals("1")) {
                                    // 60000 ms in total with a 1000 ms tick gives sixty one-second
                                    // steps, driven on the acquire-code text view.
                                    new MyCount(60000L, 1000L, mTvAcquireCode).start();
                                } else {
                                    // Any code other than "1" shows the server's message and
                                    // leaves the button usable.
                                    toast(map.get("message"));
                                }
                            }
                        });
                break;
            case R.id.tv_next:

                // Validation stops at the first empty field in the order phone, code, password, so
                // only one toast shows and no request is sent.
                phone = mEtPhonenumber.getText().toString().trim();
                if (isEmpty(phone)) {
                    toast("请输入手机号码");
                    return;
                }
                code = mEtLoginCode.getText().toString().trim();
                if (isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                pass = etSetPasswordNew.getText().toString().trim();
                if (isEmpty(pass)) {
                    toast("请输入密码");
                    return;
                }

                // Registers with is_member "0" and is_foreman "1"; the verify value is the SMS
                // code typed by the user.
                HttpRequest.POST(me, "https://www.decorate.example/index.php/Api/Member/register", new Parameter()
                                .add("account",phone)
                                .add("password",pass)
                                .add("verify",code)
                                .add("is_member","0")
                                .add("is_foreman","1"),
                        new ResponseListener() {
                            @Override
                            public void onResponse(String response, Exception error) {
                                if (error != null) {
                                    toast("请连接网络");
                                    return;
                                }
                                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                if (map.get("code") == null) return;
                                // On success the server message is shown and LoginAty opens; this
                                // activity is not finished here, so it stays on the back stack.
                                if (map.get("code").equals("1")) {
                                    toast(map.get("message"));
                                    jump(LoginAty.class);
                                } else {
                                    toast(map.get("message"));
                                }
                            }
                        });

                break;

            case R.id.tv_agreement://协议
                // The agreement page opens in WebViewAty, with its title passed as the "title"
                // parameter.
                jump(WebViewAty.class,new JumpParameter().put("title","商家协议"));
                break;

            case R.id.iv_eye_open:
                // When masked, a tap shows the open-eye icon and plain text; the else branch
                // restores the closed icon and masking.
                if (isYan) {
                    ivEyeOpen.setImageResource(R.mipmap.icon_eye_open);
                    //显示密码
                    etSetPasswordNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //光标放在最后
                    etSetPasswordNew.setSelection(etSetPasswordNew.getText().toString().trim().length());
                    // The flag is updated after the view changes so the next tap takes the other
                    // branch.
                    isYan = false;
                } else {
                    ivEyeOpen.setImageResource(R.mipmap.icon_eye_close);
                    //隐藏密码
                    etSetPasswordNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // The cursor goes to the trimmed length, so for "abc  " it lands at 3, before
                    // the trailing spaces.
                    etSetPasswordNew.setSelection(etSetPasswordNew.getText().toString().trim().length());
                    isYan = true;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // Binding here fills the annotated fields on creation.
        ButterKnife.bind(this);
    }



}
