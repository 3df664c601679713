/*
 * Checks the personal dynamic screen: for a signed-in member it lists three rows, newest first,
 * and with a stale sign-in it shows the backend's refusal as a toast.
 */
package alsavo.com.decoratemaster.aty;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.R;

import static org.junit.Assert.assertEquals;

public class PersonalDynamicAtyTest extends AppTestCase {

    @Test
    public void listsTheMembersDynamicsNewestFirst() {
        signIn("token-member-1");
        PersonalDynamicAty aty = open(PersonalDynamicAty.class, null);
        RecyclerView rv = aty.findViewById(R.id.rv);
        // The adapter is set only once the data arrives, so both it and the three laid-out rows
        // are awaited.
        waitUntil(() -> rv.getAdapter() != null && rv.getChildCount() == 3);
        assertEquals("个人动态", text(aty, R.id.tv_center));
        View first = rv.getChildAt(0);
        assertEquals("新增收藏", text(first, R.id.tv_name));
        assertEquals("孙女士", text(first, R.id.tv_zhuangtai));
        assertEquals("2025-04-12 20:00:00", text(first, R.id.tv_date));
        assertEquals("收藏了你的店铺", text(first, R.id.tv_content));
    }

    @Test
    public void expiredSignInShowsTheBackendsMessage() {
        signIn("token-member-1");
        // Changing the stored token leaves the client's token matching no member, so the screen's
        // request is refused.
        backend.store().memberByToken("token-member-1").put("token", "other");
        assertEquals("登录已失效，请重新登录", toastAfter(() -> open(PersonalDynamicAty.class, null)));
    }
}
