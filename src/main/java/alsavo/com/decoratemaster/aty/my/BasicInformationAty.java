/*
 * Lets a member pick one of three roles and saves it. Each tap calls select, which stores the code
 * in part and restyles all three options so only the matching one looks chosen. Submit refuses
 * while part is empty; otherwise initHttp posts the token and part. On a success code the part is
 * written to the application's user info, to PreferencesUtils, to the PART preference and to
 * thispart, AppManager is told to kill its screens, and the main screen is started.
 */
package alsavo.com.decoratemaster.aty.my;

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

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kongzue.dialog.v2.WaitDialog;

import java.util.Map;

import alsavo.com.decoratemaster.MainAty;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.tools.PreferencesUtils;

/**
 * 基本信息: a member without a role yet (part "0") chooses one, 1 装饰单位, 2 设计师 or 3 监理; it is
 * saved with Auth/authMember and kept wherever the part is read, then the main screen opens.
 */
@Layout(R.layout.aty_basic_information)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class BasicInformationAty extends BaseAty {

    private ImageView ivBack;
    private TextView tvDecorate;
    private TextView tvDesigner;
    private TextView tvSupervise;
    private TextView tvSubmit;

    /**
     * Role code of the current choice: "1", "2" or "3", or "" while nothing is chosen; submit
     * checks it and initHttp sends it.
     */
    private String part = "";

    @Override
    public void initViews() {
        super.initViews();
        ivBack = findViewById(R.id.iv_back);
        tvDecorate = findViewById(R.id.tv_decorate);
        tvDesigner = findViewById(R.id.tv_designer);
        tvSupervise = findViewById(R.id.tv_supervise);
        tvSubmit = findViewById(R.id.tv_submit);
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        // Starts with no role chosen, so all three options are drawn in the unselected style.
        select("");
    }

    @Override
    public void setEvents() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvDecorate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select("1");
            }
        });
        tvDesigner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select("2");
            }
        });
        tvSupervise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select("3");
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEmpty(part)) {
                    toast("请选择您的身份");
                    return;
                }
                initHttp();
            }
        });
    }

    /**
     * All three options are restyled on every call, so choosing one clears the others; an empty
     * code leaves none selected.
     */
    private void select(String part) {
        this.part = part;
        choose(tvDecorate, part.equals("1"));
        choose(tvDesigner, part.equals("2"));
        choose(tvSupervise, part.equals("3"));
    }

    /**
     * Draws one option as chosen (theme-coloured background, white text) or not (white background,
     * dark text), and keeps the view's selected state in step with the colours.
     */
    private void choose(TextView tv, boolean selected) {
        tv.setSelected(selected);
        tv.setBackgroundColor(getResources().getColor(selected ? R.color.theme : R.color.white));
        tv.setTextColor(getResources().getColor(selected ? R.color.white : R.color.text_black3));
    }

    /*保存身份*/
    void initHttp() {
        WaitDialog.show(me, " ");
        HttpRequest.POST(me, "https://www.api-service.example/index.php/Api/Auth/authMember", new Parameter()
                .add("token", token)
                .add("part", part), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                WaitDialog.dismiss();
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    // A reply that can't be read or has no code is dropped without a message; the
                    // wait dialog is already gone by then.
                    if (map == null || map.get("code") == null) {
                        return;
                    }
                    if (map.get("code").equals("1")) {
                        Map<String, String> userInfo = application.getUserInfo();
                        userInfo.put("part", part);
                        application.setUserInfo(userInfo);
                        PreferencesUtils.putString(me, "part", part);
                        // BaseAty.onCreate reads this PART preference first and falls back to the
                        // user info's part, so both are written for screens opened from now on;
                        // thispart covers this screen's own field.
                        Preferences.getInstance().set(me, "PART", "part", part);
                        thispart = part;

                        // AppManager is asked to kill all the screens it holds before MainAty is
                        // started, so the new main screen reads the new part in its own onCreate.
                        AppManager.getInstance().killAllActivity();
                        jump(MainAty.class);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the wait dialog if the screen goes away while the request is still pending.
        WaitDialog.dismiss();
    }
}
