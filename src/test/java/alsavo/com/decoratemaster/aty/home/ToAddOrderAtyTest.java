/*
 * Drives the order-to-be-contracted flow in Robolectric against the test backend. The
 * waiting-orders list opens a detail page, which leads to contract stage selection and then to the
 * contract form with its address, house-type and total fields. The first test checks each page's
 * data and validation toasts. It then reads the stored order and its contract back through the
 * backend to confirm what was sent. The second test checks that list loads failing offline leave
 * the list usable, so a later pull-down and load-more still fill it page by page.
 */
package alsavo.com.decoratemaster.aty.home;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.WorkPlaceAty;
import alsavo.com.decoratemaster.aty.my.SelectGoodatTypeOneAty;
import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ToAddOrderAtyTest extends OrderTestCase {

    @Test
    public void draftsTheContractOfAnOrderWaitingForItsSite() {
        signIn("token-member-1");
        grantCameraAndStorage();
        ToAddOrderAty list = open(ToAddOrderAty.class, null);
        RecyclerView rv = list.findViewById(R.id.rv);
        // The adapter check comes first because the child count is also zero before any load;
        // member 1 is expected to have exactly one order waiting here.
        waitUntil(() -> rv.getAdapter() != null && rv.getChildCount() == 1);
        assertEquals("刘先生    13900000102", rowText(rv, 0, R.id.tv_title));
        row(rv, 0).performClick();

        ToAddOrderDetailsAty details = follow(ToAddOrderDetailsAty.class);
        assertEquals("天津市南开区鞍山西道66号", text(details, R.id.tv_address));
        assertEquals("DM202504210002", text(details, R.id.tv_order_num));
        details.findViewById(R.id.tv_next).performClick();

        TheContractForAty stages = follow(TheContractForAty.class);
        RecyclerView stageRv = stages.findViewById(R.id.rv);
        // Stage rows 0 and 2 are tapped, but submitting is still refused until a paper contract
        // photo is attached.
        row(stageRv, 0).performClick();
        row(stageRv, 2).performClick();
        assertEquals("请上传纸质版合同照片", toastAfter(() -> stages.findViewById(R.id.tv_submit).performClick()));
        // Row 0 of rv_contract opens the picture picker, which then takes the two pictures written
        // just before.
        row((RecyclerView) stages.findViewById(R.id.rv_contract), 0).performClick();
        writePictures(2);
        pickPictures(stages, 0, 1);
        stages.findViewById(R.id.tv_submit).performClick();

        TheContractForTwoAty form = follow(TheContractForTwoAty.class);
        assertEquals("天津市南开区鞍山西道66号", text(form, R.id.tv_address));
        ((EditText) form.findViewById(R.id.tv_land_name)).setText("鞍山西道");
        // The counter shows typed length over the limit: 鞍山西道 is 4 characters, so 4/6.
        assertEquals("工地名称（4/6）", text(form, R.id.tv_land_name_qian));
        ((EditText) form.findViewById(R.id.et_mianji)).setText("86");
        ((EditText) form.findViewById(R.id.et_name)).setText("匠心装饰");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        form.findViewById(R.id.rl_didian).performClick();
        WorkPlaceAty place = follow(WorkPlaceAty.class);
        ((EditText) place.findViewById(R.id.et_address)).setText("天津市南开区鞍山西道66号3单元");
        place.findViewById(R.id.tv_sure).performClick();
        // The address chosen on WorkPlaceAty only reaches the form after pending main-thread work
        // runs, so idle() comes before the check.
        idle();
        assertEquals("天津市南开区鞍山西道66号3单元", text(form, R.id.tv_address));
        form.findViewById(R.id.rl_fangwu_leixing).performClick();
        SelectGoodatTypeOneAty houses = follow(SelectGoodatTypeOneAty.class);
        RecyclerView houseRv = houses.findViewById(R.id.rv);
        // The house-type page waits for its six rows; row 1 is 两室一厅, as the next check on the form
        // confirms.
        waitUntil(() -> houseRv.getChildCount() == 6);
        row(houseRv, 1).performClick();
        idle();
        assertEquals("两室一厅", text(form, R.id.tv_leixing));

        EditText money = form.findViewById(R.id.tv_all_money);
        money.setText("1999");
        // 1999 is one below the 2000 minimum, so the total is refused; 50000 passes and the form
        // finishes.
        assertEquals("订单总金额不得低于2000元", toastAfter(() -> form.findViewById(R.id.tv_submit).performClick()));
        money.setText("50000");
        assertEquals("合同已提交，等待业主付款", toastAfter(() -> form.findViewById(R.id.tv_submit).performClick()));
        assertTrue(form.isFinishing());

        // Order 2 is the one the list showed, and its contract_id leads to the contract the form
        // created.
        Row order = backend.store().find("orders", "order_id", "2");
        Row contract = (Row) backend.call("Contract/lookContract",
                Map.of("token", "token-member-1", "contract_id", order.str("contract_id"))).data;
        // y_money comes back with two decimals (50000 becomes 50000.00), and contract_pic holds
        // the two picked pictures.
        assertEquals("待付款 两室一厅 86 50000.00 2", order.str("status_name") + " " + contract.str("house") + " "
                + contract.str("num") + " " + contract.str("y_money") + " " + ((List<?>) contract.get("contract_pic")).size());
        assertEquals("[签订合同, 水电, 瓦工, 竣工验收]", names((List<?>) contract.get("work_info")));
        // Full payment, chosen from the start, is what is sent.
        assertEquals("1", order.str("pay_type"));
    }

    @Test
    public void failedLoadsEndTheDialogAndSpinnerAndLoseNoPage() {
        signIn("token-member-1");
        // Ten copies of order 2 with ids 900 to 909 make eleven waiting orders, so page one holds
        // ten and load-more brings the eleventh.
        Row waiting = backend.store().find("orders", "order_id", "2");
        for (int i = 0; i < 10; i++) {
            backend.store().list("orders").add(new Row(waiting).with("order_id", "90" + i));
        }
        goOffline();
        ToAddOrderAty list = open(ToAddOrderAty.class, null);
        RecyclerView rv = list.findViewById(R.id.rv);
        // Both first requests (start and resume) have failed.
        waitUntil(() -> !dialogShowing() && ShadowToast.shownToastCount() == 2);
        goOnline();
        // Online again, a downward drag refreshes the list and page one fills it with ten rows.
        drag(list.findViewById(R.id.sml), 2000);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);

        goOffline();
        // A failed load-more must not count its page as loaded, so the next online load-more still
        // brings row eleven.
        assertEquals("请求失败", toastAfter(() -> loadMore(rv, list.findViewById(R.id.sml))));
        goOnline();
        loadMore(rv, list.findViewById(R.id.sml));
        waitUntil(() -> rv.getAdapter().getItemCount() == 11);
    }

    /**
     * Joins each row's name in the layout List.toString uses, such as [a, b]; an empty list gives
     * just "]".
     */
    private static String names(List<?> work) {
        StringBuilder b = new StringBuilder();
        for (Object w : work) b.append(b.length() == 0 ? "[" : ", ").append(((Row) w).str("name"));
        return b.append("]").toString();
    }
}
