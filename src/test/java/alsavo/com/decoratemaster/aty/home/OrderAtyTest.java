/*
 * Covers the tabbed order screen: the tab chosen by the start parameters, each tab's list with
 * refresh and load-more, and the row buttons that agree to refunds and delete orders. A last test
 * checks that a rebound row keeps nothing of the order it showed before. Tests change the
 * backend's order table directly, under its lock, and then drag the list's parent down to refresh,
 * so the rows follow the stored state. Tabs are reached through the tab helper, which shows a page
 * and waits until its list has data.
 */
package alsavo.com.decoratemaster.aty.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import java.util.List;

import administrator.example.com.framing.util.JumpParameter;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.order.OrderListBean;
import backend.Row;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;

public class OrderAtyTest extends OrderTestCase {

    /**
     * Joins the row's state label with its first button's trimmed text, so one string checks both.
     */
    private String shown(RecyclerView rv, int position) {
        return rowText(rv, position, R.id.tv_state) + " " + rowText(rv, position, R.id.tv_one).trim();
    }

    @Test
    public void parametersWithoutTheTabKeyOpenTheFirstTab() {
        signIn("token-member-2");
        // A parameter set without the zhong key, here only msg_type, must open the first tab.
        OrderAty aty = open(OrderAty.class, new JumpParameter().put("msg_type", "1"));
        assertEquals(0, ((ViewPager) aty.findViewById(R.id.vp_online_order)).getCurrentItem());
    }

    @Test
    public void eachTabListsItsOrdersWithRefreshAndLoadMore() {
        signIn("token-member-2");
        // The zhong key opens the second tab, at index 1.
        OrderAty zhong = open(OrderAty.class, new JumpParameter().put("zhong", "zhong"));
        ViewPager pager = zhong.findViewById(R.id.vp_online_order);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView doing = tab(pager, 1);
        waitUntil(() -> doing.getAdapter().getItemCount() == 2);
        assertEquals("待完成 等待对方验收", shown(doing, 0));
        assertEquals("待完成 等待对方验收", shown(doing, 1));
        row(doing, 0).performClick();
        OrderDetailsAty d = follow(OrderDetailsAty.class);
        // The detail is ready once its order number shows.
        waitUntil(() -> text(d, R.id.tv_yuyue_num).equals("订单编号:DM202504100004"));
        assertEquals("待完成 对方已支付，请尽快完成 等待对方验收", text(d, R.id.tv_status) + " "
                + text(d, R.id.tv_status_miaoshu) + " " + text(d, R.id.tv_one));
        // The second action button is hidden in this state.
        assertEquals(View.GONE, d.findViewById(R.id.tv_two).getVisibility());
        zhong.finish();

        OrderAty aty = open(OrderAty.class, null);
        ViewPager vp = aty.findViewById(R.id.vp_online_order);
        assertEquals(0, vp.getCurrentItem());
        RecyclerView all = tab(vp, 0);
        // The all tab lists seven orders, fewer than a page, so scrolling to the end only toasts
        // that there is no more.
        waitUntil(() -> all.getAdapter().getItemCount() == 7);
        assertEquals("刘先生      13900000102", rowText(all, 0, R.id.tv_title));
        assertEquals("规格：3 张 ¥6000.00", rowText(all, 0, R.id.tv_miaoshu) + " " + rowText(all, 0, R.id.tv_y_money));
        assertEquals("待支付 等待对方付款", shown(all, 0));
        assertEquals("没有更多数据了", toastAfter(() -> scrollToEnd(all)));
        all.scrollToPosition(0);
        idle();
        // After order 14's status changes in the store, a downward drag on the list's parent
        // refreshes the tab, and row 0 takes the new state.
        synchronized (backend.store()) {
            backend.store().find("orders", "order_id", "14").put("status", "3"); // the customer pays
        }
        drag((View) all.getParent(), 2000);
        waitUntil(() -> shown(all, 0).equals("待完成 等待对方验收"));

        // Tabs 2 to 4 each show their first row's state and the button it offers.
        assertEquals("待评价 等待评价", shown(tab(vp, 2), 0));
        RecyclerView reviewed = tab(vp, 3);
        assertEquals("已评价 删除订单", shown(reviewed, 0));
        RecyclerView refunds = tab(vp, 4);
        assertEquals("退款 同意退款", shown(refunds, 0));

        // The row buttons act on the order as the detail screen's do.
        assertEquals("已同意退款", toastAfter(() -> {
            row(refunds, 0).findViewById(R.id.tv_one).performClick();
            confirm();
        }));
        // Agreeing to the refund rebinds the row with the refunded state and a delete button.
        waitUntil(() -> shown(refunds, 0).equals("退款成功 删除订单"));
        assertEquals("删除成功", toastAfter(() -> {
            row(reviewed, 0).findViewById(R.id.tv_one).performClick();
            confirm();
        }));
        // Deleting the only reviewed order leaves that tab's data empty.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) reviewed.getAdapter()).getData().isEmpty());
    }

    @Test
    public void aSecondPageIsReadAgainFromTheFirstAndRowsKeepNothingOfTheOrderBefore() {
        signIn("token-member-2");
        synchronized (backend.store()) {
            List<Row> orders = backend.store().list("orders");
            for (int i = 1; i <= 5; i++) { // 12 orders: two pages
                // Each copy of order 17 gets a new id and date, e.g. i = 1 gives order 31 created
                // 2024-12-01 10:00:00.
                orders.add(new Row(backend.store().find("orders", "order_id", "17")).with("order_id", "3" + i)
                        .with("create_time", "2024-12-0" + i + " 10:00:00"));
            }
        }
        OrderAty aty = open(OrderAty.class, null);
        RecyclerView all = tab((ViewPager) aty.findViewById(R.id.vp_online_order), 0);
        // The adapter's data list, held here and polled by the waits below.
        List<OrderListBean.DataBean> data = ((BaseQuickAdapter<OrderListBean.DataBean, ?>) all.getAdapter()).getData();
        waitUntil(() -> data.size() == 10);
        scrollToEnd(all);
        waitUntil(() -> data.size() == 12);
        // Pausing and resuming through the instrumentation reloads the first page, shrinking 12
        // rows to 10.
        getInstrumentation().callActivityOnPause(aty);
        getInstrumentation().callActivityOnResume(aty);
        waitUntil(() -> data.size() == 10);
        goOffline(); // a failed load-more lets go of the list and gives its page back
        // The list is put back at the top and laid out first, so the scroll to the end starts a
        // load-more.
        all.scrollToPosition(0);
        idle();
        assertEquals("请求失败", toastAfter(() -> scrollToEnd(all)));
        goOnline();

        all.scrollToPosition(0);
        idle();
        // Online again, the same load-more brings back both extra orders, 12 in all.
        scrollToEnd(all);
        waitUntil(() -> data.size() == 12);
        all.scrollToPosition(5);
        // Row 5 holds order 17, whose reviewed state offers deletion; after the delete the first
        // page reloads without it at position 5.
        assertEquals("已评价 删除订单", shown(all, 5));
        assertEquals("删除成功", toastAfter(() -> {
            row(all, 5).findViewById(R.id.tv_one).performClick();
            confirm();
        }));
        waitUntil(() -> data.size() == 10 && !data.get(5).getOrder_id().equals("17"));

        // A row bound again keeps neither the hidden note nor the status of the order it showed.
        all.scrollToPosition(0);
        idle();
        synchronized (backend.store()) {
            // With an empty note, the refresh must hide the row's note view.
            backend.store().find("orders", "order_id", "14").put("info", "");
        }
        drag((View) all.getParent(), 2000);
        waitUntil(() -> row(all, 0).findViewById(R.id.tv_info).getVisibility() == View.GONE);
        synchronized (backend.store()) {
            // Refilling the note and moving the order to status 6 must show the note again and
            // replace the state and button of the same row.
            backend.store().find("orders", "order_id", "14").with("info", "厨卫效果图").with("status", "6").put("status_name", "已完成");
        }
        drag((View) all.getParent(), 2000);
        waitUntil(() -> "备注：厨卫效果图".equals(rowText(all, 0, R.id.tv_info)) && shown(all, 0).startsWith("已完成"));
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.tv_info).getVisibility());
        assertEquals("已完成 查看订单", shown(all, 0));
    }
}
