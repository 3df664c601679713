/*
 * Shows the settings screen and carries out logout. initViews uses thisLogin to decide whether the
 * password and phone rows show, initDatas shows the member id, and onResume refreshes a masked
 * phone number. The click handler leads to the about, complaint, bind-phone and logout flows.
 * Logout runs after LoginOutDialog calls back: it deletes the push tag, signs out of analytics,
 * third-party authorization and the chat client, empties the user info and restarts at MainAty.
 * initViews must run before setEvents, because tv_update_pass is assigned only in initViews.
 */
package alsavo.com.decoratemaster.aty.my;

import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.util.AppManager;
import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.Preferences;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.kongzue.dialog.v2.SelectDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import alsavo.com.decoratemaster.MainAty;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.AboutUsAty;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.dialog.LoginOutDialog;
import alsavo.com.decoratemaster.jipush.TagAliasOperatorHelper;
import alsavo.com.decoratemaster.tools.Config;
import alsavo.com.decoratemaster.tools.PreferencesUtils;

@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
@Layout(R.layout.aty_setting)
@NavigationBarBackgroundColor(r=0,g=0,b=0,a=255)
public class SettingAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_tousu)
    RelativeLayout mRlTousu;
    @BindView(R.id.tv_exit)
    TextView mTvExit;
    @BindView(R.id.tv_id)
    TextView mTvId;
    /**
     * Looked up with findViewById in initViews rather than bound by annotation; rl_bing_phone
     * still gets its click through onViewClicked, and tv_update_pass gets its click in setEvents.
     */
    RelativeLayout rl_bing_phone;
    RelativeLayout tv_update_pass;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    /**
     * Holds the account last read from user info in onResume.
     */
    String account = "";

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        rl_bing_phone = findViewById(R.id.rl_bing_phone);
        tv_update_pass = findViewById(R.id.tv_update_pass);

        log("=========" + thisLogin);

    // A non-empty thisLogin hides both the change-password and bind-phone rows; a null or empty
    // one shows them.
    if (!isNull(thisLogin)&&thisLogin!=null && !thisLogin.equals("")) {
        tv_update_pass.setVisibility(View.GONE);
        rl_bing_phone.setVisibility(View.GONE);
        log("=====2====");

    } else {
        tv_update_pass.setVisibility(View.VISIBLE);
        rl_bing_phone.setVisibility(View.VISIBLE);
        log("=====1====");

    }

    }

    @Override

    public void initDatas(JumpParameter paramer) {

        mTvId.setText(application.getUserInfo().get("m_id"));

    }

    @Override
    public void setEvents() {
        // The click is set here instead of through @OnClick because this row comes from
        // findViewById; it opens SetPasswordNewAty.
        tv_update_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                jump(SetPasswordNewAty.class);

            }
        });

    }

    @OnClick({R.id.iv_back, R.id.rl_about_us, R.id.rl_bing_phone, R.id.rl_tousu, R.id.tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_about_us:
                jump(AboutUsAty.class);
                break;

            //绑定
            case R.id.rl_bing_phone:
                // Confirming goes on to BindPhoneAty; the negative button does nothing, and the
                // dialog can also be dismissed by cancelling.
                SelectDialog.show(me, "温馨提示", "\n更换手机号后，下次登录需使用新手机号登录，是否更换？", "是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        jump(BindPhoneAty.class);
                    }
                }, "否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCanCancel(true);


                break;
            case R.id.rl_tousu:
                jump(ComplaintAty.class);
                break;
            case R.id.tv_exit:

                // The sign callback ignores status, so any value reported by the dialog leads to
                // loginOut.
                LoginOutDialog loginOutDialog = new LoginOutDialog(me, "6", new LoginOutDialog.SignListener() {
                    @Override
                    public void sign(int status) {
                        loginOut();
                    }

                });
                loginOutDialog.show();
                break;
        }
    }

//注销的方法
    private void loginOut() {
        // 清理用户配置信息
        Preferences.getInstance().cleanAll(me,"THISLOGIN");

                // The tag to delete is the token plus "_2", e.g. token "abc" gives "abc_2". Both
                // the token and m_id are read here, before map.clear() below, after which those
                // lookups would return null.
                Set<String> tags = new HashSet<>();
                String alias = "";
                tags.add(application.getUserInfo().get("token") + "_2");
                // With isAliasAction false, the bean carries the tag set and the alias branch is
                // not taken.
                boolean isAliasAction = false;
                int action = TagAliasOperatorHelper.ACTION_DELETE;
                // m_id must parse as a decimal int. A missing or non-numeric value makes parseInt
                // throw NumberFormatException, which ends logout before any step below runs.
                int jpushid = Integer.parseInt(application.getUserInfo().get("m_id"));
                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                tagAliasBean.action = action;
                if (isAliasAction) {
                    tagAliasBean.alias = alias;
                } else {
                    tagAliasBean.tags = tags;
                }
                tagAliasBean.isAliasAction = isAliasAction;
                TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), jpushid, tagAliasBean);

                //注销
                MobclickAgent.onProfileSignOff();
                //第三方授权管理
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                //微信
                Platform weixin = ShareSDK.getPlatform(Wechat.NAME);


                // The three status preferences are overwritten with empty strings, not removed.
                PreferencesUtils.putString(me, "idcard_status", "");
                PreferencesUtils.putString(me, "shop_status", "");
                PreferencesUtils.putString(me, "deposit_status", "");

                //取消qq授权
                if (qq.isAuthValid()) {
                    // Authorization is removed only where it is still valid.
                    qq.removeAccount(true);
                }
                //取消微信授权
                if (weixin.isAuthValid()) {
                    weixin.removeAccount(true);
                }
                Config.setLoginState(false);
                //用户信息
                Map<String, String> map = application.getUserInfo();
                // The user info is emptied and stored back, so later reads such as onResume's
                // account lookup find no entries.
                map.clear();
                application.setUserInfo(map);
                //环信退出登录
                ChatClient.getInstance().logout(true, new Callback() {
                    // The chat logout reports back through these callbacks, which only log; the
                    // steps after the logout call do not wait for them.
                    @Override
                    public void onSuccess() {
                        Log.e("客服信息", "退出成功");
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.e("客服信息", i + s + "onProgress");
                    }

                    @Override
                    public void onProgress(int i, String s) {
                        Log.e("客服信息", i + s + "onProgress");
                    }
                });

               // The activity stack is cleared through AppManager before MainAty is started, so
               // navigation starts again from MainAty.
               AppManager.getInstance().killAllActivity();
               jump(MainAty.class);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from another screen reads the account again.
        if (application.getUserInfo().get("account") != null) {

            account = application.getUserInfo().get("account");

            // Only an 11-character account is masked: "12345678901" becomes "123" + "****" +
            // "8901" = "123****8901"; for any other length the previous text stays.
            if (account.length()==11){
                tvPhoneNum.setText(account.substring(0, 3) + "****" + account.substring(7, 11));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }
}
