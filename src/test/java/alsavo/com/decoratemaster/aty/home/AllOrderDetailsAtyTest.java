/*
 * Exercises the site detail screen reached from the all-orders list. The tests apply to start a
 * stage with a date picker, finish a stage with uploaded photos, complete the work, change a stage
 * price and read its change log and the contract. They also read reviews, copy the order number,
 * chat, agree to a refund and delete a lapsed order. Each test starts from the list opened in the
 * @Before method and reaches a detail through the detail helper, which filters the list, taps a
 * row and waits for the stage list to reach a given size. The stages field is set by that helper
 * on every call, so it always refers to the last detail opened.
 */
package alsavo.com.decoratemaster.aty.home;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RatingBar;

import com.bigkoo.pickerview.TimePickerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.BaseInfoAty;
import alsavo.com.decoratemaster.aty.ChatAty;
import alsavo.com.decoratemaster.aty.RecordChangeAty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AllOrderDetailsAtyTest extends OrderTestCase {
    /**
     * The all-orders list opened before each test; every detail screen in these tests is reached
     * from it.
     */
    private AllOrderAty list;
    /**
     * The stage list of the detail screen last opened by detail; it is replaced on each call.
     */
    private RecyclerView stages;

    @Before
    public void openTheOrders() {
        signIn("token-member-1");
        // Camera and storage are granted before any screen opens, since later steps pick and
        // upload pictures.
        grantCameraAndStorage();
        list = open(AllOrderAty.class, null);
    }

    /** Opens the order titled so at `position` under the pop-up's entry (0 全部) and waits for its site. */
    private AllOrderDetailsAty detail(int entry, int position, String title, int stageCount) {
        RecyclerView rv = list.findViewById(R.id.rv);
        filter(list, entry);
        // Each retry checks that the adapter has enough rows and scrolls the target into view,
        // because the filter may still be reloading and rowText yields an empty string for a row
        // not yet laid out.
        waitUntil(() -> {
            if (rv.getAdapter() == null || rv.getAdapter().getItemCount() <= position) return false;
            rv.scrollToPosition(position);
            return rowText(rv, position, R.id.tv_title).equals(title);
        });
        row(rv, position).performClick();
        AllOrderDetailsAty d = follow(AllOrderDetailsAty.class);
        stages = d.findViewById(R.id.rv_state);
        // A stageCount of 0 matches a detail whose stage adapter is set but empty, as for the
        // lapsed order at the end.
        waitUntil(() -> stages.getAdapter() != null && stages.getAdapter().getItemCount() == stageCount);
        return d;
    }

    @Test
    public void appliesToStartFinishesAStageWithPhotosAndCompletes() {
        // Filter entry 1, row 1 is an order whose first stage is paid and whose second stage can
        // apply to start.
        AllOrderDetailsAty d = detail(1, 1, "红旗路一居室", 4);
        assertEquals("工地名称：红旗路一居室", text(d, R.id.tv_land_name));
        assertEquals("对方已支付", rowText(stages, 0, R.id.tv_zi_state));
        assertEquals("申请开工", rowText(stages, 1, R.id.tv_state));
        row(stages, 1).findViewById(R.id.tv_state).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(TimePickerView.ID_DATE_PICKER)).updateDate(2025, 5, 1);
        assertEquals("申请成功，等待业主同意", toastAfter(() -> picker.findViewById(TimePickerView.ID_SUBMIT).performClick()));
        waitUntil(() -> rowText(stages, 1, R.id.tv_state).equals("等待对方同意"));
        assertEquals("开工日期：2025-06-01", rowText(stages, 1, R.id.tv_time));
        d.finish();

        AllOrderDetailsAty under = detail(2, 0, "友谊路三居室", 4);
        assertEquals("施工中", rowText(stages, 2, R.id.tv_zi_state));
        // The tap's toast comes before the confirmation; after confirm, two pictures are written
        // and picked, and the upload toast follows.
        assertEquals("施工结束，等待业主验收",
                toastAfter(() -> row(stages, 2).findViewById(R.id.tv_state).performClick()));
        confirm();
        // Pictures 0 and 1 become the stage's photos, which are counted in the row's nested img
        // list.
        writePictures(2);
        assertEquals("上传成功", toastAfter(() -> pickPictures(under, 0, 1)));
        waitUntil(() -> rowText(stages, 2, R.id.tv_state).equals("等待对方验收")
                && ((RecyclerView) row(stages, 2).findViewById(R.id.img)).getAdapter().getItemCount() == 2);
        under.finish();

        AllOrderDetailsAty done = detail(2, 1, "新港路两居室", 3);
        // The complete button hides itself as soon as completion is confirmed, before any photo is
        // picked.
        View complete = done.findViewById(R.id.tv_jiaru);
        assertEquals("立即竣工", text(done, R.id.tv_jiaru));
        complete.performClick();
        confirm();
        assertEquals(View.GONE, complete.getVisibility());
        writePictures(1);
        assertEquals("已竣工，等待业主验收", toastAfter(() -> pickPictures(done, 0)));
        RecyclerView photos = done.findViewById(R.id.rv_img);
        waitUntil(() -> photos.getAdapter().getItemCount() == 1 && rowText(stages, 2, R.id.tv_state).equals("等待对方验收"));
    }

    @Test
    public void offlineRequestsEndTheirDialogAndSaySo() {
        // Entry 2, row 0 is a stage under way; offline, both the stage tap and the screen's own
        // state button must end with the failure toast and no lingering wait dialog.
        AllOrderDetailsAty d = detail(2, 0, "友谊路三居室", 4);
        goOffline();
        assertEquals("请求失败", toastAfter(() -> row(stages, 2).findViewById(R.id.tv_state).performClick()));
        assertFalse(dialogShowing());
        assertEquals("请求失败", toastAfter(() -> d.findViewById(R.id.tv_state).performClick()));
        d.finish();

        // Reopening a detail from the list while still offline must also close its loading dialog.
        row((RecyclerView) list.findViewById(R.id.rv), 0).performClick();
        follow(AllOrderDetailsAty.class);
        waitUntil(() -> !dialogShowing());
    }

    @Test
    public void changesAStagePriceAndShowsTheLogAndTheContract() {
        // Entry 1, row 0 is a four-stage order whose second stage still waits for payment, so its
        // price can change, while the last stage's edit icon is hidden.
        AllOrderDetailsAty d = detail(1, 0, "围堤道三居室", 4);
        assertEquals("等待付款", rowText(stages, 1, R.id.tv_state));
        assertEquals(View.GONE, row(stages, 3).findViewById(R.id.iv_update_money).getVisibility());
        row(stages, 1).findViewById(R.id.iv_update_money).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The price dialog shows the stage's current amount with two decimals.
        assertEquals("21000.00", text(dialog.findViewById(android.R.id.content), R.id.tv_yuan_num));
        ((EditText) dialog.findViewById(R.id.et_xian_money)).setText("22500");
        assertEquals("修改成功", toastAfter(() -> dialog.findViewById(R.id.tv_sure).performClick()));
        // The stage row shows the entered 22500 reformatted as ¥22500.00.
        waitUntil(() -> rowText(stages, 1, R.id.tv_money).equals("¥22500.00"));

        d.findViewById(R.id.tv_jine_bian).performClick();
        RecordChangeAty log = follow(RecordChangeAty.class);
        RecyclerView logs = log.findViewById(R.id.rv);
        waitUntil(() -> logs.getAdapter() != null && logs.getChildCount() == 1);
        // The change log's single row joins the stage name with its old and new amounts.
        assertEquals("水电 21000.00 22500.00", rowText(logs, 0, R.id.tv_name) + " "
                + rowText(logs, 0, R.id.tv_yuan_jie_num) + " " + rowText(logs, 0, R.id.tv_gai_jie_num));

        row(stages, 0).findViewById(R.id.tv_state).performClick();
        BaseInfoAty contract = follow(BaseInfoAty.class);
        // Waits for the contract amount to load, then checks the name, house style and owner
        // fields; the owner label keeps its padding spaces.
        waitUntil(() -> text(contract, R.id.tv_y_money).equals("61500.00"));
        assertEquals("围堤道三居室 三室两厅 姓    名：    孙女士", text(contract, R.id.tv_land_name) + " "
                + text(contract, R.id.tv_house_style) + " " + text(contract, R.id.tv_ye_name));
        assertEquals(4, ((RecyclerView) contract.findViewById(R.id.rv_pro)).getAdapter().getItemCount());
    }

    @Test
    public void reviewsCopyChatRefundAndDelete() {
        // Entry 4, row 0 is a finished order with one review.
        AllOrderDetailsAty d = detail(4, 0, "南京路两居室", 3);
        d.findViewById(R.id.tv_right).performClick();
        EvaluateAty reviews = follow(EvaluateAty.class);
        RecyclerView rv = reviews.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null && rv.getChildCount() == 1);
        assertEquals("孙女士", rowText(rv, 0, R.id.tv_name));
        // The rating bar must show exactly five stars, as the delta is 0.
        assertEquals(5f, ((RatingBar) row(rv, 0).findViewById(R.id.rc_rate)).getRating(), 0f);

        assertEquals("复制订单号成功", toastAfter(() -> d.findViewById(R.id.tv_copy).performClick()));
        ClipboardManager clip = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the order number on the system clipboard.
        assertEquals("DM202503150003", clip.getPrimaryClip().getItemAt(0).getText().toString());
        d.findViewById(R.id.tv_state).performClick();
        ChatAty chatAty = follow(ChatAty.class);
        // Chat opens with the other party's id in the userId extra and their name in the title.
        assertEquals("103m", chatAty.getIntent().getStringExtra("userId"));
        assertEquals("孙女士", text(chatAty, R.id.tv_center));
        ((EditText) chatAty.findViewById(R.id.et_content)).setText("明天上午验收");
        chatAty.findViewById(R.id.tv_send).performClick();
        // Sending puts the typed message in the first row of the chat list.
        assertEquals("明天上午验收", rowText((RecyclerView) chatAty.findViewById(R.id.rv), 0, R.id.tv_content));
        d.finish();

        // Entry 5 is a refund request that shows its reason and amount; agreeing to it finishes
        // the detail screen.
        AllOrderDetailsAty refund = detail(5, 0, "中山路两居室", 3);
        assertEquals("工期无法确定 ¥7200.00", text(refund, R.id.tv_tui_resule) + " " + text(refund, R.id.tv_tui_money));
        assertEquals("已同意退款", toastAfter(() -> refund.findViewById(R.id.tv_jiaru).performClick()));
        assertTrue(refund.isFinishing());

        // Entry 0, row 9 has no stages; its button offers deletion, and a confirmed delete
        // finishes the screen.
        AllOrderDetailsAty lapsed = detail(0, 9, "陈女士", 0);
        assertEquals("删除订单", text(lapsed, R.id.tv_jiaru));
        lapsed.findViewById(R.id.tv_jiaru).performClick();
        assertEquals("删除成功", toastAfter(this::confirm));
        assertTrue(lapsed.isFinishing());
    }
}
