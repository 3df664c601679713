/*
 * Changes the phone number tied to the account in two steps. The code button posts the phone with
 * send_type and a foreman flag, and on a success code hands the button to a MyCount with 60 000 ms
 * and a 1000 ms step. The confirm button posts the token, phone and entered code; on a success
 * code the phone is written as "account" into the application's user info and PreferencesUtils,
 * and the screen closes.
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

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.kongzue.dialog.v2.WaitDialog;

import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.tools.MyCount;
import alsavo.com.decoratemaster.tools.PreferencesUtils;

/**
 * 绑定手机号: a new phone and the SMS code sent to it (Member/bindTel); the new phone becomes the
 * account the member signs in with.
 */
@Layout(R.layout.aty_bind_phone)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class BindPhoneAty extends BaseAty {

    private ImageView ivBack;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvAcquireCode;
    private TextView tvSure;

    /**
     * Kind of code requested from the SMS endpoint; it is fixed for this screen.
     */
    private String send_type = "bind";//绑定手机号发送验证码

    @Override
    public void initViews() {
        super.initViews();
        ivBack = findViewById(R.id.iv_back);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvAcquireCode = findViewById(R.id.tv_acquire_code);
        tvSure = findViewById(R.id.tv_sure);
    }

    @Override
    public void initDatas(JumpParameter paramer) {

    }

    @Override
    public void setEvents() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //获取验证码
        tvAcquireCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked here; the phone's format is left to the server.
                String phone = etPhone.getText().toString().trim();
                if (isEmpty(phone)) {
                    toast("请输入手机号码");
                    return;
                }
                // No wait dialog is shown for this request; failures and refused requests only
                // toast.
                HttpRequest.POST(me, "https://www.service.example/index.php/Api/Sms/sendVerify", new Parameter()
                        .add("account", phone)
                        .add("send_type", send_type)
                        .add("is_foreman", "1"), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map == null || map.get("code") == null) {
                                return;
                            }
                            if (map.get("code").equals("1")) {
                                // MyCount gets the total time (60 * 1000 = 60 000 ms), the step
                                // (1000 ms) and the button; it is started only after the server
                                // accepts the send.
                                new MyCount(60 * 1000, 1000, tvAcquireCode).start();
                            } else {
                                toast(map.get("message"));
                            }
                        } else {
                            toast("请求失败");
                            Log.e("请求失败", error.toString());
                        }
                    }
                });
            }
        });
        //绑定
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // final because the reply handler reads it: the number saved on success is the one
                // typed at the moment of this tap, even if the field is edited while the request
                // runs.
                final String phone = etPhone.getText().toString().trim();
                if (isEmpty(phone)) {
                    toast("请输入手机号码");
                    return;
                }
                // The phone is checked before the code, so with both empty only the phone message
                // shows.
                String verify = etCode.getText().toString().trim();
                if (isEmpty(verify)) {
                    toast("请输入验证码");
                    return;
                }
                // The wait dialog covers the bind request and is dismissed first thing in the
                // reply, before any parse or error branch.
                WaitDialog.show(me, " ");
                HttpRequest.POST(me, "https://www.service.example/index.php/Api/Member/bindTel", new Parameter()
                        .add("token", token)
                        .add("account", phone)
                        .add("verify", verify), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        WaitDialog.dismiss();
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            // An unreadable reply or one with no code ends silently.
                            if (map == null || map.get("code") == null) {
                                return;
                            }
                            if (map.get("code").equals("1")) {
                                // The stored account follows the new phone.
                                Map<String, String> userInfo = application.getUserInfo();
                                userInfo.put("account", phone);
                                application.setUserInfo(userInfo);
                                PreferencesUtils.putString(me, "account", phone);
                                toast(map.get("message"));
                                // The screen closes only on success; on a refused code the input
                                // stays for another try.
                                finish();
                            } else {
                                toast(map.get("message"));
                            }
                        } else {
                            toast("请求失败");
                            Log.e("请求失败", error.toString());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the wait dialog if the screen is destroyed before the bind reply arrives.
        WaitDialog.dismiss();
    }
}
