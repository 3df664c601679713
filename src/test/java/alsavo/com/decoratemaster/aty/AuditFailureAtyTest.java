/*
 * Opens the audit screen with each pending dai value to check its state text and that the submit
 * row is hidden. It then opens the screen through jump with a callback and the value shoperror.
 * Submitting there starts the shop info screen and hands dai=shop back to the caller.
 */
package alsavo.com.decoratemaster.aty;

import android.view.View;

import org.junit.Test;

import administrator.example.com.framing.util.JumpParameter;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.my.ShoppingInfoAty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AuditFailureAtyTest extends ShopTestCase {

    @Test
    public void saysEachStateAndSendsAFailedShopBackToItsInfo() {
        // dai[i] pairs with state[i], so the two arrays must keep the same length and order.
        String[] dai = {"dai", "daiIdCard"};
        String[] state = {"资料审核中", "实名认证审核中"};
        for (int i = 0; i < dai.length; i++) {
            AuditFailureAty audit = open(AuditFailureAty.class, new JumpParameter().put("dai", dai[i]));
            assertEquals(state[i], text(audit, R.id.tv_state));
            assertEquals(View.GONE, audit.findViewById(R.id.tv_submit).getVisibility());
        }
        // The home page's step opens it so; any screen stands for that caller here.
        SubmitSuccess caller = open(SubmitSuccess.class, null);
        JumpParameter[] answer = new JumpParameter[1];
        // answer is a one-slot array so the lambda can store the parameter handed back. follow
        // then builds the screen from the intent that jump queued on the application.
        caller.jump(AuditFailureAty.class, new JumpParameter().put("dai", "shoperror"), p -> answer[0] = p);
        AuditFailureAty failed = follow(AuditFailureAty.class);
        assertEquals("店铺审核失败", text(failed, R.id.tv_state));
        click(failed, R.id.tv_submit);
        assertEquals(ShoppingInfoAty.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
        assertEquals("shop", answer[0].getString("dai"));
    }
}
