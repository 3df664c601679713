/*
 * Tests the first page of the main screen's pager for a signed-out member, a fully set-up member
 * and an unverified member. Most content loads asynchronously, so each test waits for it before
 * asserting, and pausing then resuming the main activity makes the page read its data again.
 * `orders`, `steps` and `lines` turn the store and the views into strings that can be compared
 * directly. `HomePageTwoFgtTest` reuses `orders` and `steps`.
 */
package alsavo.com.decoratemaster.fgt;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import administrator.example.com.framing.util.JumpParameter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.MainAty;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.AuditFailureAty;
import alsavo.com.decoratemaster.aty.LoginAty;
import alsavo.com.decoratemaster.aty.home.AllOrderAty;
import alsavo.com.decoratemaster.dialog.HomeDialog;
import alsavo.com.decoratemaster.tools.PreferencesUtils;
import backend.Backend;
import backend.Row;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomePageFgtTest extends AppTestCase {

    @Test
    public void signedOutHomeShowsAdvertsNewsAndStepsAndAsksToSignIn() {
        MainAty main = openMain();
        // The home page is the pager's first child.
        View home = ((ViewPager) main.findViewById(R.id.vp)).getChildAt(0);
        // The banner's own `ViewPager` is the first child of the banner view.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.cb_main_banner)).getChildAt(0);
        ViewGroup news1 = home.findViewById(R.id.marqueeView1);
        ViewGroup news2 = home.findViewById(R.id.marqueeView2);
        // The adverts and both news lists load asynchronously, so the test waits for all three.
        waitUntil(() -> banner.getAdapter() != null && news1.getChildCount() > 0 && news2.getChildCount() > 0);

        // Three adverts are loaded.
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals("恭喜匠心装饰成功接单河西区三居室全包装修|南开区两居室翻新工程顺利竣工，业主给出五星...|赵工成功承接滨海新区别墅监理服务", lines(news1));
        assertEquals("李设计师已完成店铺认证，欢迎入驻|平台保证金规则调整，详情请查看消息中心", lines(news2));
        // Signed out, no step shows a tick.
        assertEquals("登录/注册 实名认证 店铺申请 店铺类型", steps(home));

        // Back on the screen the news are read again and replace, not join, the lines shown.
        View first = news1.getChildAt(0);
        getInstrumentation().callActivityOnPause(main);
        getInstrumentation().callActivityOnResume(main);
        // A different first child shows that the list was rebuilt. A count of three, rather than
        // six, shows that the old lines were dropped.
        waitUntil(() -> news1.getChildAt(0) != first);
        assertEquals(3, news1.getChildCount());

        ((RecyclerView) home.findViewById(R.id.rv)).getChildAt(1).performClick();
        // Signed out, both the step row and the order total send the member to the login screen.
        assertEquals(LoginAty.class.getName(), started(main).getComponent().getClassName());
        home.findViewById(R.id.rl_total).performClick();
        assertEquals(LoginAty.class.getName(), started(main).getComponent().getClassName());

        // Signed in meanwhile (as LoginAty leaves it), back on the screen the member's counts and steps show.
        Row member = signIn("token-member-1");
        getInstrumentation().callActivityOnPause(main);
        getInstrumentation().callActivityOnResume(main);
        // The total must equal all of the member's orders in the store, and all four steps must
        // show a tick.
        waitUntil(() -> orders(backend, member).equals(text(home, R.id.tv_total_num))
                && "登录/注册✓ 实名认证✓ 店铺申请✓ 店铺类型✓".equals(steps(home)));
    }

    @Test
    public void signedInHomeShowsOrderCountsAndTicksTheStepsPassed() {
        Row member = signIn("token-member-1");
        MainAty main = openMain();
        View home = ((ViewPager) main.findViewById(R.id.vp)).getChildAt(0);
        waitUntil(() -> orders(backend, member).equals(text(home, R.id.tv_total_num))
                && "登录/注册✓ 实名认证✓ 店铺申请✓ 店铺类型✓".equals(steps(home)));

        // The constructing count covers orders with status 4, and the working count covers orders
        // with status 2.
        assertEquals(orders(backend, member, "4"), text(home, R.id.tv_constructing_num));
        assertEquals(orders(backend, member, "2"), text(home, R.id.tv_working_num));
        home.findViewById(R.id.iv_jiedan).performClick();
        Dialog taking = ShadowDialog.getLatestDialog();
        // The take-orders button opens a `HomeDialog`, and its close button dismisses it.
        assertTrue(taking instanceof HomeDialog && taking.isShowing());
        taking.findViewById(R.id.iv_close).performClick();
        assertFalse(taking.isShowing());
        home.findViewById(R.id.rl_total).performClick();
        // Signed in, the order total opens the order list instead of login.
        assertEquals(AllOrderAty.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void unverifiedMemberIsSentToVerifyFirst() {
        signIn("token-member-4");
        MainAty main = openMain();
        View home = ((ViewPager) main.findViewById(R.id.vp)).getChildAt(0);
        // The saved ID-card status of "0" shows that member 4's data has been read.
        waitUntil(() -> "0".equals(PreferencesUtils.getString(main, "idcard_status")));
        assertEquals("登录/注册✓ 实名认证 店铺申请 店铺类型", steps(home));

        // The fourth step refuses with the verify-identity toast while the member is unverified.
        assertEquals("请通过身份认证", toastAfter(() -> ((RecyclerView) home.findViewById(R.id.rv)).getChildAt(3).performClick()));
        home.findViewById(R.id.rl_constructing).performClick();
        Intent next = started(main);
        assertEquals(AuditFailureAty.class.getName(), next.getComponent().getClassName());
        // The constructing row opens the audit screen with `dai` set to `daiIdCard`. The jump
        // parameter is looked up by the key stored in the `framing.jumpParameter` extra.
        assertEquals("daiIdCard", JumpParameter.find(next.getStringExtra("framing.jumpParameter")).getString("dai"));
    }

    /** How many of the member's orders the store holds, of these statuses (none named: all). */
    static String orders(Backend backend, Row member, String... statuses) {
        // Counts rows of `orders` whose `f_id` is the member's `m_id`. With no statuses each row
        // counts, and otherwise only matching statuses count: for example, passing "3" and "4"
        // skips an order with status "2". The count is returned as a string so it can be compared
        // with view text.
        int n = 0;
        for (Row o : backend.store().filter("orders", "f_id", member.str("m_id"))) {
            n += statuses.length == 0 || Arrays.asList(statuses).contains(o.str("status")) ? 1 : 0;
        }
        return String.valueOf(n);
    }

    /** The steps' names, each with ✓ when its tick shows. */
    static String steps(View home) {
        RecyclerView rv = home.findViewById(R.id.rv);
        StringBuilder out = new StringBuilder();
        // `getChildCount` covers only the rows laid out, so steps outside the layout are not
        // included.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // A step whose `iv_right` is visible gets ✓ appended to its name.
            out.append(i == 0 ? "" : " ").append(text(row, R.id.tv_neirong))
                    .append(row.findViewById(R.id.iv_right).getVisibility() == View.VISIBLE ? "✓" : "");
        }
        return out.toString();
    }

    /**
     * Joins the marquee's line texts with "|", with no separator before the first.
     */
    private static String lines(ViewGroup marquee) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < marquee.getChildCount(); i++) {
            out.append(i == 0 ? "" : "|").append(((TextView) marquee.getChildAt(i)).getText());
        }
        return out.toString();
    }
}
