/*
 * Drives the all-orders list screen against the test backend as a signed-in member. The tests
 * cover the first page of ten rows, a load-more to eleven, a pull-to-refresh back to ten, the
 * state filter from the pop-up, redrafting a turned-down contract, and long-press deletion. A
 * second test starts offline so the first loads fail, then checks that later loads and paging
 * recover. A third checks that resuming or deleting reloads only the first page. Row helpers read
 * rows only after an idle layout pass, so each check on row text first waits for the adapter count
 * it depends on.
 */
package alsavo.com.decoratemaster.aty.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import administrator.example.com.framing.util.JumpParameter;
import alsavo.com.decoratemaster.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class AllOrderAtyTest extends OrderTestCase {

    /**
     * Collects the state label of each child attached to the list, so it sees only laid-out rows,
     * not the whole adapter.
     */
    private static List<String> states(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(text(rv.getChildAt(i), R.id.tv_state));
        }
        return out;
    }

    @Test
    public void listsFiltersPagesAndDeletes() {
        signIn("token-member-1");
        AllOrderAty aty = open(AllOrderAty.class, null);
        RecyclerView rv = aty.findViewById(R.id.rv);
        // The first page holds ten orders; later counts of 11 and then 10 show a second page
        // appended and then dropped by a refresh.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);
        assertEquals("刘先生", rowText(rv, 0, R.id.tv_title));
        assertEquals("待添加工地", rowText(rv, 0, R.id.tv_state));
        assertEquals("友谊路三居室", rowText(rv, 1, R.id.tv_title));
        // A turned-down contract is drafted again from the order's page.
        row(rv, 3).performClick();
        // Tapping row 3, the turned-down contract, opens the to-add detail screen for that order
        // number.
        ToAddOrderDetailsAty redraft = follow(ToAddOrderDetailsAty.class);
        assertEquals("DM202504150013", text(redraft, R.id.tv_order_num));
        redraft.findViewById(R.id.tv_next).performClick();
        // The next button starts an activity whose framing.jumpParameter extra resolves through
        // JumpParameter.find to parameters that carry contract_id.
        Intent draft = started(redraft);
        assertEquals("12", JumpParameter.find(draft.getStringExtra("framing.jumpParameter")).getString("contract_id"));

        // The first scroll to the end appends the single extra order, giving 11; the second scroll
        // finds nothing more and only toasts.
        scrollToEnd(rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 11);
        assertEquals("toast", "没有更多数据了", toastAfter(() -> scrollToEnd(rv)));
        rv.scrollToPosition(0);
        idle();
        // A downward drag of 2000 on the swipe layout refreshes, which replaces both pages with
        // the first page of ten.
        drag(aty.findViewById(R.id.sml), 2000);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);

        // Expected states for filter entries 1 to 5 in pop-up order; entry 0 is the unfiltered
        // list, so index i maps to entry i + 1, e.g. shown[4] is what entry 5 lists.
        String[][] shown = {{"待付款", "待开工"}, {"施工中", "施工中"}, {"等待评价中"}, {"已完成"}, {"退款", "退款"}};
        for (int i = 0; i < shown.length; i++) {
            filter(aty, i + 1);
            List<String> expected = Arrays.asList(shown[i]);
            waitUntil(() -> states(rv).equals(expected));
        }
        // The title-bar button takes the label of the chosen entry, here the last one.
        assertEquals("退款", text(aty, R.id.tv_right));

        // A refund still waiting is kept; a refunded order goes.
        row(rv, 0).performLongClick();
        // Row 0's refund is still pending, so the confirmed delete is refused with a toast and the
        // row stays.
        assertEquals("订单进行中，不能删除", toastAfter(this::confirm));
        row(rv, 1).performLongClick();
        assertEquals("删除成功", toastAfter(this::confirm));
        waitUntil(() -> states(rv).equals(Arrays.asList("退款")));
        // Choosing entry 0 again restores the full first page and the button's all-entries label.
        filter(aty, 0);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10 && text(aty, R.id.tv_right).equals("全部"));
    }

    @Test
    public void failedLoadsEndTheDialogAndSpinnerAndLoseNoPage() {
        signIn("token-member-1");
        goOffline();
        AllOrderAty aty = open(AllOrderAty.class, null);
        RecyclerView rv = aty.findViewById(R.id.rv);
        // Both first requests (start and resume) have failed.
        waitUntil(() -> !dialogShowing() && ShadowToast.shownToastCount() == 2);
        goOnline();
        // The first load after going online is a load-more, and it yields one row; the refresh
        // that follows brings the full first page.
        loadMore(rv, aty.findViewById(R.id.sml));
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        drag(aty.findViewById(R.id.sml), 2000);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);

        goOffline();
        // A load-more that fails offline shows the failure toast; the online retry still reaches
        // the second page, giving 11 rows, so the failed attempt did not use up a page number.
        assertEquals("请求失败", toastAfter(() -> loadMore(rv, aty.findViewById(R.id.sml))));
        goOnline();
        loadMore(rv, aty.findViewById(R.id.sml));
        waitUntil(() -> rv.getAdapter().getItemCount() == 11);
    }

    @Test
    public void returnAndDeleteReloadTheFirstPage() {
        signIn("token-member-1");
        // Built with an ActivityController instead of open, so the test can drive pause and resume
        // itself.
        ActivityController<AllOrderAty> c = Robolectric.buildActivity(AllOrderAty.class).setup();
        AllOrderAty aty = c.get();
        RecyclerView rv = aty.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);
        loadMore(rv, aty.findViewById(R.id.sml));
        waitUntil(() -> rv.getAdapter().getItemCount() == 11);
        // Pausing and resuming reloads from the first page, which drops the appended eleventh row.
        c.pause().resume();
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);

        loadMore(rv, aty.findViewById(R.id.sml));
        waitUntil(() -> rv.getAdapter().getItemCount() == 11);
        // Row 9 is scrolled into view first because rowText returns an empty string for a row that
        // is not laid out.
        rv.scrollToPosition(9);
        assertEquals("陈女士", rowText(rv, 9, R.id.tv_title));
        // performLongClick returns true only when a listener consumed it, so this also asserts
        // that the long-press is handled.
        assertTrue(row(rv, 9).performLongClick());
        assertEquals("删除成功", toastAfter(this::confirm));
        // After the delete, the list reloads the first page, so row 9 now shows a different order.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        rv.scrollToPosition(9);
        assertNotEquals("陈女士", rowText(rv, 9, R.id.tv_title));
    }
}
