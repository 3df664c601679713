/*
 * Exercises the deposit screen for two members: member 4 picks 1 to 3 types from a five-row list
 * before an order is made, while member 2 gets no list and a fixed deposit order that can be made
 * only once. Orders are read back from the backend's pay_orders list to check types, amount and
 * status.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.R;
import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PayPledgeAtyTest extends AppTestCase {

    @Test
    public void foremanChoosesShopTypesAndGetsAnUnpaidDepositOrder() {
        signIn("token-member-4");
        PayPledgeAty pledge = open(PayPledgeAty.class, null);
        RecyclerView rv = pledge.findViewById(R.id.rv);
        // Both the rows and the hint text come from the load, so the wait covers both.
        waitUntil(() -> rv.getChildCount() == 5 && text(pledge, R.id.text_bottom).equals("请选择1至3个擅长类型,提交后不可修改"));
        assertEquals("水电改造", text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("至少选择1个", toastAfter(() -> pledge.findViewById(R.id.tv_next).performClick()));
        // Taps rows 0 to 3 to select four, one over the limit; the fourth row still shows as
        // selected, so the limit is checked on submit, not on tap.
        for (int i = 0; i < 4; i++) {
            tap(rv, i);
        }
        assertTrue(rv.getChildAt(3).findViewById(R.id.iv_state).isSelected());
        assertEquals("最多可选择3个", toastAfter(() -> pledge.findViewById(R.id.tv_next).performClick()));
        // A second tap on row 3 deselects it, leaving three.
        tap(rv, 3);
        assertEquals("提交成功，请缴纳押金", toastAfter(() -> pledge.findViewById(R.id.tv_next).performClick()));
        assertTrue(pledge.isFinishing());

        Row order = backend.store().list("pay_orders").get(0);
        // Rows 0 to 2 give build types 1,2,3; the order holds money 3000.00 and status "0".
        assertEquals("1,2,3 3000.00 0", order.str("build_type") + " " + order.str("money") + " " + order.str("status"));
        Row me = (Row) backend.call("Member/personal", Collections.singletonMap("token", "token-member-4")).data;
        // Submitting also sets the member's deposit_status to "1".
        assertEquals("1", me.str("deposit_status"));
    }

    @Test
    public void foremanOfflineIsToldAndNotStuck() {
        signIn("token-member-4");
        goOffline();
        PayPledgeAty pledge = open(PayPledgeAty.class, null);
        // Offline, the load ends with two toasts and the wait dialog must be gone, so the screen
        // is not left blocked.
        waitUntil(() -> ShadowToast.shownToastCount() == 2 && !dialogShowing());
        goOnline();
        // Even back online, submitting after the failed load is refused with the network toast,
        // and no order is written.
        assertEquals("请连接网络", toastAfter(() -> pledge.findViewById(R.id.tv_next).performClick()));
        assertTrue(backend.store().list("pay_orders").isEmpty());
    }

    @Test
    public void designerPaysTheDesignDepositOnceWithNoTypeList() {
        signIn("token-member-2");
        PayPledgeAty pledge = open(PayPledgeAty.class, null);
        waitUntil(() -> pledge.findViewById(R.id.text_bottom).getVisibility() == View.GONE);
        assertEquals(View.GONE, pledge.findViewById(R.id.rv).getVisibility());
        assertEquals("提交成功，请缴纳押金", toastAfter(() -> pledge.findViewById(R.id.tv_next).performClick()));
        assertEquals("2000.00", backend.store().list("pay_orders").get(0).str("money"));

        // A second visit by member 2 refuses to submit again, so only one order exists.
        PayPledgeAty again = open(PayPledgeAty.class, null);
        waitUntil(() -> again.findViewById(R.id.text_bottom).getVisibility() == View.GONE);
        assertEquals("店铺类型已选择，提交后不可修改", toastAfter(() -> again.findViewById(R.id.tv_next).performClick()));
        assertEquals(1, backend.store().list("pay_orders").size());
    }

    /** A tap on a row; the list lays out again before the next one. */
    private void tap(RecyclerView rv, int row) {
        rv.getChildAt(row).performClick();
        idle();
    }
}
