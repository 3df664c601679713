/*
 * Drives the invite-a-friend screen under Robolectric: each test signs in as member 1, waits for
 * the invite code to load, then taps one entry and follows the activity it starts. The record
 * list, the rule page and the share sheet are checked against what the test backend serves. Shares
 * are counted through Platform.posts per platform name, and each test expects that list to grow by
 * one per tap.
 */
package alsavo.com.decoratemaster.aty.my;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import java.util.List;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.WebViewAty;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InviteFriendTest extends AppTestCase {

    /**
     * Shared start for every test: sign in, open the screen and block until the code view is
     * filled, because the code arrives after a load; the "DM000001" check also proves that the
     * backend matched the member to its code.
     */
    private InviteFriendAty openInvite() {
        signIn("token-member-1");
        InviteFriendAty invite = open(InviteFriendAty.class, null);
        TextView code = invite.findViewById(R.id.tv_invite_code_num);
        waitUntil(() -> code.getText().length() > 0);
        assertEquals("DM000001", code.getText().toString());
        return invite;
    }

    @Test
    public void showsInviteCodeAndRecord() {
        openInvite().findViewById(R.id.tv_invite_record).performClick();
        RecyclerView rv = follow(InviteFriendRecordAty.class).findViewById(R.id.rv);
        // The record list fills after its request returns, so the wait for exactly two rows comes
        // before any getChildAt call, which gives null for a row that is not laid out yet.
        waitUntil(() -> rv.getChildCount() == 2);
        assertEquals("吴设计", text(rv.getChildAt(0), R.id.tv_nick_name));
        assertEquals("+20.00", text(rv.getChildAt(0), R.id.tv_money));
        assertEquals("2025-03-20 15:00:00", text(rv.getChildAt(1), R.id.tv_date));
    }

    @Test
    public void opensTheRules() {
        openInvite().findViewById(R.id.tv_rule).performClick();
        WebViewAty rules = follow(WebViewAty.class);
        assertEquals("活动规则", text(rules, R.id.tv_center));
        // The WebView's loadDataWithBaseURL is recorded only once the rule text arrives; waiting
        // for a non-null record keeps the contains check below from failing on null.
        waitUntil(() -> shadowOf(rules.<android.webkit.WebView>findViewById(R.id.tv_web)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(rules.<android.webkit.WebView>findViewById(R.id.tv_web)).getLastLoadDataWithBaseURL().data.contains("邀请好友活动规则"));
    }

    @Test
    public void sharesToWechatMomentsAndQQ() {
        openInvite().findViewById(R.id.tv_link_friend).performClick();
        ShareAty share = follow(ShareAty.class);
        // The share screen shows a dialog while it prepares, and the taps are made only after that
        // dialog closes.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // buttons and platforms are parallel arrays: index 0 pairs the WeChat button with
        // Wechat.NAME, index 1 Moments and index 2 QQ.
        int[] buttons = {R.id.image_wx, R.id.image_py, R.id.image_qq};
        String[] platforms = {Wechat.NAME, WechatMoments.NAME, QQ.NAME};
        for (int i = 0; i < 3; i++) {
            // The count taken before the tap lets the check read only the new post at index
            // before, so earlier posts in the run don't matter; with 0 posts, the new one is at
            // index 0.
            int before = Platform.posts(platforms[i]).size();
            share.findViewById(buttons[i]).performClick();
            // Copied into a local because the lambda below can't capture the changing loop
            // variable i.
            String name = platforms[i];
            waitUntil(() -> Platform.posts(name).size() == before + 1);
            Platform.ShareParams post = Platform.posts(name).get(before);
            assertEquals("邀请你入驻，一起接装修订单", post.getTitle());
            assertTrue(post.getText().startsWith("我在这里接单"));
            assertEquals("https://www.service.example/share/index/m_id/1", post.getUrl());
        }
    }

    @Test
    public void sharesAgainWhenTheLogoCouldNotBeSaved() throws Exception {
        openInvite().findViewById(R.id.tv_link_friend).performClick();
        ShareAty share = follow(ShareAty.class);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With external storage removed and a plain file taking that name in the files directory,
        // the logo cannot be saved anywhere before sharing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertTrue(new File(share.getFilesDir(), "dskqxt").createNewFile()); // no folder can be made for it
        int before = Platform.posts(QQ.NAME).size();
        share.findViewById(R.id.image_qq).performClick();
        // A second tap checks that the failed save on the first tap does not block a later share:
        // both posts must arrive, so the count rises by two.
        share.findViewById(R.id.image_qq).performClick();
        waitUntil(() -> Platform.posts(QQ.NAME).size() == before + 2);
    }
}
