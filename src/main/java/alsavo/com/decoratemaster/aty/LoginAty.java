/*
 * Signs the user in on the login screen, either with phone number and password or through QQ or
 * WeChat authorization via ShareSDK. Both paths POST to the server, flatten the JSON reply into a
 * string map, and on code "1" pass the "data" map to initRegister. initRegister records the
 * analytics sign-in, stores the user info, logs into the Hyphenate chat client, and only after
 * that login succeeds saves "part", sets push tags and opens the next screen. The click handler
 * sets open_type before authorize runs, and the asynchronous callback reads it later, so that
 * order must hold. The password path shows a WaitDialog, which is closed on request failure or
 * when the chat login finishes.
 */
package alsavo.com.decoratemaster.aty;

import administrator.example.com.framing.HttpRequest;
import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.listener.ResponseListener;
import administrator.example.com.framing.util.AppManager;
import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.Parameter;
import administrator.example.com.framing.util.Preferences;

import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.easeui.utils.PreferencesUtils;
import com.kongzue.dialog.v2.WaitDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import alsavo.com.decoratemaster.MainAty;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.BaseView;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.aty.my.BasicInformationAty;
import alsavo.com.decoratemaster.aty.my.FindPasswordAty;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.jipush.TagAliasOperatorHelper;
import alsavo.com.decoratemaster.tools.Config;

@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
@Layout(R.layout.aty_login)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
public class LoginAty extends BaseAty implements Handler.Callback, BaseView {

    /**
     * Decides what the next eye click does. While true, the next click masks the password and sets
     * this to false; while false, it shows the text and sets it back to true.
     */
    private boolean isYan = true;

    @BindView(R.id.iv_eye_close)
    ImageView ivEyeClose;
    @BindView(R.id.et_phonenumber)
    EditText mEtPhonenumber;
    @BindView(R.id.et_login_password)
    EditText mEtLoginPassword;
    @BindView(R.id.tv_forgot_password)
    TextView mTvForgotPassword;
    @BindView(R.id.tv_register_immediate)
    TextView mTvRegisterImmediate;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.iv_wchart)
    ImageView mIvWchart;
    @BindView(R.id.iv_qq)
    ImageView mIvQq;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    /**
     * Holds "1" for WeChat or "2" for QQ, set in onViewClicked just before authorize. It is sent
     * as the "type" parameter and chooses how the openid is taken.
     */
    private String open_type = "";
    private String openid = "";
    private String nick = "";
    private String head_pic = "";
    /**
     * Trimmed values from the most recent password login attempt, overwritten on each tap of the
     * login button.
     */
    private String phone;
    private String pass;

    /**
     * Starts a third-party login. Any stored authorization is dropped first so the user authorizes
     * again. The listener is registered before showUser, so the result of that call reaches
     * onComplete, onError or onCancel.
     */
    private void authorize(Platform plat) {
        log("========authorize========");
        //删除授权资料
        plat.removeAccount(true);

        log("========authorize=======2=");
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                Log.d("ShareSDK", "onComplete ---->  登录成功" + platform.getDb().exportData());
                log("========authorize=======3=");
                String openid;
                // For type "3" the unionid is preferred when the platform database has one, and
                // otherwise the user id is used. Every other type always sends the user id.
                if (open_type.equals("3")) {
                    if (platform.getDb().get("unionid") == null) {
                        openid = platform.getDb().getUserId();
                    } else {
                        openid = platform.getDb().get("unionid");
                    }
                } else {
                    openid = platform.getDb().getUserId();
                }
                String nick;
                // A null user name or icon is sent as "" so the request never carries a null
                // parameter.
                if (platform.getDb().getUserName() == null) {
                    nick = "";
                } else {
                    nick = platform.getDb().getUserName();
                }
                String head_pic;
                if (platform.getDb().getUserIcon() == null) {
                    head_pic = "";
                } else {
                    head_pic = platform.getDb().getUserIcon();
                }
                log("===========" + openid + "\n" + nick + "\n" + head_pic);
                // Sends the platform identity with member_type fixed at "2". The reply is handled
                // like a password login: an error shows a network toast, an unparsable reply is
                // ignored, and code "1" goes on to initRegister.
                HttpRequest.POST(me, "https://api.example/index.php/Api/Member/threeLogin", new Parameter()
                                .add("openid", openid)
                                .add("type", open_type)
                                .add("member_type", "2")
                                .add("head_pic", head_pic)
                                .add("nick", nick), new ResponseListener() {
                            @Override
                            public void onResponse(String response, Exception error) {
                                log("==========response==========" + response);
                                if (error != null) {
                                    toast("请连接网络");
                                    return;
                                }
                                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);

                                if (map == null) {
                                    return;
                                }
                                if (map.get("code").equals("1")) {
                                    Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));

                                    // Marks this session as a third-party login by storing "2" in
                                    // the THISLOGIN group, whereas the password path clears that
                                    // group.
                                    Preferences.getInstance().set(me, "THISLOGIN", "login", "2");
                                    initRegister(data);

                                } else {
                                    toast(map.get("message"));
                                }
                            }
                        }
                );
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Authorization errors and cancellations are only logged. The user gets no toast,
                // and no wait dialog was shown on this path.
                Log.d("ShareSDK", "onError ---->  登录失败" + throwable.toString());
                Log.d("ShareSDK", "onError ---->  登录失败" + throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ---->  登录失败" + throwable.getMessage());
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareSDK", "onCancel ---->  登录取消");
            }
        });
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Binds the @BindView fields and the @OnClick method against this activity's views. Until
        // it runs, those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas(JumpParameter paramer) {

    }

    @Override
    public void setEvents() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any wait dialog still open so it does not outlive the activity, for example when
        // the screen is left mid-request.
        WaitDialog.dismiss();
    }

    /**
     * tv_agreement is routed here as a click target but has no bound field.
     */
    @OnClick({R.id.iv_eye_close, R.id.iv_qq,R.id.tv_agreement,
            R.id.iv_wchart, R.id.tv_forgot_password, R.id.tv_register_immediate, R.id.tv_login, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            //返回
            case R.id.iv_back:
                finish();
                break;
            //显示隐藏密码
            case R.id.iv_eye_close:

                if (isYan == true) {
                    ivEyeClose.setImageResource(R.mipmap.icon_eye_close);
                    mEtLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Moves the cursor to the length of the trimmed text after the transformation
                    // changes. With "abc  " the length is 3, so the cursor lands before the
                    // trailing spaces.
                    mEtLoginPassword.setSelection(mEtLoginPassword.getText().toString().trim().length());
                    isYan = false;
                } else {
                    ivEyeClose.setImageResource(R.mipmap.icon_eye_open);
                    mEtLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEtLoginPassword.setSelection(mEtLoginPassword.getText().toString().trim().length());
                    isYan = true;
                }
                break;
            //qq登录
            case R.id.iv_qq:
                // open_type has to be set before authorize, because the callback reads it when it
                // builds the request.
                open_type = "2";
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                authorize(qq);
                break;
            //微信登录
            case R.id.iv_wchart:
                open_type = "1";
                Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                authorize(plat);
                break;
            //忘记密码
            case R.id.tv_forgot_password:
                jump(FindPasswordAty.class);
                break;
            case R.id.tv_agreement:
                jump(WebViewAty.class,new JumpParameter().put("title","商家协议"));
                break;
            //立即注册
            case R.id.tv_register_immediate:

                jump(RegisterAty.class);
                break;
            //登录
            case R.id.tv_login:
                    // Empty input is rejected with a toast before any dialog or request, so
                    // nothing has to be dismissed on these early returns.
                    phone = mEtPhonenumber.getText().toString().trim();
                    pass = mEtLoginPassword.getText().toString().trim();
                    if (isEmpty(phone)) {
                        toast("手机号不能为空!");
                        return;
                    }
                    if (isEmpty(pass)) {
                        toast("密码不能为空!");
                        return;
                    }

                   // The dialog stays up across the request and the chat login. It is dismissed on
                   // a network error, a missing code, a non-"1" code, or in the chat login
                   // callbacks.
                   WaitDialog.show(me, " ");

                    // The account and password are sent with is_member "0" and is_foreman "1" as
                    // fixed values.
                    HttpRequest.POST(me, "https://api.example/index.php/Api/Member/login", new Parameter()
                                    .add("account", phone)
                                    .add("password", pass)
                                    .add("is_member", "0")
                                    .add("is_foreman", "1")
                            , new ResponseListener() {
                                @Override
                                public void onResponse(String response, Exception error) {
                                    if (error != null) {
                                        WaitDialog.dismiss();
                                        toast("请连接网络");
                                        return;
                                    }
                                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);

                                    // A reply without a code only closes the dialog, with no
                                    // message to the user.
                                    if (map.get("code") == null) {
                                       WaitDialog.dismiss();
                                        return;
                                    }
                                    if (map.get("code").equals("1")) {
                                        final Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));

                                        // Clears the THISLOGIN group, so a third-party marker left
                                        // by an earlier session does not carry over to a password
                                        // login.
                                        Preferences.getInstance().cleanAll(me, "THISLOGIN");
                                        initRegister(data);

                                    } else {
                                        WaitDialog.dismiss();
                                        toast(map.get("message"));
                                    }
                                }
                            });

                break;
        }
    }

    /**
     * Shared success step for both login paths. The data map must hold token, m_id and part.
     * Navigation happens only when the chat login succeeds; on failure the user stays here and
     * sees a toast.
     */
    private void initRegister(final Map<String, String> data) {
        MobclickAgent.onProfileSignIn(data.get("token"));

        application.setUserInfo(data);
        // The chat account id is m_id with "f" appended, so m_id "42" gives "42f". The same id is
        // saved as huanId once the login succeeds.
        ChatClient.getInstance().login(data.get("m_id")+"f", "123456", new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                // The chat callbacks hand their work back to the UI thread because it writes
                // preferences, closes the dialog, shows toasts and starts activities.
                runOnUiThread(new Runnable() {
                    public void run() {
                        PreferencesUtils.putString(LoginAty.this, "part", data.get("part"));
                        Preferences.getInstance().set(me, "PART", "part", data.get("part"));

                        PreferencesUtils.putString(LoginAty.this, "huanId", data.get("m_id")+"f");

                        log("=====================thispart===================" + thispart);
                        setAlias(data, "2");
                        Config.setLoginState(true);

                     WaitDialog.dismiss();

                        // A part of "0" sends the user to BasicInformationAty and any other value
                        // to MainAty. In both cases the activity stack is cleared before the jump.
                        if (data.get("part").equals("0")) {
                            AppManager.getInstance().killAllActivity();
                            jump(BasicInformationAty.class);
                        } else {
                            AppManager.getInstance().killAllActivity();
                            jump(MainAty.class);

                        }
                    }
                });
                Log.e("客服信息", "登录成功");

            }

            @Override
            public void onError(final int i, final String s) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        WaitDialog.dismiss();
                        // The toast shows the numeric error code followed directly by the message
                        // text.
                        toast(i + s + "   onError");
                    }
                });
                Log.e("客服信息", i + s + "   onError");

            }

            @Override
            public void onProgress(int i, String s) {
                Log.e("客服信息", i + s + "   onProgress");
            }
        });


    }

    /**
     * 别名 jpush
     *
     * @param data
     * @param type
     */
    public void setAlias(Map<String, String> data, String type) {
        // With isAliasAction false, only the tag branch runs. The set gets a single tag made of
        // token, "_" and type, so token "abc" with type "2" gives "abc_2".
        boolean isAliasAction = false;
        int action = 2;
        String alias = data.get("token");
        Set<String> tags = new HashSet<>();
        tags.add(data.get("token") + "_" + type);
        Log.e("data.get(\"token\")", token);

        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = action;

        int memberId = 0;
        try {
            // A null or non-numeric m_id makes parseInt throw NumberFormatException, and memberId
            // stays 0.
            memberId = Integer.parseInt(data.get("m_id"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (isAliasAction) {
            tagAliasBean.alias = alias;
        } else {
            tagAliasBean.tags = tags;
        }
        tagAliasBean.isAliasAction = isAliasAction;

        TagAliasOperatorHelper.getInstance().handleAction(getApplication(), memberId, tagAliasBean);

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves every message unconsumed by this activity.
        return false;
    }

    @Override
    public void onException(Exception exception) {
        // Closes the dialog and shows the exception's text directly as the toast.
        WaitDialog.dismiss();
        toast(exception.toString());

    }

    @Override
    public void onComplete(String requestUrl, String jsonStr) {
       log("=============jsonStraaa=================" + jsonStr);

        // Only a reply from the third-party login endpoint is acted on here. Replies for any other
        // URL are ignored.
        if (requestUrl.equals("https://api.example/index.php/Api/Member/threeLogin")) {
         WaitDialog.dismiss();
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(jsonStr);

            log("=============threeLogin=================https://api.example/index.php/Api/Member/threeLogin");
            Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));

            initRegister(data);


        }

    }

    @Override
    public void onError(String requestUrl, Map<String, String> error) {
     // Closes the dialog and shows the server's "message" value from the error map.
     WaitDialog.dismiss();
        toast(error.get("message"));
    }
}
