/*
 * Checks that the review list of one order asks again for pages that failed or came back with
 * nothing. The offline first load and the offline drag both end in the failure toast. Online, each
 * upward drag requests the next page, and a drag that found nothing succeeds once more reviews are
 * stored. Reviews are written straight into the backend's review table while holding the store's
 * lock.
 */
package alsavo.com.decoratemaster.aty.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import administrator.example.com.framing.util.JumpParameter;
import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.R;
import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class EvaluateAtyTest extends AppTestCase {

    @Test
    public void failedAndEmptyPagesAreAskedForAgain() {
        addReviews("2025-03-", 10); // order 17 has 11 reviews: a full page and one more
        goOffline();
        // A one-element array lets the lambda passed to toastAfter hand back the opened activity.
        EvaluateAty[] aty = new EvaluateAty[1];
        assertEquals("请求失败", toastAfter(() -> aty[0] = open(EvaluateAty.class, new JumpParameter().put("order_id", "17"))));
        assertFalse(dialogShowing());
        View sml = aty[0].findViewById(R.id.sml);
        RecyclerView rv = aty[0].findViewById(R.id.rv);
        assertEquals("请求失败", toastAfter(() -> drag(sml, -2000)));

        goOnline();
        drag(sml, -2000);
        // shown counts the adapter's data rather than the attached rows.
        waitUntil(() -> rv.getAdapter() != null && shown(rv) == 1);
        assertEquals("没有更多数据了", toastAfter(() -> drag(sml, -2000)));
        // Ten more reviews make another page available, so the same drag that just found nothing
        // now adds to the list.
        addReviews("2025-02-", 10);
        drag(sml, -2000);
        waitUntil(() -> shown(rv) == 2);
    }

    private static int shown(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** Reviews of order 17 on days 10.. of the month, older than the seed's one. */
    private void addReviews(String month, int n) {
        // Holds the store's lock, as every direct write to the backend in these tests does.
        synchronized (backend.store()) {
            for (int i = 0; i < n; i++) {
                // Each review id is the month prefix plus i, and the day runs from 10 upward, e.g.
                // i = 0 gives day 10 at 10:00:00.
                backend.store().list("reviews").add(Row.of("review_id", month + i, "order_id", "17", "m_id", "101",
                        "star", "4", "info", "好", "create_time", month + (10 + i) + " 10:00:00"));
            }
        }
    }
}
