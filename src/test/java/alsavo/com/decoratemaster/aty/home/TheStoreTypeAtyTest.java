/*
 * Checks the store-type selection screen, which sets a deposit and creates a payment order. The
 * tests cover the one-to-three selection limits, the amount in the pay dialog, and the pay order
 * stored for a builder account and for a designer account. They also check the wait dialog and the
 * toasts when requests fail. Before any tap, the waits read the screen's private deposit fields by
 * reflection.
 */
package alsavo.com.decoratemaster.aty.home;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TheStoreTypeAtyTest extends AppTestCase {

    @Test
    public void selectionSetsTheAmountToPayAndMakesTheOrder() {
        signIn("token-member-4");
        TheStoreTypeAty store = open(TheStoreTypeAty.class, null);
        RecyclerView rv = store.findViewById(R.id.rv);
        // The rows and the limits come by two requests; the limits show nowhere on screen.
        waitUntil(() -> rv.getChildCount() == 5 && ReflectionHelpers.getField(store, "minYaJin") != null);
        // Submitting with nothing selected is refused.
        assertEquals("至少选择1项店铺类型", toastAfter(() -> store.findViewById(R.id.tv_next).performClick()));
        // Selecting four rows exceeds the maximum of three; tapping rows 0 and 2 again deselects
        // them, which leaves rows 1 and 3, stored as build_type 2,4.
        for (int i = 0; i < 4; i++) {
            tap(rv, i);
        }
        assertEquals("最多选择3项店铺类型", toastAfter(() -> store.findViewById(R.id.tv_next).performClick()));
        tap(rv, 0);
        tap(rv, 2);
        assertTrue(rv.getChildAt(1).findViewById(R.id.iv_state).isSelected());
        store.findViewById(R.id.tv_next).performClick();

        Dialog pay = ShadowDialog.getLatestDialog();
        // The dialog shows the deposit with one decimal, while the stored money has two.
        assertEquals("¥ 2000.0", text(pay.findViewById(android.R.id.content), R.id.tv_dialog_money));
        assertEquals("提交成功，请缴纳押金", toastAfter(() -> pay.findViewById(R.id.tv_sure).performClick()));
        // Submitting the pay order finishes the screen.
        assertTrue(store.isFinishing());
        assertEquals("2,4 2000.00", backend.store().list("pay_orders").get(0).str("build_type") + " "
                + backend.store().list("pay_orders").get(0).str("money"));
    }

    @Test
    public void aDesignerOrdersTheDesignDeposit() {
        signIn("token-member-2");
        TheStoreTypeAty store = open(TheStoreTypeAty.class, null);
        RecyclerView rv = store.findViewById(R.id.rv);
        // A designer account lists one type, and the wait is on the design deposit field instead.
        waitUntil(() -> rv.getChildCount() == 1 && ReflectionHelpers.getField(store, "sheYaJin") != null);
        tap(rv, 0);
        store.findViewById(R.id.tv_next).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("¥ 2000.0", text(pay.findViewById(android.R.id.content), R.id.tv_dialog_money));
        assertEquals("提交成功，请缴纳押金", toastAfter(() -> pay.findViewById(R.id.tv_sure).performClick()));
        // The designer's pay order is stored with type 2 and build type 6.
        assertEquals("2 6", backend.store().list("pay_orders").get(0).str("type") + " "
                + backend.store().list("pay_orders").get(0).str("build_type"));
    }

    @Test
    public void failedRequestsCloseTheWaitDialog() {
        signIn("token-member-4");
        goOffline();
        TheStoreTypeAty offline = open(TheStoreTypeAty.class, null);
        // Both start requests fail offline, with one toast each.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(dialogShowing());
        // With nothing loaded, the next button asks for a network connection rather than sending a
        // request.
        assertEquals("请连接网络", toastAfter(() -> offline.findViewById(R.id.tv_next).performClick()));
        offline.finish();

        goOnline();
        TheStoreTypeAty store = open(TheStoreTypeAty.class, null);
        RecyclerView rv = store.findViewById(R.id.rv);
        waitUntil(() -> rv.getChildCount() == 5 && ReflectionHelpers.getField(store, "minYaJin") != null);
        tap(rv, 0);
        // Going offline after the selection makes only the submit request fail.
        goOffline();
        store.findViewById(R.id.tv_next).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("请求失败", toastAfter(() -> pay.findViewById(R.id.tv_sure).performClick()));
        assertFalse(dialogShowing());
    }

    /** A tap on a row; the list lays out again before the next one. */
    private void tap(RecyclerView rv, int row) {
        // row is an index among the attached children, not an adapter position.
        rv.getChildAt(row).performClick();
        idle();
    }
}
