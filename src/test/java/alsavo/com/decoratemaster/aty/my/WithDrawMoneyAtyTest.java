/*
 * Tests withdrawing from the balance, plus the input checks on the withdrawal form. The first test
 * goes from the balance screen to the withdrawal form, then to the method list. There it binds a
 * new card, reloads the list offline and then online, picks the new card and withdraws the full
 * balance. The second test opens the form directly and triggers each refusal in turn. The method
 * list is held through an `ActivityController`, so it can be paused and resumed to reload its
 * cards.
 */
package alsavo.com.decoratemaster.aty.my;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import administrator.example.com.framing.util.JumpParameter;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.BalanceAty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WithDrawMoneyAtyTest extends AppTestCase {

    @Test
    public void withdrawAllToANewCard() {
        signIn("token-member-1");
        BalanceAty balance = open(BalanceAty.class, null);
        // Member 1's balance is 1280.50, and the withdrawal form receives the same figure.
        waitUntil(() -> text(balance, R.id.tv_balance_num).equals("1280.50"));
        balance.findViewById(R.id.tv_out).performClick();
        WithDrawMoneyAty withdraw = follow(WithDrawMoneyAty.class);
        assertEquals("1280.50", text(withdraw, R.id.tv_balance));

        withdraw.findViewById(R.id.tv_tixian_fangshi).performClick();
        // `enter` returns the controller instead of the activity, and the reload steps below pause
        // and resume it.
        ActivityController<WithDrawmoneyMethodAty> method = enter(WithDrawmoneyMethodAty.class);
        RecyclerView cards = method.get().findViewById(R.id.rv);
        // Member 1 starts with one bound card, shown as the bank name plus the last four digits.
        waitUntil(() -> cards.getChildCount() == 1);
        assertEquals("中国工商银行(4567)", text(cards.getChildAt(0), R.id.tv_construction_card));

        method.get().findViewById(R.id.tv_add).performClick();
        BindBankCardAty bind = follow(BindBankCardAty.class);
        bind.findViewById(R.id.rl_bank).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog banks = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the fifth entry in the bank list dialog, and the bank field shows that bank's
        // name.
        shadowOf(banks).clickOnItem(4);
        assertEquals("招商银行", text(bind, R.id.tv_bank));
        ((EditText) bind.findViewById(R.id.et_name)).setText("王建国");
        ((EditText) bind.findViewById(R.id.et_card_num)).setText("6225880112348888");
        assertEquals("绑定成功", toastAfter(() -> bind.findViewById(R.id.tv_submit).performClick()));
        // A successful bind closes the bind screen and returns to the method list.
        assertTrue(bind.isFinishing());

        goOffline();
        // Resuming the method list while offline reloads the cards and fails, which shows the
        // failure toast and empties the list.
        assertEquals("请求失败", toastAfter(() -> method.pause().resume()));
        assertEquals(0, cards.getChildCount());
        goOnline();
        method.pause().resume();
        // Back online, the reload shows two cards: the original one and the newly bound one.
        waitUntil(() -> cards.getChildCount() == 2);
        cards.getChildAt(1).performClick();
        // Choosing the new card sets the form's method line to the bank name with the last four
        // digits of 6225880112348888, which are 8888.
        waitUntil(() -> text(withdraw, R.id.tv_tixian_fangshi).equals("招商银行(8888)"));

        withdraw.findViewById(R.id.tv_withdraw_money).performClick();
        // The withdraw-all button fills the amount with the whole balance.
        assertEquals("1280.50", text(withdraw, R.id.et_money_num));
        idle();
        assertEquals("提现申请已提交", toastAfter(() -> withdraw.findViewById(R.id.tv_submit).performClick()));
        follow(WithdrawSuccessAty.class);
        assertTrue(withdraw.isFinishing());
        // The member's money in the store drops from 1280.50 to 0.00.
        assertEquals("0.00", backend.store().memberByToken("token-member-1").str("f_money"));

        BalanceAty after = open(BalanceAty.class, null);
        // A fresh balance screen reads the new balance from the backend.
        waitUntil(() -> text(after, R.id.tv_balance_num).equals("0.00"));
    }

    @Test
    public void refusesNoAmountNoCardMoreThanTheBalanceAndKeepsTwoDecimals() {
        signIn("token-member-1");
        // The balance is passed in as the `money` jump parameter instead of being loaded.
        WithDrawMoneyAty withdraw = open(WithDrawMoneyAty.class, new JumpParameter().put("money", "1280.50"));
        EditText amount = withdraw.findViewById(R.id.et_money_num);
        // The checks run in a fixed order: the amount first, then the method, then the balance.
        assertEquals("请输入提现金额", toastAfter(() -> withdraw.findViewById(R.id.tv_submit).performClick()));
        amount.setText("12.345");
        // The amount field keeps two decimals by dropping further digits, so 12.345 becomes 12.34
        // rather than rounding up to 12.35.
        assertEquals("12.34", amount.getText().toString());
        assertEquals("请选择提现方式", toastAfter(() -> withdraw.findViewById(R.id.tv_submit).performClick()));

        withdraw.findViewById(R.id.tv_tixian_fangshi).performClick();
        WithDrawmoneyMethodAty method = follow(WithDrawmoneyMethodAty.class);
        RecyclerView cards = method.findViewById(R.id.rv);
        waitUntil(() -> cards.getChildCount() == 1);
        cards.getChildAt(0).performClick();
        waitUntil(() -> text(withdraw, R.id.tv_tixian_fangshi).equals("中国工商银行(4567)"));
        amount.setText("2000");
        // 2000 is more than 1280.50, so the form refuses, and the stored balance is unchanged.
        assertEquals("余额不足", toastAfter(() -> withdraw.findViewById(R.id.tv_submit).performClick()));
        assertEquals("1280.50", backend.store().memberByToken("token-member-1").str("f_money"));
    }
}
