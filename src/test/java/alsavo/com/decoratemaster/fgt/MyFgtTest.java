/*
 * Tests the second page of the main screen's pager. Signed out, it shows a sign-in header and a
 * grid of links that open web pages, and taps on member items lead to login. Signed in, it shows
 * the member's profile and counts. A token the backend no longer accepts signs the member out,
 * clearing the saved login, user info and ID-card status, and a later sign-in with the new token
 * fills the header again. Reloads are triggered by pausing then resuming the main activity.
 */
package alsavo.com.decoratemaster.fgt;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;

import backend.Row;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.MainAty;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.LoginAty;
import alsavo.com.decoratemaster.aty.home.ThreeWebViewAty;
import alsavo.com.decoratemaster.aty.my.MyFansAty;
import alsavo.com.decoratemaster.base.BaseApplication;
import alsavo.com.decoratemaster.tools.Config;
import alsavo.com.decoratemaster.tools.PreferencesUtils;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFgtTest extends AppTestCase {

    @Test
    public void signedOutMyShowsSignInAndTheLinksThatOpenTheirPage() {
        // The store lists three links to begin with, and the six added below bring the total to
        // the nine rows the test waits for.
        List<Row> urls = backend.store().list("three_urls");
        for (int i = 4; i <= 9; i++) { // three rows of links on Robolectric's 320x470dp screen
            urls.add(Row.of("id", "" + i, "sort", "" + i, "name", "链接" + i, "url", "/pages/loan", "img", ""));
        }
        MainAty main = openMain();
        // Tapping the bottom tab switches the pager to the second page.
        main.findViewById(R.id.tv_my).performClick();
        View my = ((ViewPager) main.findViewById(R.id.vp)).getChildAt(1);
        RecyclerView links = my.findViewById(R.id.rv);
        waitUntil(() -> links.getChildCount() == 9);
        assertEquals("登录/注册", text(my, R.id.tv_name));
        assertEquals(View.GONE, my.findViewById(R.id.tv_id).getVisibility());
        assertEquals("装修贷款", text(links.getChildAt(0), R.id.tv_shop_name));

        links.getChildAt(0).performClick();
        ThreeWebViewAty page = follow(ThreeWebViewAty.class);
        assertEquals("装修贷款", text(page, R.id.tv_center));
        // The link's path is loaded relative to the backend's base URL.
        assertEquals(backend.url() + "/pages/loan", shadowOf((WebView) page.findViewById(R.id.tv_web)).getLastLoadedUrl());

        my.findViewById(R.id.tv_name).performClick();
        assertEquals(LoginAty.class.getName(), started(main).getComponent().getClassName());
        my.findViewById(R.id.ll_wallet).performClick();
        // Signed out, both the name and the wallet send the member to login.
        assertEquals(LoginAty.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void signedInMyShowsTheMembersProfileAndFigures() {
        signIn("token-member-1");
        MainAty main = openMain();
        main.findViewById(R.id.tv_my).performClick();
        View my = ((ViewPager) main.findViewById(R.id.vp)).getChildAt(1);
        // The expected fan count is the number of `fans` rows with `f_id` "1", the same as member
        // 1's `ID1`.
        String fans = String.valueOf(backend.store().filter("fans", "f_id", "1").size());
        waitUntil(() -> fans.equals(text(my, R.id.tv_fans_num)));

        // The shop name is shown shortened, ending in "..".
        assertEquals("津门匠心装饰..", text(my, R.id.tv_name));
        assertEquals("装饰单位", text(my, R.id.tv_supervise));
        // The rating is compared within 0.01.
        assertEquals(4.5f, ((RatingBar) my.findViewById(R.id.rc_rate)).getRating(), 0.01f);
        assertEquals("ID1", text(my, R.id.tv_id));
        // The collect count is the number of `collects` rows for the same member.
        assertEquals(String.valueOf(backend.store().filter("collects", "f_id", "1").size()), text(my, R.id.tv_collect_num));
        assertEquals("1280.50", text(my, R.id.tv_wallet_num));
        my.findViewById(R.id.ll_fans).performClick();
        assertEquals(MyFansAty.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void unknownTokenSignsTheMemberOutToLogin() {
        signIn("token-member-1");
        // The backend no longer accepts the saved token, so the first request made on opening is
        // refused.
        backend.store().memberByToken("token-member-1").put("token", "token-renewed");
        MainAty main = open(MainAty.class, null);
        // The refusal immediately starts the login screen and clears the login flag, the user info
        // and the saved ID-card status.
        assertEquals(LoginAty.class.getName(), started(main).getComponent().getClassName());
        assertFalse(Config.isLogin());
        assertTrue(((BaseApplication) RuntimeEnvironment.getApplication()).getUserInfo().isEmpty());
        assertEquals("", PreferencesUtils.getString(main, "idcard_status"));

        // Back from the login screen the header asks to sign in; signed in again, the new token is sent.
        View my = ((ViewPager) main.findViewById(R.id.vp)).getChildAt(1);
        getInstrumentation().callActivityOnPause(main);
        getInstrumentation().callActivityOnResume(main);
        idle();
        // After the resume, the ID line stays hidden because no one is signed in.
        assertEquals(View.GONE, my.findViewById(R.id.tv_id).getVisibility());
        signIn("token-renewed");
        getInstrumentation().callActivityOnPause(main);
        getInstrumentation().callActivityOnResume(main);
        // After signing in with the renewed token and resuming again, the ID line comes back with
        // member 1's ID.
        waitUntil(() -> my.findViewById(R.id.tv_id).getVisibility() == View.VISIBLE && "ID1".equals(text(my, R.id.tv_id)));
        assertTrue(Config.isLogin());
    }
}
