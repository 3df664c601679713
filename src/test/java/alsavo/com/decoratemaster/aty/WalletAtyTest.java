/*
 * Tests the wallet screen and the lists it opens: frozen money, guarantee money, the common
 * questions and the balance's detail list. The wallet's figures depend on the signed-in member, so
 * three members are used to show that the guarantee row and the deposit tap differ between them.
 * The paging tests turn the network off to fail a refresh or load-more, then check that the
 * indicators stop and that the next load-more asks again for the page that failed. rows and
 * collect gather the texts of a list's laid-out rows, and pull drags whichever refresh layout the
 * screen has.
 */
package alsavo.com.decoratemaster.aty;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.home.CommonProblemAty;
import alsavo.com.decoratemaster.aty.home.ShopingListAty;
import alsavo.com.decoratemaster.aty.my.FreezeMoneyAty;
import alsavo.com.decoratemaster.aty.my.GuaranteeMoneyAty;
import alsavo.com.decoratemaster.aty.my.PayPledgeAty;
import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletAtyTest extends AppTestCase {

    @Test
    public void walletFiguresOpenTheirLists() {
        signIn("token-member-1");
        WalletAty wallet = open(WalletAty.class, null);
        // The figures arrive with a request, so the test waits for the balance before asserting
        // the others.
        waitUntil(() -> text(wallet, R.id.tv_balance).equals("1280.50"));
        assertEquals("¥500.00", text(wallet, R.id.tv_freeze_num));
        assertEquals("¥3000.0", text(wallet, R.id.tv_pledge_num));
        assertEquals("¥2000.00", text(wallet, R.id.tv_guarantee_num));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.ll_guarantee).getVisibility());

        wallet.findViewById(R.id.ll_freeze).performClick();
        FreezeMoneyAty freeze = follow(FreezeMoneyAty.class);
        waitUntil(() -> rows(freeze).contains("友谊路三居室阶段款冻结"));
        assertTrue(rows(freeze).contains("¥500.00"));

        wallet.findViewById(R.id.ll_guarantee).performClick();
        GuaranteeMoneyAty guarantee = follow(GuaranteeMoneyAty.class);
        waitUntil(() -> rows(guarantee).contains("缴纳质保金"));
        assertTrue(rows(guarantee).containsAll(java.util.Arrays.asList("¥2000.00", "+2000.00")));

        wallet.findViewById(R.id.ll_pledge).performClick(); // a deposit is held: nothing to pay
        idle();
        assertNull(shadowOf(wallet).getNextStartedActivity());

        wallet.findViewById(R.id.tv_question).performClick();
        CommonProblemAty problems = follow(CommonProblemAty.class);
        waitUntil(() -> rows(problems).contains("提现多久到账？"));

        // the balance's list pages by ten and a refresh shows a new withdrawal first
        wallet.findViewById(R.id.rl_qianbao).performClick();
        BalanceAty balance = follow(BalanceAty.class);
        balance.findViewById(R.id.tv_view_details).performClick();
        ShopingListAty list = follow(ShopingListAty.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);
        assertTrue(rows(list).contains("订单结算：友谊路三居室开工"));
        loadMore(rv, list.findViewById(R.id.refreshLayout));
        // Ten plus the two rows of page 2.
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);

        // Calls the backend's withdrawal endpoint directly with the member's token, and expects
        // code "1" back.
        Map<String, String> p = new HashMap<>();
        p.put("token", "token-member-1");
        p.put("balance", "100");
        p.put("bank_id", "1");
        assertEquals("1", backend.call("Wallet/encha", p).code);
        // Back at the top, the downward drag reaches the refresh layout instead of scrolling the
        // list.
        rv.scrollToPosition(0);
        idle();
        pull(list, 1000);
        // The refresh replaces the list with page 1 again, ten rows, and the new withdrawal's
        // -100.00 is among them.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10 && rows(list).contains("-100.00"));
    }

    @Test
    public void failedDetailLoadsEndTheDialogAndSpinnerAndLoseNoPage() {
        signIn("token-member-1");
        goOffline();
        ShopingListAty list = open(ShopingListAty.class, null);
        RecyclerView rv = list.findViewById(R.id.rv);
        // With page 1 failed, the test waits only for the loading dialog to close.
        waitUntil(() -> !dialogShowing());
        goOnline();
        pull(list, -1000);
        // Pulling up on the empty list fetched page 2, which holds two rows.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        pull(list, 1000);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);

        goOffline();
        assertEquals("请求失败", toastAfter(() -> loadMore(rv, list.findViewById(R.id.refreshLayout))));
        goOnline();
        loadMore(rv, list.findViewById(R.id.refreshLayout));
        // Ten from the refresh plus page 2's two, so the failed load-more did not use up page 2.
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
    }

    @Test
    public void guaranteeRowOnlyForPartOneAndPledgeOnlyWithoutDeposit() {
        signIn("token-member-2");
        WalletAty designer = open(WalletAty.class, null);
        waitUntil(() -> text(designer, R.id.tv_balance).equals("326.00"));
        assertEquals(View.GONE, designer.findViewById(R.id.ll_guarantee).getVisibility());

        signIn("token-member-4");
        WalletAty foreman = open(WalletAty.class, null);
        // Member 4 holds no deposit, so the pledge figure is zero and tapping it opens the pay
        // screen.
        waitUntil(() -> text(foreman, R.id.tv_pledge_num).equals("¥0.0"));
        assertEquals(View.VISIBLE, foreman.findViewById(R.id.ll_guarantee).getVisibility());
        foreman.findViewById(R.id.ll_pledge).performClick();
        follow(PayPledgeAty.class);
    }

    @Test
    public void walletAndBalanceWithoutNetworkSaySo() {
        signIn("token-member-1");
        goOffline();
        assertEquals("请连接网络", toastAfter(() -> open(WalletAty.class, null)));
        assertEquals("请连接网络", toastAfter(() -> open(BalanceAty.class, null)));
    }

    @Test
    public void guaranteeListStopsItsIndicatorAndAsksForAFailedPageAgain() {
        signIn("token-member-1");
        for (int i = 0; i < 11; i++) {
            backend.store().list("account_logs").add(Row.of("log_id", String.valueOf(100 + i), "m_id", "1", "type", "3",
                    "title", "质保金结算" + i, "money", "+10.00", "create_time", "2025-02-" + (10 + i) + " 08:00:00"));
        }
        goOffline();
        // A one-element array lets the lambda store the opened screen, since a lambda cannot
        // assign a local variable.
        GuaranteeMoneyAty[] guarantee = new GuaranteeMoneyAty[1];
        // The first page fails while the screen opens, so its toast is caught around open.
        assertEquals("请求失败", toastAfter(() -> guarantee[0] = open(GuaranteeMoneyAty.class, null)));
        RecyclerView rv = guarantee[0].findViewById(R.id.rv);
        assertEquals("请求失败", toastAfter(() -> pull(guarantee[0], 1000)));
        // After the failed refresh, the list's vertical translation is back to zero.
        assertEquals(0f, rv.getTranslationY(), 0f);
        assertEquals("请求失败", toastAfter(() -> pull(guarantee[0], -1000)));
        goOnline();
        // Back online, the pull-up fetches page 2 onto an empty list, and the test expects it to
        // hold the earliest added row, i = 0, beside the member's own guarantee row.
        pull(guarantee[0], -1000);
        waitUntil(() -> rows(guarantee[0]).contains("缴纳质保金"));
        assertTrue(rows(guarantee[0]).contains("质保金结算0"));
    }

    @Test
    public void frozenMoneyRecoversFromFailedRequests() {
        signIn("token-member-1");
        goOffline();
        FreezeMoneyAty freeze = open(FreezeMoneyAty.class, null);
        View sml = freeze.findViewById(R.id.sml);
        waitUntil(() -> ShadowToast.shownToastCount() == 1); // page 1 failed
        assertEquals("请求失败", toastAfter(() -> drag(sml, 300)));
        goOnline();
        drag(sml, -300); // a later page while page 1 never arrived
        waitUntil(() -> rows(freeze).contains("¥500.00"));

        // A failed load-more gives its page back: the next one brings page 2.
        synchronized (backend.store()) {
            for (int i = 0; i < 10; i++) {
                backend.store().list("account_logs").add(Row.of("log_id", String.valueOf(200 + i), "m_id", "1", "type", "2",
                        "title", "阶段款冻结" + i, "money", "-10.00", "create_time", "2025-05-1" + i + " 08:00:00"));
            }
        }
        RecyclerView rv = freeze.findViewById(R.id.rv);
        // The adapter's data list is read once and then its size is polled, which relies on the
        // adapter keeping that list object through refresh and load-more.
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        drag(sml, 300);
        // The refresh brings page 1, ten rows.
        waitUntil(() -> data.size() == 10);
        goOffline();
        assertEquals("请求失败", toastAfter(() -> loadMore(rv, sml)));
        goOnline();
        drag(sml, -300);
        // Any size above ten shows that a page was appended after the failed load-more.
        waitUntil(() -> data.size() > 10);
    }

    /** The texts the rows of the screen's list show. */
    public static List<String> rows(android.app.Activity activity) {
        // Only the children the RecyclerView has laid out are read, so rows off screen are missed;
        // texts come in depth-first view order.
        RecyclerView rv = activity.findViewById(R.id.rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            collect(rv.getChildAt(i), out);
        }
        return out;
    }

    /**
     * Collects any TextView, subclasses included, and recurses into view groups; other views add
     * nothing.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) v).getText().toString());
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A finger drag over the screen's refresh layout: down (dy > 0) refreshes, up loads more. */
    private void pull(android.app.Activity activity, float dy) {
        // Uses the view with id sml when the screen has one, otherwise refreshLayout.
        drag(activity.findViewById(R.id.sml) != null ? activity.findViewById(R.id.sml) : activity.findViewById(R.id.refreshLayout), dy);
    }
}
