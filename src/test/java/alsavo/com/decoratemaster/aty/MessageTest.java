/*
 * Drives the member's two message screens against the backend: the system list, whose rows may
 * open a detail page shown in a WebView, and the order list. Each test signs a member in, opens a
 * screen, waits for the list's children or adapter data, then asserts row texts. The paging tests
 * switch the network off and on around drags on the refresh layout. They check that a failed
 * refresh still lets the next pull refresh, and that the next load-more asks for the page that
 * failed rather than skipping it.
 */
package alsavo.com.decoratemaster.aty;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.R;
import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends AppTestCase {

    @Test
    public void systemMessagesOpenTheirDetail() {
        signIn("token-member-1");
        MessageAty messages = open(MessageAty.class, null);
        RecyclerView rv = messages.findViewById(R.id.rv);
        // Rows arrive after a request, so the test waits for the three system messages to be laid
        // out before reading them.
        waitUntil(() -> rv.getChildCount() == 3);
        assertEquals("五一期间客服时间", text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("2025-04-17 11:30:00", text(rv.getChildAt(1), R.id.tv_date));
        assertEquals("您的店铺已通过审核，可以开始接单了。", text(rv.getChildAt(2), R.id.tv_dizhi));
        // Only row 1 shows its tv_more view; row 2 hides it, and tapping row 2 below starts no
        // activity.
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.tv_more).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(2).findViewById(R.id.tv_more).getVisibility());

        // The member's own message has no detail; a notice opens its page.
        rv.getChildAt(2).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        rv.getChildAt(1).performClick();
        MessageDetailsAty detail = follow(MessageDetailsAty.class);
        WebView web = detail.findViewById(R.id.tv_web);
        // The detail page fills its WebView through loadDataWithBaseURL after its own request, so
        // the shadow's last such call is polled until one has happened.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("保证金规则调整", text(detail, R.id.tv_center));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("设计师与监理缴纳固定保证金"));
    }

    @Test
    public void orderMessagesList() {
        signIn("token-member-1");
        RecyclerView rv = open(OtherMessageAty.class, null).findViewById(R.id.rv);
        waitUntil(() -> rv.getChildCount() == 2);
        assertEquals("新订单", text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("陈女士已签署友谊路三居室施工合同。", text(rv.getChildAt(1), R.id.tv_dizhi));
    }

    @Test
    public void failedLoadsStopSpinningAndLoadMoreBuildsTheList() {
        signIn("token-member-1");
        // The added rows' times all lie before the member's existing messages and i = 0 is the
        // earliest, so that row is the one expected alone on page 2.
        for (int i = 0; i < 8; i++) { // 11 messages: a second page of one
            backend.store().list("system_msgs").add(Row.of("msg_id", "1" + i, "m_id", "1", "title", "旧消息" + i,
                    "content", "旧消息", "create_time", "2025-01-1" + i + " 08:00:00"));
        }
        goOffline();
        MessageAty messages = open(MessageAty.class, null);
        // With the first page failed, the test waits only for the loading dialog to close.
        waitUntil(() -> !dialogShowing());

        // No first page: pulling up fetches the second, which builds the list.
        goOnline();
        View sml = messages.findViewById(R.id.sml);
        RecyclerView rv = messages.findViewById(R.id.rv);
        drag(sml, -2000);
        // One child: the pull-up fetched page 2, holding the last of the eleven rows, onto a list
        // that had no first page.
        waitUntil(() -> rv.getChildCount() == 1);
        assertEquals("旧消息0", text(rv.getChildAt(0), R.id.tv_name));

        // A failed refresh lets go of the layout, so the next pull refreshes.
        goOffline();
        assertEquals("请求失败!", toastAfter(() -> drag(sml, 2000)));
        goOnline();
        drag(sml, 2000);
        // A refresh starts again at page 1, so the adapter holds ten rows.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 10);

        // A failed load-more gives its page back: the next one brings page 2.
        goOffline();
        assertEquals("请求失败!", toastAfter(() -> loadMore(rv, sml)));
        goOnline();
        drag(sml, -2000);
        // Ten plus the one row of page 2; had the failed attempt used up page 2, this pull would
        // ask for page 3 and the size would stay at ten.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 11);
    }

    @Test
    public void orderMessagesRefreshAgainAfterAFailedRefresh() {
        signIn("token-member-1");
        OtherMessageAty aty = open(OtherMessageAty.class, null);
        RecyclerView rv = aty.findViewById(R.id.rv);
        waitUntil(() -> rv.getChildCount() == 2);
        goOffline();
        assertEquals("请求失败!", toastAfter(() -> drag(aty.findViewById(R.id.sml), 400)));
        goOnline();
        // The row is added while holding the store's lock; it can only appear if the next drag
        // sends a refresh, which shows the failed refresh did not leave the layout stuck.
        synchronized (backend.store()) {
            backend.store().list("order_msgs").add(Row.of("msg_id", "99", "m_id", "1", "title", "新订单",
                    "content", "王女士已预约。", "create_time", "2025-05-01 09:00:00"));
        }
        drag(aty.findViewById(R.id.sml), 400);
        waitUntil(() -> rv.getChildCount() == 3);

        // A failed load-more gives its page back: the next one brings page 2.
        synchronized (backend.store()) {
            // Eight more rows make eleven order messages, ten on page 1 and one on page 2, hence
            // the counts of ten and then eleven.
            for (int i = 0; i < 8; i++) {
                backend.store().list("order_msgs").add(Row.of("msg_id", "10" + i, "m_id", "1", "title", "新订单",
                        "content", "订单" + i, "create_time", "2025-03-0" + (i + 1) + " 09:00:00"));
            }
        }
        drag(aty.findViewById(R.id.sml), 400);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        goOffline();
        assertEquals("请求失败!", toastAfter(() -> loadMore(rv, aty.findViewById(R.id.sml))));
        goOnline();
        drag(aty.findViewById(R.id.sml), -400);
        waitUntil(() -> rv.getAdapter().getItemCount() == 11);
    }

    @Test
    public void orderMessagesLoadMoreWhenTheFirstLoadFailed() {
        signIn("token-member-1");
        goOffline();
        OtherMessageAty aty = open(OtherMessageAty.class, null);
        // Nothing on screen marks the end of the failed first load here, so the test lets a second
        // of wall time pass before going online.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        goOnline();
        RecyclerView rv = aty.findViewById(R.id.rv);
        drag(aty.findViewById(R.id.sml), -400);
        // A non-null adapter shows the pull-up built the list even though page 1 never arrived.
        waitUntil(() -> rv.getAdapter() != null);
    }
}
