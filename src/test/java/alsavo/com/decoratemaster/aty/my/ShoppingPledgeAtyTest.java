/*
 * Covers the shop deposit screen: showing the deposit balance, opening its detail list, taking the
 * deposit out through a confirmation dialog, refusing when there is no deposit, and reporting a
 * failed balance request. `confirmTakeOut` taps take-out and answers the dialog, so the success
 * case and the refusal case both pass through the same warning.
 */
package alsavo.com.decoratemaster.aty.my;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.home.ShopingListAty;
import backend.Row;

import static alsavo.com.decoratemaster.aty.WalletAtyTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShoppingPledgeAtyTest extends AppTestCase {

    @Test
    public void depositShownDetailedAndTakenOut() {
        signIn("token-member-1");
        ShoppingPledgeAty pledge = open(ShoppingPledgeAty.class, null);
        // Member 1 starts with a deposit of 3000.0, and the balance loads asynchronously.
        waitUntil(() -> text(pledge, R.id.tv_balance_num).equals("¥3000.0"));

        pledge.findViewById(R.id.tv_view_details).performClick();
        ShopingListAty details = follow(ShopingListAty.class);
        // Reads the detail list through `WalletAtyTest.rows`, and waits for the deposit payment
        // line before checking its amount.
        waitUntil(() -> rows(details).contains("缴纳店铺押金"));
        assertTrue(rows(details).contains("+3000.00"));

        assertEquals("申请已提交，押金审核后退回", toastAfter(() -> confirmTakeOut(pledge)));
        // A successful take-out closes the deposit screen.
        assertTrue(pledge.isFinishing());
        // Asks the backend directly for the wallet after take-out: the deposit is now 0.0, and the
        // frozen amount reads 3500.00.
        Row wallet = (Row) backend.call("Wallet/getWallet", Collections.singletonMap("token", "token-member-1")).data;
        assertEquals("0.0 3500.00", wallet.get("f_deposit") + " " + wallet.get("freez"));
        // The member's deposit status in the store is set back to "0".
        assertEquals("0", backend.store().memberByToken("token-member-1").str("deposit_status"));
    }

    @Test
    public void takingOutWithNoDepositIsRefused() {
        signIn("token-member-4");
        ShoppingPledgeAty pledge = open(ShoppingPledgeAty.class, null);
        // Member 4 has no deposit, and the confirmation still appears before the refusal toast.
        waitUntil(() -> text(pledge, R.id.tv_balance_num).equals("¥0.0"));
        assertEquals("暂无可取出的押金", toastAfter(() -> confirmTakeOut(pledge)));
    }

    @Test
    public void aFailedBalanceRequestIsReported() {
        signIn("token-member-1");
        goOffline();
        // When offline, the balance request made on opening fails and only the failure toast is
        // shown.
        assertEquals("请求失败", toastAfter(() -> open(ShoppingPledgeAty.class, null)));
    }

    /**
     * Taps take-out, checks the warning text in the latest dialog's content view, then confirms.
     * The caller sees whatever toast follows the confirmation.
     */
    private void confirmTakeOut(ShoppingPledgeAty pledge) {
        pledge.findViewById(R.id.tv_out).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        View root = ask.findViewById(android.R.id.content);
        assertEquals("店铺类型取出后不能接单，您确认要取出吗?", text(root, R.id.tv_dialog_relieve));
        ask.findViewById(R.id.tv_sure).performClick();
    }
}
