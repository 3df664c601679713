/*
 * Fetches an HTML fragment from one of two endpoints and renders it in a WebView. When "lun"
 * equals "lun" it posts the "id"; otherwise it posts the "title". Both requests share the listener
 * field, which wraps the returned "content" in a minimal page with a fixed device-width viewport
 * before loading it. The title bar shows the passed title at once, and shows the response's
 * "title" only when none was passed.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.kongzue.dialog.v2.WaitDialog;

import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;

/**
 * A text page: with "lun" = "lun" the detail of the advert whose id is "id" (a banner tap),
 * otherwise the agreement named by "title" (商家协议, 施工合同, 活动规则).
 */
@Layout(R.layout.aty_web_view)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class WebViewAty extends BaseAty {

    private ImageView ivBack;
    private TextView tvCenter;
    private WebView tvWeb;
    private WebSettings webSettings;

    private String title = "";
    /**
     * Only sent for the banner branch; for agreements it is read but unused in the request.
     */
    private String id = "";

    @Override
    public void initViews() {
        super.initViews();
        ivBack = findViewById(R.id.iv_back);
        tvCenter = findViewById(R.id.tv_center);
        tvWeb = findViewById(R.id.tv_web);
        webSettings = tvWeb.getSettings();
        initWeb(webSettings, tvWeb);
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        // Without parameters no request is sent, no wait dialog opens, and the page stays blank
        // with an empty title.
        if (paramer == null) {
            return;
        }
        if (paramer.getString("title") != null) {
            title = paramer.getString("title");
        }
        if (paramer.getString("id") != null) {
            id = paramer.getString("id");
        }
        tvCenter.setText(title);
        WaitDialog.show(me, " ");
        // The constant comes first so a missing "lun" (null) simply takes the agreement branch
        // instead of throwing.
        if ("lun".equals(paramer.getString("lun"))) {
            //轮播图详情
            HttpRequest.POST(me, "https://www.backend.example/index.php/Api/GetList/advertDetail", new Parameter()
                    .add("id", id), listener);
        } else {
            //协议
            HttpRequest.POST(me, "https://www.backend.example/index.php/Api/GetList/agreement", new Parameter()
                    .add("title", title), listener);
        }
    }

    /**
     * A field initialiser runs at construction, so the listener exists before initDatas hands it
     * to either request.
     */
    private final ResponseListener listener = new ResponseListener() {
        @Override
        public void onResponse(String response, Exception error) {
            WaitDialog.dismiss();
            if (error == null) {
                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                if (map == null || map.get("code") == null) {
                    return;
                }
                if (map.get("code").equals("1")) {
                    Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                    // A passed title always wins; only a page opened without one takes the title
                    // from the response.
                    if (isEmpty(title) && data.get("title") != null) {
                        tvCenter.setText(data.get("title"));
                    }
                    // A missing content renders as an empty body, rather than the text "null" that
                    // string concatenation would produce.
                    String content = data.get("content") == null ? "" : data.get("content");
                    // The viewport meta pins the scale at 1.0 and disables zooming, so the
                    // fragment is laid out at the phone's width.
                    String html = "<html><header><meta name=\"viewport\" content=\"width=device-width, " +
                            "initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"></header><body>" + content + "</body></html>";
                    // The page is loaded from a string with no base URL, so relative links and
                    // images in the content have nothing to resolve against.
                    tvWeb.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                } else {
                    toast(map.get("message"));
                }
            } else {
                toast("请求失败");
                Log.e("请求失败", error.toString());
            }
        }
    };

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
        WaitDialog.dismiss();
    }
}
