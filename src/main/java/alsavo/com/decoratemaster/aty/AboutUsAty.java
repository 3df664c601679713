/*
 * Shows one block of text fetched from the server. initDatas posts an empty request. The callback
 * closes the wait dialog, then either puts the "content" of the nested "data" object into
 * tvContent or toasts the server's "message". The back arrow closes the page, and onDestroy closes
 * the wait dialog too, in case the page is left while the request is still out.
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

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kongzue.dialog.v2.WaitDialog;

import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;

/**
 * 关于我们: the text that Upgrade/aboutUs returns.
 */
@Layout(R.layout.aty_about_us)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class AboutUsAty extends BaseAty {

    private ImageView ivBack;
    private TextView tvContent;

    @Override
    public void initViews() {
        super.initViews();
        // Both views are needed by the later steps, so this must run before initDatas and
        // setEvents use them.
        ivBack = findViewById(R.id.iv_back);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        WaitDialog.show(me, " ");
        HttpRequest.POST(me, "https://www.api-service.example/index.php/Api/Upgrade/aboutUs", new Parameter(), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                // Closing the dialog first means it goes away on every outcome, including the
                // silent return below.
                WaitDialog.dismiss();
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    // A body that can't be parsed, or has no "code", ends the callback with no
                    // toast and no text shown.
                    if (map == null || map.get("code") == null) {
                        return;
                    }
                    // Only the exact string "1" counts as success; any other code, such as "0",
                    // shows the server's message instead.
                    if (map.get("code").equals("1")) {
                        Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        tvContent.setText(data.get("content"));
                    } else {
                        toast(map.get("message"));
                    }
                } else {
                    // Transport failures get a fixed toast for the user, and the exception text
                    // goes to the log.
                    toast("请求失败");
                    Log.e("请求失败", error.toString());
                }
            }
        });
    }

    @Override
    public void setEvents() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog still showing if the page goes away before the response arrives.
        WaitDialog.dismiss();
    }
}
