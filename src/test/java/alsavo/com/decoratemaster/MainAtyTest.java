package alsavo.com.decoratemaster;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alsavo.com.decoratemaster.dialog.BanBenDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MainAtyTest extends AppTestCase {

    @Test
    public void offersTheNewerVersionWithItsNoteAndOpensItsDownload() {
        MainAty main = open(MainAty.class, null);
        // The upgrade offer comes after a reply that arrives off the main thread, so the test
        // idles until that dialog is the latest one.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BanBenDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("版本升级", text(prompt.getWindow().getDecorView(), R.id.banben));
        assertEquals("1. 首页新增订单统计\n2. 优化店铺认证流程\n3. 修复已知问题", text(prompt.getWindow().getDecorView(), R.id.tv_beizhu));

        prompt.findViewById(R.id.tv_sure).performClick();
        assertFalse(prompt.isShowing());
        Intent download = started(main);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(backend.url() + "/pages/download", download.getDataString());
    }
}
