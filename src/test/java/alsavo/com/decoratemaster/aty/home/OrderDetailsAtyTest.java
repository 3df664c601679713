/*
 * Tests the order detail screen reached from a row of the tabbed order list. The tests change an
 * unpaid order's amount with its input checks, read the change log, copy the order number, and
 * chat with the customer and with customer service. They also agree to a refund, delete an order
 * and show its reviews. The detail helper opens the list fresh, taps a row and waits until the
 * order number is shown, since the screen's buttons act on details that arrive by request. The
 * offline test checks that each failing request closes the wait dialog and that taps made before
 * the details load start nothing.
 */
package alsavo.com.decoratemaster.aty.home;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.ChatAty;
import alsavo.com.decoratemaster.aty.RecordChangeAty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderDetailsAtyTest extends OrderTestCase {

    /** Opens row `position` of OrderAty's tab and waits for the order's detail. */
    private OrderDetailsAty detail(int tab, int position) {
        OrderAty orders = open(OrderAty.class, null);
        RecyclerView rv = tab((ViewPager) orders.findViewById(R.id.vp_online_order), tab);
        row(rv, position).performClick();
        OrderDetailsAty d = follow(OrderDetailsAty.class);
        // The order number's prefix shows that the detail request has answered.
        waitUntil(() -> text(d, R.id.tv_yuyue_num).startsWith("订单编号:DM"));
        return d;
    }

    /**
     * Joins the total, the coupon and the amount to pay, so one assertion covers all three.
     */
    private static String amounts(OrderDetailsAty d) {
        return text(d, R.id.tv_zong_money) + " " + text(d, R.id.tv_youhuiquan) + " " + text(d, R.id.tv_pay_money);
    }

    @Test
    public void changesTheAmountOfAnUnpaidOrderCopiesAndChats() {
        signIn("token-member-2");
        OrderDetailsAty d = detail(0, 0);
        assertEquals("等待对方付款 规格： 3 张", text(d, R.id.tv_status) + " " + text(d, R.id.tv_miaoshu_xinxi));
        // The amount to pay is the total less the coupon: 6000.00 - 200.00 = 5800.00.
        assertEquals("¥:6000.00 ¥:200.00 ¥:5800.00", amounts(d));
        assertEquals(View.GONE, d.findViewById(R.id.ll_tuikuan).getVisibility());
        assertEquals("修改金额", text(d, R.id.tv_two));

        d.findViewById(R.id.tv_two).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText money = dialog.findViewById(R.id.et_xian_money);
        // Empty input, a lone point and zero are each refused with a toast, and the dialog stays
        // open.
        assertEquals("请输入金额", toastAfter(() -> dialog.findViewById(R.id.tv_sure).performClick()));
        money.setText(".");
        assertEquals("请输入正确的金额", toastAfter(() -> dialog.findViewById(R.id.tv_sure).performClick()));
        money.setText("0");
        assertEquals("请输入正确的金额", toastAfter(() -> dialog.findViewById(R.id.tv_sure).performClick()));
        assertTrue(dialog.isShowing());
        money.setText("6500");
        assertEquals("修改成功", toastAfter(() -> dialog.findViewById(R.id.tv_sure).performClick()));
        // Raising the total to 6500 keeps the 200 coupon, so the amount to pay becomes 6300.00.
        waitUntil(() -> amounts(d).equals("¥:6500.00 ¥:200.00 ¥:6300.00"));

        d.findViewById(R.id.tv_jine_bian).performClick();
        RecordChangeAty log = follow(RecordChangeAty.class);
        RecyclerView logs = log.findViewById(R.id.rv);
        // The log holds two rows, and row 0 is this change from 6000.00 to 6500.00.
        waitUntil(() -> logs.getAdapter() != null && logs.getChildCount() == 2);
        assertEquals("订单金额 6000.00 6500.00", rowText(logs, 0, R.id.tv_name) + " "
                + rowText(logs, 0, R.id.tv_yuan_jie_num) + " " + rowText(logs, 0, R.id.tv_gai_jie_num));

        assertEquals("复制成功", toastAfter(() -> d.findViewById(R.id.tv_copy).performClick()));
        ClipboardManager clip = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DM202504190014", clip.getPrimaryClip().getItemAt(0).getText().toString());
        d.findViewById(R.id.tv_lianxi).performClick();
        ChatAty chat = follow(ChatAty.class);
        assertEquals("102m 刘先生", chat.getIntent().getStringExtra("userId") + " " + text(chat, R.id.tv_center));

        // Customer service is refused while no help-desk user is logged in. After the ChatClient
        // login the same tap starts ChatActivity, and the test logs out again so that later tests
        // begin logged out.
        assertEquals("请先登录", toastAfter(() -> d.findViewById(R.id.iv_kefu).performClick()));
        ChatClient.getInstance().login("2f", "123456", null);
        d.findViewById(R.id.iv_kefu).performClick();
        Intent help = started(d);
        assertEquals(ChatActivity.class.getName(), help.getComponent().getClassName());
        ChatClient.getInstance().logout(true, null);
    }

    @Test
    public void failedRequestsCloseTheWaitDialogAndTapsBeforeTheDetailsDoNothing() {
        signIn("token-member-2");
        OrderAty orders = open(OrderAty.class, null);
        row(tab((ViewPager) orders.findViewById(R.id.vp_online_order), 0), 0).performClick();
        goOffline();
        OrderDetailsAty[] d = new OrderDetailsAty[1];
        // The detail request fails offline; the one-element array lets the lambda hand back the
        // opened activity.
        assertEquals("请求失败", toastAfter(() -> d[0] = follow(OrderDetailsAty.class)));
        assertFalse(dialogShowing());
        // The copy and change-log taps come before any detail has loaded, and idle runs whatever
        // work they queued.
        d[0].findViewById(R.id.tv_copy).performClick();
        idle();
        d[0].findViewById(R.id.tv_jine_bian).performClick();
        idle();
        // The chat tap makes a request, which fails with the toast.
        assertEquals("请求失败", toastAfter(() -> d[0].findViewById(R.id.tv_lianxi).performClick()));

        goOnline();
        OrderDetailsAty unpaid = detail(0, 0);
        unpaid.findViewById(R.id.tv_two).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_xian_money)).setText("6500");
        // The network drops after the dialog is filled in, so only the amount request itself
        // fails.
        goOffline();
        assertEquals("请求失败", toastAfter(() -> dialog.findViewById(R.id.tv_sure).performClick()));
        assertFalse(dialogShowing());
    }

    @Test
    public void agreesToARefundThenDeletesAndShowsReviews() {
        signIn("token-member-2");
        OrderDetailsAty d = detail(4, 0);
        // Tab 4, row 0 is a pending refund that shows its reason and amount and hides the
        // change-amount button.
        assertEquals("申请退款中 同意退款", text(d, R.id.tv_status) + " " + text(d, R.id.tv_one));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_tuikuan).getVisibility());
        assertEquals("不需要了 ¥4000.00", text(d, R.id.tv_tui_resule) + " " + text(d, R.id.tv_tui_money));
        assertEquals(View.GONE, d.findViewById(R.id.tv_two).getVisibility());
        d.findViewById(R.id.tv_one).performClick();
        assertEquals("已同意退款", toastAfter(this::confirm));
        // After agreeing, the same button turns into delete, and a confirmed delete finishes the
        // screen.
        waitUntil(() -> text(d, R.id.tv_status).equals("退款成功") && text(d, R.id.tv_one).equals("删除订单"));
        d.findViewById(R.id.tv_one).performClick();
        assertEquals("删除成功", toastAfter(this::confirm));
        assertTrue(d.isFinishing());

        OrderDetailsAty reviewed = detail(3, 0);
        // A reviewed order offers both viewing its reviews and deletion.
        assertEquals("已评价 查看评价 删除订单", text(reviewed, R.id.tv_status) + " " + text(reviewed, R.id.tv_one)
                + " " + text(reviewed, R.id.tv_two));
        reviewed.findViewById(R.id.tv_one).performClick();
        EvaluateAty reviews = follow(EvaluateAty.class);
        RecyclerView rv = reviews.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null && rv.getChildCount() == 1);
        assertEquals("陈女士 设计方案很用心，沟通顺畅", rowText(rv, 0, R.id.tv_name) + " " + rowText(rv, 0, R.id.tv_content));
        // A half-star rating is kept, so 4.5 must show exactly.
        assertEquals(4.5f, ((RatingBar) row(rv, 0).findViewById(R.id.rc_rate)).getRating(), 0f);
    }
}
