package alsavo.com.decoratemaster.aty;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import alsavo.com.decoratemaster.R;
import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IdentityManagementAtyTest extends ShopTestCase {

    /**
     * Waits until the phone field holds the given number, the sign that the loaded profile has
     * reached the screen before the test types over it.
     */
    private IdentityManagementAty openLoaded(String phone) {
        IdentityManagementAty aty = open(IdentityManagementAty.class, null);
        waitUntil(() -> text(aty, R.id.et_phone).equals(phone));
        return aty;
    }

    private static void type(IdentityManagementAty aty, int id, String text) {
        ((EditText) aty.findViewById(id)).setText(text);
    }

    @Test
    public void submitIdentityThenReopenShowsWhatWasSent() throws Exception {
        // Positions 0 to 2 go to the three identity photos, and 3 and 4 to the extra pictures.
        writePictures(5);
        Row member = signIn("token-member-4");
        IdentityManagementAty aty = openLoaded("13800000004");
        type(aty, R.id.et_gongsi_name, "津南建筑装饰有限公司");
        type(aty, R.id.et_fill_name, "王建国");
        type(aty, R.id.et_fill_brief, "水电瓦木一站式施工");
        type(aty, R.id.et_edit_identity_card, "120101199003074567");
        int[] photos = {R.id.iv_picture_pos, R.id.iv_picture_neg, R.id.iv_picture_hand};
        for (int i = 0; i < photos.length; i++) {
            click(aty, photos[i]);
            pickPictures(aty, i);
        }
        row(aty, R.id.rv, 0, R.id.iv).performClick();
        pickPictures(aty, 3, 4);
        click(aty, R.id.tv_save);
        waitDelayed(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SubmitSuccess.class.getName(), shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
        // The store row is read live, so the status written by the submission shows here directly.
        assertEquals("2", member.str("idcard_status"));
        assertTrue(backend.store().find("attests", "m_id", "4").str("idcard_hand").startsWith(backend.url()));

        IdentityManagementAty again = openLoaded("13800000004");
        assertEquals("津南建筑装饰有限公司", text(again, R.id.et_gongsi_name));
        assertEquals("王建国", text(again, R.id.et_fill_name));
        assertEquals("120101199003074567", text(again, R.id.et_edit_identity_card));
        // Three entries: the two extra pictures sent before, plus one more entry, as in the
        // confirmation screen's test where two picks gave three.
        assertEquals(3, count(again, R.id.rv));
    }

    @Test
    public void missingFieldsPhotosAndCodesAreRefused() {
        signIn("token-member-4");
        IdentityManagementAty aty = openLoaded("13800000004");
        // The company name is cleared first so it is the first refusal, whatever the loaded
        // profile put there.
        type(aty, R.id.et_gongsi_name, "");
        assertEquals("请输入公司名称", toastAfter(() -> click(aty, R.id.tv_save)));
        type(aty, R.id.et_gongsi_name, "津南建筑装饰有限公司");
        assertEquals("请输入姓名", toastAfter(() -> click(aty, R.id.tv_save)));
        type(aty, R.id.et_fill_name, "王建国");
        type(aty, R.id.et_fill_brief, "水电瓦木一站式施工");
        type(aty, R.id.et_edit_identity_card, "120101199003074567");
        assertEquals("请上传身份证正面照", toastAfter(() -> click(aty, R.id.tv_save)));

        // Member 1 has a phone already. Typing a different one requires a code, and the wrong code
        // 0000 leaves that member's idcard_status at 1.
        signIn("token-member-1");
        IdentityManagementAty known = openLoaded("13800000001");
        type(known, R.id.et_phone, "13900000999");
        assertEquals("请输入验证码", toastAfter(() -> click(known, R.id.tv_save)));
        type(known, R.id.et_code, "0000");
        assertEquals("验证码错误", toastAfter(() -> click(known, R.id.tv_save)));
        assertEquals("1", backend.store().memberById("1").str("idcard_status"));
    }

    @Test
    public void otherPicturesCanBeAddedWhenTheLoadFails() {
        signIn("token-member-1");
        // The load fails offline, yet the list still holds one entry, and tapping it asks for a
        // picker result.
        goOffline();
        IdentityManagementAty aty = open(IdentityManagementAty.class, null);
        waitUntil(() -> count(aty, R.id.rv) == 1);
        assertEquals("请连接网络", String.valueOf(ShadowToast.getTextOfLatestToast()));
        row(aty, R.id.rv, 0, R.id.iv).performClick();
        assertNotNull(shadowOf(aty).getNextStartedActivityForResult());
    }

    @Test
    public void refusedPicturesAreNotReportedAsUploaded() {
        Row member = signIn("token-member-1");
        IdentityManagementAty aty = openLoaded("13800000001");
        // Member 1 starts with saved pictures, which give three entries here.
        waitUntil(() -> count(aty, R.id.rv) == 3);
        click(aty, R.id.tv_save);
        waitUntil(() -> "2".equals(member.str("idcard_status")));
        // Changing the member's token after idcard_status turns 2 makes the requests sent after
        // that point carry a token the store no longer has. The change is made while holding the
        // store's monitor.
        synchronized (backend.store()) {
            member.put("token", "token-gone");
        }
        // Reset so that only a toast from the later requests counts.
        ShadowToast.reset();
        waitDelayed(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The refused upload leaves the screen open.
        assertFalse(aty.isFinishing());
    }

    @Test
    public void otherPicturesAreDeletedOneAfterAnother() {
        signIn("token-member-1");
        IdentityManagementAty aty = open(IdentityManagementAty.class, null);
        waitUntil(() -> count(aty, R.id.rv) == 3);
        // Each delete takes the first entry, so two deletes remove member 1's two saved pictures
        // and leave none in the store for m_id 1.
        assertEquals("删除成功", toastAfter(() -> row(aty, R.id.rv, 0, R.id.iv_delete).performClick()));
        assertEquals("删除成功", toastAfter(() -> row(aty, R.id.rv, 0, R.id.iv_delete).performClick()));
        assertTrue(backend.store().filter("other_pics", "m_id", "1").isEmpty());
    }
}
