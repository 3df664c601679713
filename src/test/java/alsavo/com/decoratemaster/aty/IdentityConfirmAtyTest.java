package alsavo.com.decoratemaster.aty;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import alsavo.com.decoratemaster.R;
import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IdentityConfirmAtyTest extends ShopTestCase {

    @Test
    public void sendsIdNumberAndFourPhotosAndRefusesABadNumber() throws Exception {
        // Five pictures are written, so positions 0 to 3 go to the four photos and position 4 to
        // the extra picture.
        writePictures(5);
        Row member = signIn("token-member-4");
        IdentityConfirmAty aty = open(IdentityConfirmAty.class, null);
        EditText number = aty.findViewById(R.id.et_edit_identity_card);
        assertEquals("请输入身份证号", toastAfter(() -> click(aty, R.id.tv_next)));
        // This number differs from the accepted one only in its last digit, and it is refused as
        // incorrect.
        number.setText("120101199003074568");
        assertEquals("请输入正确的身份证号", toastAfter(() -> click(aty, R.id.tv_next)));
        number.setText("120101199003074567");
        assertEquals("请上传身份证正面照", toastAfter(() -> click(aty, R.id.tv_next)));
        int[] photos = {R.id.iv_picture_pos, R.id.iv_picture_neg, R.id.iv_picture_hand, R.id.iv_business_license};
        for (int i = 0; i < photos.length; i++) {
            click(aty, photos[i]);
            pickPictures(aty, i);
        }
        row(aty, R.id.rv, 0, R.id.iv).performClick();
        pickPictures(aty, 4);
        assertEquals("提交成功，请等待审核", toastAfter(() -> click(aty, R.id.tv_next)));
        Row attest = backend.store().find("attests", "m_id", "4");
        assertEquals("120101199003074567", attest.str("idcard"));
        assertTrue(attest.str("licence").startsWith(backend.url()));
        assertEquals(1, backend.store().filter("other_pics", "m_id", "4").size());
        assertEquals("2", member.str("idcard_status"));
    }

    @Test
    public void addSlotShowsNoDeleteMarkAfterAPictureIsUnpicked() {
        writePictures(2);
        signIn("token-member-4");
        IdentityConfirmAty aty = open(IdentityConfirmAty.class, null);
        row(aty, R.id.rv, 0, R.id.iv).performClick();
        // Picking two pictures gives three entries. Picking again with only position 1 unpicks one
        // and leaves two, and the last entry then shows no delete mark.
        pickPictures(aty, 0, 1);
        assertEquals(3, count(aty, R.id.rv));
        row(aty, R.id.rv, 2, R.id.iv).performClick();
        pickPictures(aty, 1);
        assertEquals(2, count(aty, R.id.rv));
        assertEquals(View.GONE, row(aty, R.id.rv, 1, R.id.iv_delete).getVisibility());
    }
}
