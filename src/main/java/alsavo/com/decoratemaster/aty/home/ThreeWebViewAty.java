/*
 * Shows a web page in a WebView under a title, taking both from the jump parameters "title" and
 * "url". initViews binds the views and keeps the WebView's settings. initDatas shows a wait
 * dialog, applies initWeb to the settings and loads the url, adding an http prefix when the text
 * lacks "http". It also sets a client that closes the dialog when a page finishes and cancels
 * loads that have certificate errors. iv_back closes the screen; taps on tv_center do nothing.
 */
package alsavo.com.decoratemaster.aty.home;

import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.util.JumpParameter;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v2.WaitDialog;

import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.base.BaseAty;

//页面

@DarkNavigationBarTheme(false)// 非深色导航栏主题
@DarkStatusBarTheme(true)// 深色状态栏主题
@Layout(R.layout.aty_web_view)
@NavigationBarBackgroundColor(a = 255, b = 0, g = 0, r = 0)// 黑色导航
public class ThreeWebViewAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_web)
    WebView tvWeb;
    /**
     * Taken in initViews and handed to initWeb before the first load.
     */
    WebSettings webSettings;

    private String id = "";

    Map<String, String> data;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

        webSettings = tvWeb.getSettings();
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        WaitDialog.show(me, " ");
        // Without parameters nothing is loaded or titled.
        if (paramer != null) {

            initWeb(webSettings, tvWeb);

            tvCenter.setText(paramer.getString("title"));
            // contains matches anywhere in the text, so any url that includes "http" is loaded as
            // it stands.
            if (paramer.getString("url").contains("http")) {
                tvWeb.loadUrl(paramer.getString("url"));
            } else {
                tvWeb.loadUrl(" http://" + paramer.getString("url"));
            }


            tvWeb.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Ends the wait dialog shown at the start of initDatas.
                    WaitDialog.dismiss();
                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();// 证书错误时取消加载
                }
            });
        }
    }

    @Override
    public void setEvents() {

    }

    @OnClick({R.id.iv_back, R.id.tv_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_center:
                break;
        }
    }
}
