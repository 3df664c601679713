/*
 * Opens the agreement screen by title. A known title loads its HTML into the WebView and sets the
 * header; an unknown title gives a toast.
 */
package alsavo.com.decoratemaster.aty;

import android.webkit.WebView;

import administrator.example.com.framing.util.JumpParameter;

import org.junit.Test;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewAtyTest extends AppTestCase {

    @Test
    public void showsTheAgreementNamedByItsTitle() {
        WebViewAty page = open(WebViewAty.class, new JumpParameter().put("title", "商家协议"));
        WebView web = page.findViewById(R.id.tv_web);
        // The HTML arrives through loadDataWithBaseURL after a request, so the last such call is
        // polled.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("商家协议", text(page, R.id.tv_center));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>商家入驻协议</h3>"));

        assertEquals("未找到该协议", toastAfter(() -> open(WebViewAty.class, new JumpParameter().put("title", "隐私政策"))));
    }
}
