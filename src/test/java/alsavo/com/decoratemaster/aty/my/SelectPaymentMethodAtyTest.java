/*
 * Drives the payment sheet for a deposit order over Alipay, WeChat and UnionPay. Each test makes
 * an order for member 4 straight through the backend and opens the sheet from the wallet screen
 * with a jump listener. It then checks the toast, the listener's "chenggong" value and the order
 * row. Alipay is swapped for a Robolectric shadow that marks the order paid; UnionPay is driven by
 * catching the activity the sheet starts for a result and handing a result back.
 */
package alsavo.com.decoratemaster.aty.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.OnResponseListener;

import com.alipay.sdk.app.PayTask;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.WalletAty;
import backend.Backend;
import backend.Row;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectPaymentMethodAtyTest extends AppTestCase {

    @Test
    public void unpaidBillingIsReportedAndNothingIsPaid() {
        // One order is reused for all three methods, each on a fresh sheet, because none of them
        // pays it.
        String order = depositOrder();
        SelectPaymentMethodAty alipay = pay(order, null);
        // With the real PayTask and the order unpaid, the sheet shows the failure toast.
        assertEquals("支付失败", toastAfter(() -> alipay.findViewById(R.id.tv_zhi).performClick()));

        SelectPaymentMethodAty wx = pay(order, null);
        // Choosing WeChat shows its check mark; idle settles the click before the pay tap.
        wx.findViewById(R.id.rl_wx).performClick();
        assertEquals(View.VISIBLE, wx.findViewById(R.id.iv_wchat).getVisibility());
        idle();
        // With no WeChat app in the test environment, paying ends in the install prompt and the
        // sheet closes.
        assertEquals("请安装微信", toastAfter(() -> wx.findViewById(R.id.tv_zhi).performClick()));
        assertTrue(wx.isFinishing());

        SelectPaymentMethodAty union = pay(order, null);
        ShadowActivity.IntentForResult request = unionPay(union);
        // Runs the UnionPay control activity from the captured intent and hands its own result
        // code and intent back to the sheet, which reports the payment as cancelled.
        PayActivity control = Robolectric.buildActivity(PayActivity.class, request.intent).setup().get();
        assertEquals(" 你已取消了本次订单的支付！ ", toastAfter(() -> shadowOf(union).receiveResult(request.intent,
                shadowOf(control).getResultCode(), shadowOf(control).getResultIntent())));

        // After the three attempts the status is still "0" and the backend still reports the order
        // unpaid.
        assertEquals("0", backend.store().find("pay_orders", "order_num", order).str("status"));
        assertEquals("订单未支付", backend.call("Pay/findPayResult", Collections.singletonMap("order_num", order)).message);
    }

    /** The Alipay side: it takes the payment and tells the backend that the order is paid. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            markPaid(orderInfo.replaceAll(".*out_trade_no=([^&]*).*", "$1"));
            // Result status "9000" is the one this test expects the sheet to treat as success.
            return Collections.singletonMap("resultStatus", "9000");
        }
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = {"com.alipay.sdk"})
    public void paidWithAlipay() {
        String order = depositOrder();
        List<JumpParameter> answers = new ArrayList<>();
        SelectPaymentMethodAty alipay = pay(order, answers::add);
        assertEquals("支付成功", toastAfter(() -> alipay.findViewById(R.id.tv_zhi).performClick()));
        waitUntil(() -> answers.size() == 1);
        // On success the sheet answers its caller with chenggong "1".
        assertEquals("1", answers.get(0).getString("chenggong"));
        Row wallet = (Row) backend.call("Wallet/getWallet", Collections.singletonMap("token", "token-member-4")).data;
        // Member 4's wallet shows an f_deposit of 1000.0 after the payment.
        assertEquals(1000.0, (Double) wallet.get("f_deposit"), 0);
    }

    @Test
    public void paidWithUnionPay() {
        String order = depositOrder();
        List<JumpParameter> answers = new ArrayList<>();
        SelectPaymentMethodAty union = pay(order, answers::add);
        ShadowActivity.IntentForResult request = unionPay(union);
        // The sheet starts the control with mode "01".
        assertEquals("01", request.intent.getStringExtra(PayActivity.EXTRA_MODE));
        // The order is marked paid in the backend before the success result is delivered to the
        // sheet.
        markPaid(order);
        Intent result = new Intent().putExtra("pay_result", "success").putExtra("result_data", "{}");
        assertEquals("支付成功", toastAfter(() -> shadowOf(union).receiveResult(request.intent, Activity.RESULT_OK, result)));
        waitUntil(() -> answers.size() == 1);
        assertEquals("1", answers.get(0).getString("chenggong"));
    }

    @Test
    public void aFailedUnionPayOrderRequestStartsNoPayment() throws Exception {
        SelectPaymentMethodAty union = pay(depositOrder(), null);
        // Empties the started-for-result queue so that the null check at the end sees only what
        // the pay tap starts.
        while (shadowOf(union).getNextStartedActivityForResult() != null) {
            // the screens started so far
        }
        union.findViewById(R.id.rl_yinlian).performClick();
        idle();
        // Going offline only after UnionPay is chosen leaves the choice alone and makes the pay
        // tap's order request fail.
        goOffline();
        union.findViewById(R.id.tv_zhi).performClick();
        shadowOf(getMainLooper()).runOneTask(); // the tap guard's reset
        // Polls every 20 ms and stops as soon as a task is queued on the main looper, without
        // running it.
        while (shadowOf(getMainLooper()).isIdle()) {
            Thread.sleep(20); // until getUnion's failure is back
        }
        goOnline(); // getUnionType would get through
        // idle runs the queued failure, which shows the failure toast, and no payment activity
        // follows.
        assertEquals("请求失败", toastAfter(this::idle));
        assertNull(shadowOf(union).getNextStartedActivityForResult());
    }

    /**
     * Signs in as member 4 and creates an order of type "1" with build_type "1" directly in the
     * backend, returning its order number.
     */
    private String depositOrder() {
        signIn("token-member-4");
        Map<String, String> p = new HashMap<>();
        p.put("token", "token-member-4");
        p.put("type", "1");
        p.put("build_type", "1");
        return ((Row) backend.call("Pay/getDepositOrder", p).data).str("order_num");
    }

    /** The payment sheet for a deposit order, as a screen of the app opens it. */
    private SelectPaymentMethodAty pay(String order, OnResponseListener listener) {
        // The wallet screen hosts a real jump that passes order_num and user; the listener gets
        // the sheet's answer.
        WalletAty host = open(WalletAty.class, null);
        host.jump(SelectPaymentMethodAty.class, new JumpParameter().put("order_num", order).put("user", "notuser"), listener);
        return follow(SelectPaymentMethodAty.class);
    }

    /** Pays with UnionPay and takes the request that starts the payment control. */
    private ShadowActivity.IntentForResult unionPay(SelectPaymentMethodAty aty) {
        // Empties what was started so far, so the request taken below is the one the pay tap
        // starts.
        while (shadowOf(aty).getNextStartedActivityForResult() != null) {
            // the screens started so far
        }
        aty.findViewById(R.id.rl_yinlian).performClick();
        idle();
        aty.findViewById(R.id.tv_zhi).performClick();
        // The control starts only after its order request returns, so the test waits for it to
        // appear before taking it.
        waitUntil(() -> shadowOf(aty).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(aty).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), request.intent.getComponent().getClassName());
        return request;
    }

    /**
     * Static so the Alipay shadow can call it; it reaches the backend through Backend.current()
     * and writes under the store's lock, so the write does not interleave with other code
     * synchronized on the store.
     */
    private static void markPaid(String order) {
        Backend b = Backend.current();
        synchronized (b.store()) {
            b.store().find("pay_orders", "order_num", order).put("status", "1");
        }
    }
}
