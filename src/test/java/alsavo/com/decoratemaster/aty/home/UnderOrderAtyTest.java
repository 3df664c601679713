/*
 * Checks that the under-construction list shows member 1's two sites with their state, and that
 * tapping the first opens AllOrderDetailsAty with the owner line and four stages.
 */
package alsavo.com.decoratemaster.aty.home;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import alsavo.com.decoratemaster.R;

import static org.junit.Assert.assertEquals;

public class UnderOrderAtyTest extends OrderTestCase {

    @Test
    public void listsTheSitesUnderConstructionAndOpensOne() {
        signIn("token-member-1");
        UnderOrderAty aty = open(UnderOrderAty.class, null);
        RecyclerView rv = aty.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null && rv.getChildCount() == 2);
        assertEquals("友谊路三居室 施工中", rowText(rv, 0, R.id.tv_title) + " " + rowText(rv, 0, R.id.tv_state));
        assertEquals("新港路两居室 施工中", rowText(rv, 1, R.id.tv_title) + " " + rowText(rv, 1, R.id.tv_state));
        row(rv, 0).performClick();
        AllOrderDetailsAty d = follow(AllOrderDetailsAty.class);
        RecyclerView stages = d.findViewById(R.id.rv_state);
        // Stages load after the page opens, so the wait is on four stage items; row 2 is the third
        // stage, 木工.
        waitUntil(() -> stages.getAdapter() != null && stages.getAdapter().getItemCount() == 4);
        assertEquals("陈女士    13900000101", text(d, R.id.tv_title));
        assertEquals("木工 施工结束", rowText(stages, 2, R.id.tv_leixing) + " " + rowText(stages, 2, R.id.tv_state));
    }
}
