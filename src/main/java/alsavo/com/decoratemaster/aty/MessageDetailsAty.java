/*
 * Shows one system message. initDatas takes the bean passed under "messData" and posts its nt_id
 * and msg_id for the detail. On a code of "1" it titles the screen with the bean's title and
 * renders the returned content as HTML in the WebView. webSettings is taken in initViews after
 * binding, and is configured inside the response callback before the page loads. Other codes show
 * the server message, and a failed request shows a toast and logs the error.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.message.SystemMsgBean;

@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
@Layout(R.layout.aty_web_view)
public class MessageDetailsAty extends BaseAty {
    Map<String, String> data;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_web)
    WebView tvWeb;
    /**
     * Row bean from the list screen; both the request and the title read from it, so it must be
     * set before initMessageDetails runs.
     */
    SystemMsgBean.DataBean messageData;
    WebSettings webSettings;
    private String id="";

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        webSettings = tvWeb.getSettings();
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        // With no parameters no request is made and the page stays blank.
        if(paramer!=null){
            messageData = (SystemMsgBean.DataBean) paramer.get("messData");
            initMessageDetails();
        }
    }
    private void initMessageDetails() {
        HttpRequest.POST(me, "https://app.example/index.php/Api/Msg/systemMsgDetail", new Parameter()
                .add("nt_id", messageData.getNt_id())
                .add("msg_id", messageData.getMsg_id()), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error==null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    // A reply that cannot be parsed or has no code is dropped without a toast.
                    if (map==null) {
                        return;
                    }
                    if (map.get("code")==null) {
                        return;
                    }
                    if (map.get("code").equals("1")) {
                        // data is itself JSON, so it is parsed a second time to reach its content
                        // field.
                        Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        initWeb(webSettings,tvWeb);
                        tvCenter.setText(messageData.getTitle());
                        webSettings.setDefaultTextEncodingName("utf-8");
                        String css = "<style type=\"text/css\"> </style>";
                        // The content goes into a minimal page whose viewport fixes the width to
                        // the device and turns off zoom; the style block is empty.
                        String html = "<html><header><meta name=\"viewport\" content=\"width=device-width, " +
                                "initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">"+css+"</header><body>" + data.get("content") + "</body></html>";
                        // Loaded as a string in UTF-8, matching the default encoding set just
                        // above.
                        tvWeb.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    } else {
                        toast(map.get("message"));
                    }
                } else {
                    toast("请求失败");
                    Log.e("请求失败",error.toString());
                }
            }
        });
    }

    @Override
    public void setEvents() {

    }

    @OnClick({R.id.iv_back, R.id.tv_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the back arrow has a case; a click on the title reaches this method but does
            // nothing.
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
