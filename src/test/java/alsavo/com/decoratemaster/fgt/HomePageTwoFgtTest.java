/*
 * Checks the second home layout, which member 2 gets. Its counts, banner, date line and partly
 * ticked steps load. Tapping the advert opens a web page built from HTML data, and the order list
 * is held back while the shop application is under review. A second test checks that after a token
 * change, resuming the main screen fetches the counts again with the new token. It reuses `orders`
 * and `steps` from `HomePageFgtTest`.
 */
package alsavo.com.decoratemaster.fgt;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import administrator.example.com.framing.util.JumpParameter;

import org.junit.Test;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.MainAty;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.AuditFailureAty;
import alsavo.com.decoratemaster.aty.WebViewAty;
import alsavo.com.decoratemaster.tools.PreferencesUtils;
import backend.Row;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomePageTwoFgtTest extends AppTestCase {

    @Test
    public void designerGetsTheSecondHomeWhoseBannerOpensTheAdvert() {
        Row member = signIn("token-member-2");
        MainAty main = openMain();
        View home = ((ViewPager) main.findViewById(R.id.vp)).getChildAt(0);
        // `rl_all_order` is present only in this layout, which confirms that the second home is
        // shown.
        assertNotNull(home.findViewById(R.id.rl_all_order));
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.cb_main_banner)).getChildAt(0);
        // Waits for the order total, the banner, the content line and the steps. Only the first
        // two steps show a tick, because the shop is not yet approved.
        waitUntil(() -> HomePageFgtTest.orders(backend, member).equals(text(home, R.id.tv_all_order_num)) && banner.getChildCount() > 0
                && !text(home, R.id.tv_should_content).isEmpty()
                && "登录/注册✓ 实名认证✓ 店铺申请 店铺类型".equals(HomePageFgtTest.steps(home)));
        // Here the constructing count covers statuses 3 and 4 together.
        assertEquals(HomePageFgtTest.orders(backend, member, "3", "4"), text(home, R.id.tv_constructing_num));
        assertTrue(text(home, R.id.tv_nian).startsWith("农历"));

        banner.getChildAt(0).performClick();
        WebViewAty page = follow(WebViewAty.class);
        WebView web = page.findViewById(R.id.tv_web);
        // The advert page loads HTML through `loadDataWithBaseURL`, not a URL, so the test waits
        // for that call.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("春季装修季，接单享流量扶持", text(page, R.id.tv_center));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("活动时间：3月1日至5月31日。"));

        // The shop application is still under review (shop_status 2): the orders wait for it.
        assertEquals("2", PreferencesUtils.getString(main, "shop_status"));
        home.findViewById(R.id.rl_all_order).performClick();
        Intent next = started(main);
        assertEquals(AuditFailureAty.class.getName(), next.getComponent().getClassName());
        // While the application is under review the audit screen gets `dai` set to `dai`, unlike
        // the `daiIdCard` used for an unverified member.
        assertEquals("dai", JumpParameter.find(next.getStringExtra("framing.jumpParameter")).getString("dai"));
    }

    @Test
    public void signedInAgainTheCountsAreAskedWithTheNewToken() {
        Row member = signIn("token-member-2");
        // The store stops accepting the old token before the main screen opens. The total can only
        // match after a resume sends the renewed token.
        backend.store().memberByToken("token-member-2").put("token", "token-renewed");
        MainAty main = openMain();
        View home = ((ViewPager) main.findViewById(R.id.vp)).getChildAt(0);
        signIn("token-renewed");
        getInstrumentation().callActivityOnPause(main);
        getInstrumentation().callActivityOnResume(main);
        waitUntil(() -> HomePageFgtTest.orders(backend, member).equals(text(home, R.id.tv_all_order_num)));
    }
}
