/*
 * Drives the shop content screens end to end against the in-memory backend. The first test adds an
 * entry with a description and two pictures, edits its text, marks the content done on the shop
 * screen and then deletes the entry. The second test removes the picked picture file before
 * submitting and checks that the upload fails. Each screen is reached through the previous one by
 * `follow`, so the steps must run in this order. `backTo` stands in for returning to the details
 * screen.
 */
package alsavo.com.decoratemaster.aty.my;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.ShopTestCase;
import backend.Row;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ShoppingInfoDetailsAtyTest extends ShopTestCase {

    /**
     * Calls the details screen's resume step directly and then idles. This makes the details
     * screen reload after the completion screen closes, which the later waits depend on.
     */
    private void backTo(ShoppingInfoDetailsAty details) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(details);
        idle();
    }

    @Test
    public void addEditAndDeleteAnEntry() throws Exception {
        writePictures(2);
        signIn("token-member-4");
        ShoppingInfoAty shop = open(ShoppingInfoAty.class, null);
        click(shop, R.id.rl_shop_details);
        ShoppingInfoDetailsAty details = follow(ShoppingInfoDetailsAty.class);
        click(details, R.id.iv_add);
        CompleteShoppingInfoDetailsAty add = follow(CompleteShoppingInfoDetailsAty.class);
        // With an empty description, submitting is refused with the fill-in prompt before pictures
        // or the network are involved.
        assertEquals("请填写图片描述内容", toastAfter(() -> click(add, R.id.tv_complete)));
        ((EditText) add.findViewById(R.id.et_edit)).setText("水电改造 线管横平竖直");
        // Tapping the add cell in the first grid row opens the picker, so pictures 0 and 1 can be
        // chosen.
        row(add, R.id.rv, 0, R.id.iv_add_picture).performClick();
        pickPictures(add, 0, 1);
        assertEquals("添加成功", toastAfter(() -> click(add, R.id.tv_complete)));
        backTo(details);
        waitUntil(() -> count(details, R.id.rv_composition_info) == 1);
        // The new entry's inner picture list holds the two pictures picked above.
        assertEquals(2, ((RecyclerView) row(details, R.id.rv_composition_info, 0, R.id.rl)).getAdapter().getItemCount());

        row(details, R.id.rv_composition_info, 0, R.id.rl_edit).performClick();
        CompleteShoppingInfoDetailsAty edit = follow(CompleteShoppingInfoDetailsAty.class);
        waitUntil(() -> text(edit, R.id.et_edit).equals("水电改造 线管横平竖直"));
        // Once the entry has loaded, the edit grid holds three items, one more than the two saved
        // pictures.
        assertEquals(3, count(edit, R.id.rv));
        ((EditText) edit.findViewById(R.id.et_edit)).setText("水电改造 线管横平竖直 打压测试合格");
        assertEquals("修改成功", toastAfter(() -> click(edit, R.id.tv_complete)));
        Row entry = backend.store().find("shop_contents", "m_id", "4");
        // Only the text changed, so the stored entry still lists both pictures.
        assertEquals(2, ((List<?>) entry.get("content_pic")).size());
        backTo(details);
        // Waits until the first row's content text ends with the newly added words, which proves
        // that the reload shows the edit.
        waitUntil(() -> text(row(details, R.id.rv_composition_info, 0, 0), R.id.tv_content).endsWith("合格"));
        click(details, R.id.tv_complete);
        // After tapping complete, the shop screen marks its content line as filled.
        assertEquals("已填写", text(shop, R.id.tv_shop_content));

        // A fresh details screen shows that the entry was saved and gives a clean instance to
        // delete from.
        ShoppingInfoDetailsAty again = open(ShoppingInfoDetailsAty.class, null);
        waitUntil(() -> count(again, R.id.rv_composition_info) == 1);
        row(again, R.id.rv_composition_info, 0, R.id.rl_delete).performClick();
        // Deleting asks for confirmation in a dialog, and only tapping its sure button sends the
        // delete and shows the toast.
        assertEquals("删除成功", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick()));
        waitUntil(() -> count(again, R.id.rv_composition_info) == 0);
    }

    @Test
    public void aPictureGoneBeforeTheSubmitStopsIt() {
        writePictures(1);
        signIn("token-member-4");
        CompleteShoppingInfoDetailsAty add = open(CompleteShoppingInfoDetailsAty.class, null);
        ((EditText) add.findViewById(R.id.et_edit)).setText("水电改造");
        row(add, R.id.rv, 0, R.id.iv_add_picture).performClick();
        pickPictures(add, 0);
        // Deletes every file in the public pictures directory after the picture was picked, so the
        // chosen path no longer exists when the form is submitted.
        for (File f : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()) {
            f.delete();
        }
        assertEquals("上传失败", toastAfter(() -> click(add, R.id.tv_complete)));
        // The failed upload leaves the form open with no dialog showing, so the member can retry.
        assertFalse(add.isFinishing() || dialogShowing());
        // No entry reached the store for member 4.
        assertEquals(null, backend.store().find("shop_contents", "m_id", "4"));
    }
}
