package alsavo.com.decoratemaster.aty;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import administrator.example.com.framing.util.JumpParameter;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.my.FavorableManagementAddAty;
import alsavo.com.decoratemaster.aty.my.MyCollectionAty;
import alsavo.com.decoratemaster.aty.my.MyFansAty;
import alsavo.com.decoratemaster.aty.my.PayPledgeAty;
import alsavo.com.decoratemaster.aty.my.ShoppingInfoAty;
import alsavo.com.decoratemaster.tools.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class IdentificationAtyTest extends ShopTestCase {

    @Test
    public void hubShowsStatusesAndCountsAndOpensEntries() {
        signIn("token-member-1");
        IdentificationAty hub = open(IdentificationAty.class, new JumpParameter().put("count", "2"));
        // Waiting on the fan count lets the profile reply land before the other labels are read.
        waitUntil(() -> text(hub, R.id.tv_fans_num).equals("3"));
        assertEquals("已完善", text(hub, R.id.tv_not_perfect));
        assertEquals("已选择", text(hub, R.id.tv_unpaid));
        assertEquals("2", text(hub, R.id.tv_shoucang_num));
        // rows[i] must open screens[i]; getNextStartedActivity removes each intent it returns, so
        // every click is checked on its own.
        int[] rows = {R.id.rl_not_perfect, R.id.rl_zuopin, R.id.rl_discont, R.id.rl_fans, R.id.rl_shoucang};
        Class<?>[] screens = {ShoppingInfoAty.class, WorksAty.class, FavorableManagementAddAty.class, MyFansAty.class, MyCollectionAty.class};
        for (int i = 0; i < rows.length; i++) {
            click(hub, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void entriesFollowIdentityDepositAndSignIn() {
        signIn("token-member-4");
        IdentificationAty hub = open(IdentificationAty.class, new JumpParameter().put("count", "2"));
        waitUntil(() -> text(hub, R.id.tv_not_perfect).equals("未完善"));
        for (int row : new int[]{R.id.rl_not_perfect, R.id.rl_unpaid}) {
            // Reset before each click so the assertion sees this row's toast and not the previous
            // row's.
            ShadowToast.reset();
            click(hub, row);
            assertEquals("实名认证未完成！", ShadowToast.getTextOfLatestToast());
            // Null means the refused row started no screen.
            assertNull(shadowOf(hub).getNextStartedActivity());
        }
        // Only the login state is cleared, and the token stays set, yet the fans row now sends the
        // member to LoginAty.
        Config.setLoginState(false);
        click(hub, R.id.rl_fans);
        assertEquals(LoginAty.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        signIn("token-member-2");
        IdentificationAty second = open(IdentificationAty.class, new JumpParameter().put("count", "2"));
        waitUntil(() -> text(second, R.id.tv_unpaid).equals("待选择"));
        assertEquals("待审核", text(second, R.id.tv_not_perfect));
        click(second, R.id.rl_unpaid);
        assertEquals(PayPledgeAty.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        // Opened with count 1 instead of 2, the hub hides the deposit row.
        IdentificationAty fromHome = open(IdentificationAty.class, new JumpParameter().put("count", "1"));
        assertEquals(View.GONE, fromHome.findViewById(R.id.rl_unpaid).getVisibility());
    }

    @Test
    public void failedProfileClosesTheSpinner() {
        signIn("token-member-1");
        // goOffline points requests at a refusing port. toastAfter wraps open because the failure
        // toast can come while the screen is still being set up.
        goOffline();
        assertEquals("请求失败", toastAfter(() -> open(IdentificationAty.class, new JumpParameter().put("count", "2"))));
        assertFalse(dialogShowing());
    }
}
