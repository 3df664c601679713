/*
 * Checks the change-record list of order 14 under failed requests. The failed first load shows a
 * toast and closes the dialog, and a pull-up then fetches page 2 onto the empty list. A failed
 * load-more does not advance the page.
 */
package alsavo.com.decoratemaster.aty;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import administrator.example.com.framing.util.JumpParameter;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.R;
import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class RecordChangeAtyTest extends AppTestCase {

    @Test
    public void failedLoadsStopTheirIndicatorsAndALaterPageStillShows() {
        signIn("token-member-2");
        synchronized (backend.store()) {
            for (int i = 0; i < 11; i++) {
                backend.store().list("order_logs").add(Row.of("log_id", String.valueOf(100 + i), "order_id", "14",
                        "pro_name", "订单金额", "last_money", "6000.00", "money", "6100.00", "create_time", "2025-04-20 10:00:00"));
            }
        }
        goOffline();
        RecordChangeAty aty = open(RecordChangeAty.class, new JumpParameter().put("order_id", "14"));
        waitUntil(() -> "请求失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(dialogShowing());

        goOnline();
        RecyclerView rv = aty.findViewById(R.id.rv);
        View sml = aty.findViewById(R.id.sml);
        drag(sml, -400);
        // Two rows: page 2 of the twelve records the order then has, eleven of them added above.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        goOffline();
        assertEquals("请求失败", toastAfter(() -> loadMore(rv, sml)));
        goOnline();
        // Scrolls to the top so the downward drag refreshes instead of being taken by the list.
        rv.scrollBy(0, -100000);
        drag(sml, 400);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        // A failed load-more gives its page back: the next one brings page 2.
        goOffline();
        assertEquals("请求失败", toastAfter(() -> loadMore(rv, sml)));
        goOnline();
        drag(sml, -400);
        // Ten from the refresh plus page 2's two rows.
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
    }
}
