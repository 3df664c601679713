/*
 * Tests coupon management for member 1 on two pages: the list FavorableManagementAddAty and the
 * add/edit form FavorableManagementAty. The form fetches a cap percent from the backend
 * (coupon_astrict). Once the cap has arrived, the discount hint states the largest discount for
 * the typed full price, and a larger discount is cut down to it. The tests cover adding, editing
 * and deleting, the order of validation toasts, the cap itself, and a form whose cap never
 * arrives. The list reloads each time its controller is paused and resumed.
 */
package alsavo.com.decoratemaster.aty.my;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.EditText;

import com.bigkoo.pickerview.TimePickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.FavorableManagementAty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CouponTest extends AppTestCase {

    /**
     * Set by openList and used by the tests that start from the list.
     */
    private ActivityController<FavorableManagementAddAty> list;
    private RecyclerView rv;

    /** 优惠券管理 of member 1, as IdentificationAty opens it, once its n rows are shown. */
    private void openList(int n) {
        signIn("token-member-1");
        list = Robolectric.buildActivity(FavorableManagementAddAty.class).setup();
        rv = list.get().findViewById(R.id.rv);
        waitUntil(() -> rv.getChildCount() == n);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps 完成 (ButterKnife takes one tap per turn of the main thread) and returns the toast. */
    private String complete(Activity a) {
        idle();
        return toastAfter(() -> a.findViewById(R.id.tv_complete).performClick());
    }

    /** Opens the date row's picker, turns it to the day and confirms. */
    private void pick(Activity a, int row, LocalDate day) {
        idle();
        a.findViewById(row).performClick();
        // DatePicker months are zero-based, hence getMonthValue() - 1.
        ShadowDialog.getLatestDialog().<DatePicker>findViewById(TimePickerView.ID_DATE_PICKER)
                .updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        ShadowDialog.getLatestDialog().findViewById(TimePickerView.ID_SUBMIT).performClick();
    }

    /** Types the full price once the cap percent has arrived (the hint then tells the cap). */
    private void typeFull(Activity a, String full, String hint) {
        EditText off = a.findViewById(R.id.et_favorable_price_num);
        // The price is typed again on each check, since the hint only reflects text typed after
        // the cap has arrived.
        waitUntil(() -> {
            type(a, R.id.et_buyfull_price_num, full);
            return off.getHint().toString().equals(hint);
        });
    }

    @Test
    public void listsAndAddsCoupon() {
        openList(2);
        assertEquals("满： ¥5000", text(rv.getChildAt(0), R.id.tv_full));
        assertEquals("剩：  38", text(rv.getChildAt(1), R.id.tv_remain));
        assertEquals("期：  2025-04-01 至 2025-06-30", text(rv.getChildAt(1), R.id.tv_qixian));

        list.get().findViewById(R.id.iv_add).performClick();
        FavorableManagementAty form = follow(FavorableManagementAty.class);
        // With the default cap, a full price of 800 allows at most 240.0, which is 30 percent;
        // 1000 gives 300.0 below.
        typeFull(form, "800", "最高可优惠240.0元");
        type(form, R.id.et_favorable_price_num, "80");
        type(form, R.id.et_favorable_quantity_num, "30");
        // Dates are counted from today so they are never in the past.
        LocalDate start = LocalDate.now().plusDays(1), end = start.plusDays(30);
        pick(form, R.id.rl_start_date, start);
        pick(form, R.id.rl_finish_date, end);
        assertEquals("添加成功", complete(form));
        assertTrue(form.isFinishing());

        list.pause().resume(); // back on the list, which asks again
        // The new coupon is shown first, with the values just entered.
        waitUntil(() -> rv.getChildCount() == 3 && text(rv.getChildAt(0), R.id.tv_full).equals("满： ¥800"));
        assertEquals("减： ¥80", text(rv.getChildAt(0), R.id.tv_minus));
        assertEquals("发：  30", text(rv.getChildAt(0), R.id.tv_give));
        assertEquals("期：  " + start + " 至 " + end, text(rv.getChildAt(0), R.id.tv_qixian));
    }

    @Test
    public void editsThenDeletesCoupon() {
        openList(2);
        rv.getChildAt(1).findViewById(R.id.iv_edit).performClick();
        FavorableManagementAty form = follow(FavorableManagementAty.class);
        EditText num = form.findViewById(R.id.et_favorable_quantity_num);
        // The form fills in the coupon after a request, so the test waits for the quantity of 50.
        waitUntil(() -> num.getText().toString().equals("50"));
        assertEquals("1000", text(form, R.id.et_buyfull_price_num));
        assertEquals("2025-06-30", text(form, R.id.et_end_time_num));

        // 12 of the 50 are taken: the backend refuses fewer, and keeps them when the count grows.
        type(form, R.id.et_favorable_quantity_num, "10");
        assertEquals("发布数量不能少于已领取的12张", complete(form));
        type(form, R.id.et_favorable_quantity_num, "60");
        type(form, R.id.et_favorable_price_num, "150");
        assertEquals("修改成功", complete(form));
        list.pause().resume();
        waitUntil(() -> text(rv.getChildAt(1), R.id.tv_minus).equals("减： ¥150"));
        // Remaining = 60 issued − 12 taken = 48.
        assertEquals("剩：  48", text(rv.getChildAt(1), R.id.tv_remain));

        rv.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        assertEquals("满： ¥1000", text(rv.getChildAt(0), R.id.tv_full));
        // One row is left for member 1, and the store keeps two coupons because the third was
        // never in this member's list.
        assertEquals(2, backend.store().list("coupons").size());
    }

    @Test
    public void refusesEmptyFieldPastDayAndStartNotBeforeEnd() {
        signIn("token-member-1");
        FavorableManagementAty form = open(FavorableManagementAty.class, null);
        assertEquals("购满的金额不能为空", complete(form));
        typeFull(form, "1000", "最高可优惠300.0元");
        type(form, R.id.et_favorable_price_num, "100");
        type(form, R.id.et_favorable_quantity_num, "5");
        assertEquals("开始时间不能为空", complete(form));

        LocalDate day = LocalDate.now().plusDays(3);
        // A start day before today is refused when picked, before 完成 is tapped.
        assertEquals("日期不能小于当前日期", toastAfter(() -> pick(form, R.id.rl_start_date, LocalDate.now().minusDays(1))));
        pick(form, R.id.rl_start_date, day);
        assertEquals("结束时间不能为空", complete(form));
        pick(form, R.id.rl_finish_date, day);
        // The same start and end day is refused: the start must be strictly before the end.
        assertEquals("开始时间不能大于或者等于结束时间", complete(form));
        // The store still holds three coupons, so no refused save reached it.
        assertEquals(3, backend.store().list("coupons").size());
    }

    @Test
    public void capsDiscountAtAstrictPercent() {
        signIn("token-member-1");
        // A cap of 20 percent makes 500 allow at most 100.0.
        backend.store().obj("coupon_astrict").put("value", "20");
        FavorableManagementAty form = open(FavorableManagementAty.class, null);
        typeFull(form, "500", "最高可优惠100.0元");
        type(form, R.id.et_favorable_price_num, "180");
        // 180 exceeds the cap and is replaced by 100.0, while 60 is within it and stays as typed.
        assertEquals("100.0", text(form, R.id.et_favorable_price_num));
        type(form, R.id.et_favorable_price_num, "60");
        assertEquals("60", text(form, R.id.et_favorable_price_num));
        type(form, R.id.et_favorable_price_num, ".");
        // A lone dot in the discount is left as typed.
        assertEquals(".", text(form, R.id.et_favorable_price_num));
        type(form, R.id.et_buyfull_price_num, ".");
        // A full price that is not a number puts the discount hint back to its default text.
        assertEquals("请输入优惠价格", ((EditText) form.findViewById(R.id.et_favorable_price_num)).getHint().toString());
    }

    @Test
    public void withoutTheCapPercentTheDiscountStaysAndSavingSaysItFailed() {
        signIn("token-member-1");
        goOffline();
        FavorableManagementAty form = open(FavorableManagementAty.class, null);
        // Offline, the cap request fails, so no cap applies and a discount of 80 on 500 stays.
        waitUntil(() -> "请求失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        type(form, R.id.et_buyfull_price_num, "500");
        type(form, R.id.et_favorable_price_num, "80");
        assertEquals("80", text(form, R.id.et_favorable_price_num));
        type(form, R.id.et_favorable_quantity_num, "5");
        pick(form, R.id.rl_start_date, LocalDate.now().plusDays(1));
        pick(form, R.id.rl_finish_date, LocalDate.now().plusDays(2));
        // Saving offline fails with the same toast.
        assertEquals("请求失败", complete(form));
    }
}
