/*
 * Tests editing and saving the shop profile. Tests pick pictures written by the base class and
 * walk the sub-screens for company address, styles, experience, service area and guarantees, each
 * handing its choice back to ShoppingInfoAty. They then submit and read the backend's shops row.
 * Other cases cover reopening, missing fields, a shop with blank data, and network failure.
 */
package alsavo.com.decoratemaster.aty.my;

import android.os.Environment;
import android.widget.EditText;

import com.google.gson.JsonNull;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import administrator.example.com.framing.util.JumpParameter;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.ServiceGuaranteeAty;
import alsavo.com.decoratemaster.aty.ShopTestCase;
import alsavo.com.decoratemaster.aty.home.ServiceAreaAct;
import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShoppingInfoAtyTest extends ShopTestCase {

    /**
     * The load counts as done once rl has three rows and the title field shows the given text.
     */
    private ShoppingInfoAty openLoaded(String title) {
        ShoppingInfoAty shop = open(ShoppingInfoAty.class, null);
        waitUntil(() -> count(shop, R.id.rl) == 3 && text(shop, R.id.tv_identity_num).equals(title));
        return shop;
    }

    @Test
    public void editSubmitAndReopenShopInfo() throws Exception {
        // Four pictures are put on the phone for the pickers.
        writePictures(4);
        Row member = signIn("token-member-1");
        ShoppingInfoAty shop = openLoaded("匠心装饰·专注家装十五年");
        assertEquals("现代简约,新中式", text(shop, R.id.tv_gooda_style));
        ((EditText) shop.findViewById(R.id.tv_identity_num)).setText("匠心装饰·全包整装");
        // The effect picture is replaced with picture 3, then three more are added through the add
        // button in row 2 of rv_two.
        click(shop, R.id.iv_efect_picture);
        pickPictures(shop, 3);
        row(shop, R.id.rv_two, 2, R.id.iv_add_picture).performClick();
        pickPictures(shop, 0, 1, 2);
        // Border row 2 is saved as active_border "3".
        tap(shop, R.id.rl, 2);

        click(shop, R.id.rl_company_address);
        CompanyAdrAct address = follow(CompanyAdrAct.class);
        click(address, R.id.rl_area);
        SelectCityAgainAty city = follow(SelectCityAgainAty.class);
        waitUntil(() -> count(city, R.id.rv) == 3);
        // Top row 2, province row 1 and its only city give the address 河北省廊坊市广阳区 and city id 32.
        tap(city, R.id.rv, 2);
        waitUntil(() -> count(city, R.id.rv_sheng) == 2);
        tap(city, R.id.rv_sheng, 1);
        waitUntil(() -> count(city, R.id.rv_city) == 1);
        tap(city, R.id.rv_city, 0);
        ((EditText) address.findViewById(R.id.et_address)).setText("银河北路9号");
        click(address, R.id.tv_save);

        click(shop, R.id.rl_goodat_style);
        SelectGoodatTypeAty styles = follow(SelectGoodatTypeAty.class);
        waitUntil(() -> count(styles, R.id.rv) == 8);
        // Two more styles on top of the two already shown make four; a fifth tap is refused.
        tap(styles, R.id.rv, 2, 3);
        assertEquals("最多选择四个", toastAfter(() -> tap(styles, R.id.rv, 4)));
        click(styles, R.id.tv_right);

        click(shop, R.id.rl_work_experience);
        SelectWorkExperienceAty experience = follow(SelectWorkExperienceAty.class);
        waitUntil(() -> count(experience, R.id.rv) == 5);
        // Experience row 2 reads back as 3-5年.
        tap(experience, R.id.rv, 2);

        click(shop, R.id.rl_service_address);
        ServiceAreaAct area = follow(ServiceAreaAct.class);
        waitUntil(() -> count(area, R.id.recy02) == 4);
        tap(area, R.id.recy02, 2);
        click(area, R.id.tv_save);

        click(shop, R.id.rl_service_guarantee);
        ServiceGuaranteeAty guarantees = follow(ServiceGuaranteeAty.class);
        waitUntil(() -> count(guarantees, R.id.rv) == 5);
        // With row 2 the limit of three guarantees is reached, so row 3 is refused; service is
        // saved as 1,2,3.
        tap(guarantees, R.id.rv, 2);
        assertEquals("最多选择三个", toastAfter(() -> tap(guarantees, R.id.rv, 3)));
        click(guarantees, R.id.tv_right);

        ((EditText) shop.findViewById(R.id.et_area_num)).setText("720");
        click(shop, R.id.tv_right);
        waitDelayed(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful upload sets the member's shop_status to "2".
        assertEquals("2", member.str("shop_status"));
        Row saved = backend.store().find("shops", "m_id", "1");
        // Joined into one string so a mismatch shows all three values: border 3, guarantees 1,2,3
        // and city 32 from the address picker.
        assertEquals("3|1,2,3|32", saved.str("active_border") + "|" + saved.str("service") + "|" + saved.str("city"));

        ShoppingInfoAty again = openLoaded("匠心装饰·全包整装");
        assertEquals("现代简约,新中式,欧式,美式", text(again, R.id.tv_gooda_style));
        assertEquals("3-5年", text(again, R.id.tv_work_time));
        assertEquals("和平区, 河西区, 南开区", text(again, R.id.tv_city));
        assertEquals("河北省廊坊市广阳区银河北路9号", text(again, R.id.tv_company));
        assertEquals("已选择", text(again, R.id.tv_shuoming));
        assertEquals("720", text(again, R.id.et_area_num));
        assertEquals(4, count(again, R.id.rv_two));
        // Submitting with nothing changed is refused, so no second upload happens.
        assertEquals("店铺信息未改动", toastAfter(() -> click(again, R.id.tv_right)));

        // Saved untouched, the area screen hands back the regions it opened with.
        click(again, R.id.rl_service_address);
        ServiceAreaAct reopened = follow(ServiceAreaAct.class);
        waitUntil(() -> count(reopened, R.id.recy02) == 4);
        click(reopened, R.id.tv_save);
        assertEquals(saved.str("area_id") + "|" + saved.str("region_id"), again.area_id + "|" + again.region_id);
    }

    @Test
    public void aShopWithoutNormsBorderPicturesOrBorderListLoadsAndSaves() {
        writePictures(2);
        signIn("token-member-1");
        Row saved = backend.store().find("shops", "m_id", "1");
        // Blank norms and border, a null effect_pic and an empty border list must not stop the
        // load or the save.
        saved.put("norms", "");
        saved.put("active_border", "");
        saved.put("effect_pic", JsonNull.INSTANCE); // sent without the list
        backend.store().list("active_borders").clear();
        ShoppingInfoAty shop = open(ShoppingInfoAty.class, null);
        waitUntil(() -> text(shop, R.id.tv_identity_num).equals("匠心装饰·专注家装十五年") && !dialogShowing());
        ((EditText) shop.findViewById(R.id.et_area_num)).setText("720");
        // Two pictures are picked, then picture0 is deleted, so only one reaches the saved
        // effect_pic.
        row(shop, R.id.rv_two, 0, R.id.iv_add_picture).performClick();
        pickPictures(shop, 0, 1);
        // the first picked picture is gone from the phone before the upload
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "picture0.png").delete());
        click(shop, R.id.tv_right);
        // String.valueOf keeps the check from failing while no toast has been shown.
        waitDelayed(() -> "上传成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The 720 typed in et_area_num is saved as norms.
        assertEquals("720", saved.str("norms"));
        assertEquals(1, ((List<?>) saved.get("effect_pic")).size());
    }

    @Test
    public void anUploadWithTheNetworkDownClosesItsDialog() {
        signIn("token-member-1");
        ShoppingInfoAty shop = openLoaded("匠心装饰·专注家装十五年");
        ((EditText) shop.findViewById(R.id.tv_identity_num)).setText("匠心装饰·全包整装");
        // Offline after an edit, the upload fails; its dialog must close and the screen stay open.
        goOffline();
        click(shop, R.id.tv_right);
        waitDelayed(() -> "请求失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(dialogShowing());
        assertFalse(shop.isFinishing());
    }

    @Test
    public void newShopRefusesMissingTitleAndAddress() {
        signIn("token-member-4");
        // Member 4 has no shop yet, so the loaded title is empty.
        ShoppingInfoAty shop = openLoaded("");
        // Checks run in order: title first, then company address.
        assertEquals("请输入标题", toastAfter(() -> click(shop, R.id.tv_right)));
        ((EditText) shop.findViewById(R.id.tv_identity_num)).setText("王师傅水电");
        assertEquals("公司地址未选择", toastAfter(() -> click(shop, R.id.tv_right)));
        // A new shop has no service city yet: the area screen starts at the first city.
        click(shop, R.id.rl_service_address);
        ServiceAreaAct area = follow(ServiceAreaAct.class);
        waitUntil(() -> count(area, R.id.recy02) == 4);
        assertEquals(4, count(area, R.id.recy01));
        // A district of the first city, then another city: none of its districts is chosen.
        tap(area, R.id.recy02, 0);
        tap(area, R.id.recy01, 1);
        click(area, R.id.tv_save);
        // The second city's area id 21 with no region chosen gives "21|".
        assertEquals("21|", shop.area_id + "|" + shop.region_id);
    }

    @Test
    public void guaranteeListFailureClosesTheWaitDialog() {
        signIn("token-member-1");
        goOffline();
        // Opened directly with ser "1"; offline, the list request fails and the wait dialog must
        // close.
        open(ServiceGuaranteeAty.class, new JumpParameter().put("ser", "1"));
        waitUntil(() -> "请求失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(dialogShowing());
    }
}
