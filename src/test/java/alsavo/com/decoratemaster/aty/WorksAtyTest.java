/*
 * Checks the works list, whose first row is an add tile followed by the member's works, ten per
 * page. A refresh brings in a newly stored work, and scrolling to the end loads the next page. A
 * long press asks to delete, and a confirmed delete removes the work from the backend. Failed
 * refreshes and load-mores are provoked offline, after which the next pull must still work.
 */
package alsavo.com.decoratemaster.aty;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.my.WorksTestCase;
import backend.Row;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorksAtyTest extends WorksTestCase {

    @Test
    public void listShowsAddTileAndWorksThenRefreshesAndLoadsMore() {
        signIn("token-member-1");
        WorksAty aty = open(WorksAty.class, null);
        RecyclerView rv = aty.findViewById(R.id.rv);
        // Eleven rows: the add tile plus the first ten works.
        waitUntil(() -> count(rv) == 11);
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.rl_add_construction).getVisibility());
        assertEquals("欧式轻奢大平层", text(row(rv, 1), R.id.tv_introduction));
        assertEquals(View.VISIBLE, row(rv, 7).findViewById(R.id.tv_shibai).getVisibility());

        synchronized (backend.store()) {
            backend.store().list("works").add(Row.of("id", "99", "m_id", "1", "title", "新作品", "status", "0",
                    "pic", backend.store().find("works", "id", "1").get("pic")));
        }
        row(rv, 0);
        drag(aty.findViewById(R.id.sml), 350);
        // The new work shows right after the add tile, so the refresh reloaded page 1.
        waitUntil(() -> "新作品".equals(text(row(rv, 1), R.id.tv_introduction)));

        scrollToEnd(rv);
        // The tile, ten works and page 2's two.
        waitUntil(() -> count(rv) == 13);
        assertEquals("河西区三居室现代简约全包", text(row(rv, 12), R.id.tv_introduction));
        // Clears earlier toasts so the awaited one comes from this last pull.
        ShadowToast.reset();
        drag(aty.findViewById(R.id.sml), -350);
        waitUntil(() -> "没有更多数据了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // With no more data, the count stays at thirteen.
        assertEquals(13, count(rv));
    }

    @Test
    public void longPressDeletesAfterConfirm() {
        signIn("token-member-1");
        WorksAty aty = open(WorksAty.class, null);
        RecyclerView rv = aty.findViewById(R.id.rv);
        waitUntil(() -> count(rv) == 11);
        scrollToEnd(rv);
        // No work is added in this test, so the eleven works fill ten rows plus one row of page 2,
        // beside the tile.
        waitUntil(() -> count(rv) == 12);

        row(rv, 1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> "删除成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitUntil(() -> count(rv) == 11);
        // The first work was deleted, so the next one moves up behind the add tile.
        assertEquals("新中式茶室设计施工", text(row(rv, 1), R.id.tv_introduction));
        assertNull(backend.store().find("works", "id", "11"));
    }

    @Test
    public void refreshWorksAgainAfterAFailedRefresh() {
        signIn("token-member-1");
        WorksAty aty = open(WorksAty.class, null);
        RecyclerView rv = aty.findViewById(R.id.rv);
        waitUntil(() -> count(rv) == 11);
        row(rv, 0);
        goOffline();
        assertEquals("请求失败", toastAfter(() -> drag(aty.findViewById(R.id.sml), 350)));
        goOnline();
        synchronized (backend.store()) {
            backend.store().list("works").add(Row.of("id", "99", "m_id", "1", "title", "新作品", "status", "0",
                    "pic", backend.store().find("works", "id", "1").get("pic")));
        }
        drag(aty.findViewById(R.id.sml), 350);
        waitUntil(() -> "新作品".equals(text(row(rv, 1), R.id.tv_introduction)));

        // A failed load-more gives its page back: the next one brings page 2.
        goOffline();
        assertEquals("请求失败", toastAfter(() -> scrollToEnd(rv)));
        goOnline();
        drag(aty.findViewById(R.id.sml), -350);
        // Thirteen is the tile, ten works and page 2's two, so the pull-up asked for page 2 again.
        waitUntil(() -> count(rv) == 13);
    }

    @Test
    public void longPressAsksToDeleteWithoutOpeningTheWork() {
        signIn("token-member-1");
        WorksAty aty = open(WorksAty.class, null);
        RecyclerView rv = aty.findViewById(R.id.rv);
        waitUntil(() -> count(rv) == 11);
        View item = row(rv, 1);
        long t = SystemClock.uptimeMillis();
        // The touch is sent by hand so the press can be held: the looper advances a second between
        // down and up, and the test expects that to be long enough for the long press to fire.
        item.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        item.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        assertTrue(dialogShowing());
        // No activity was started, so the release after the long press did not also count as a tap
        // that opens the work.
        assertNull(shadowOf(aty).getNextStartedActivity());
    }
}
