/*
 * Tests member 1's fans, collection and invite-record lists. It covers paging in tens with
 * pull-down refresh and load-more, the rows shown, recovery from loads that failed offline, and
 * the empty view. failedPagesAreAskedForAgain runs the same offline-then-online sequence on each
 * list class.
 */
package alsavo.com.decoratemaster.aty.my;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.R;
import backend.Row;

import static org.junit.Assert.assertEquals;

public class FansAndCollectionTest extends AppTestCase {

    @Test
    public void fansListRefreshesAndLoadsMore() {
        signIn("token-member-1");
        // Nine extra fans make twelve: ten on page one and two on page two.
        for (int i = 0; i < 9; i++) {
            backend.store().list("fans").add(Row.of("f_id", "1", "m_id", "102", "create_time", "2025-01-0" + (i + 1) + " 08:00:00"));
        }
        MyFansAty fans = open(MyFansAty.class, null);
        RecyclerView rv = fans.findViewById(R.id.rv);
        waitUntil(() -> rv.getChildCount() > 0 && rv.getAdapter().getItemCount() == 10);
        assertEquals("孙女士", text(rv.getChildAt(0), R.id.tv_name));

        rv.scrollBy(0, 5000);
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);

        // Fans of member 103 are removed before the refresh, so the refresh must replace the list:
        // ten rows again and a different first name.
        backend.store().list("fans").removeIf(f -> f.is("m_id", "103"));
        // Scrolling to the top first makes the downward drag a refresh rather than a load-more.
        rv.scrollToPosition(0);
        idle();
        drag(fans.findViewById(R.id.sml), 300);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10 && rv.getChildCount() > 0);
        assertEquals("刘先生", text(rv.getChildAt(0), R.id.tv_name));
    }

    @Test
    public void collectionListShowsWhoAndWhen() {
        signIn("token-member-1");
        MyCollectionAty collection = open(MyCollectionAty.class, null);
        RecyclerView rv = collection.findViewById(R.id.rv);
        waitUntil(() -> rv.getChildCount() == 2);
        assertEquals("孙女士", text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("2025-04-12 20:00:00", text(rv.getChildAt(0), R.id.tv_date));
        assertEquals("陈女士", text(rv.getChildAt(1), R.id.tv_name));
    }

    /**
     * Offline: the first page and a refresh fail, and so does a load-more; online again, the next
     * load-more brings page 2 (the two oldest of twelve rows) into a list made for it.
     */
    private void failedPagesAreAskedForAgain(Class<? extends Activity> cls) {
        goOffline();
        Activity[] aty = new Activity[1];
        // The activity is kept in a one-element array because a lambda cannot assign a local
        // variable.
        assertEquals("请求失败", toastAfter(() -> aty[0] = open(cls, null)));
        View sml = aty[0].findViewById(R.id.sml);
        RecyclerView rv = aty[0].findViewById(R.id.rv);
        assertEquals("请求失败", toastAfter(() -> drag(sml, 300)));
        // The failed pull leaves the list with no vertical offset.
        assertEquals(0f, rv.getTranslationY(), 0f);
        assertEquals("请求失败", toastAfter(() -> drag(sml, -300)));
        goOnline();
        drag(sml, -300);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals(0f, rv.getTranslationY(), 0f);
    }

    @Test
    public void failedPagesStopTheIndicatorAndAreAskedForAgain() {
        signIn("token-member-1");
        for (int i = 0; i < 10; i++) {
            String time = "2025-01-1" + i + " 08:00:00";
            // Fans get one row fewer than the other lists, so each list ends with twelve rows and
            // page 2 holds two.
            if (i < 9) backend.store().list("fans").add(Row.of("f_id", "1", "m_id", "102", "create_time", time));
            backend.store().list("collects").add(Row.of("f_id", "1", "m_id", "101", "create_time", time, "pic", ""));
            backend.store().list("invites").add(Row.of("m_id", "1", "nickname", "王师傅", "head_pic", "", "money", "20.00", "create_time", time));
        }
        failedPagesAreAskedForAgain(MyFansAty.class);
        failedPagesAreAskedForAgain(MyCollectionAty.class);
        failedPagesAreAskedForAgain(InviteFriendRecordAty.class);
    }

    /** The text of the list's only row, a shown empty view. */
    private String emptyText(RecyclerView rv) {
        waitUntil(() -> rv.getChildCount() == 1 && rv.getChildAt(0).isShown());
        // The empty view lies two ViewGroups deep inside the only row, and the text is the first
        // child at each level.
        return ((TextView) ((ViewGroup) ((ViewGroup) rv.getChildAt(0)).getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void emptyListsShowTheEmptyView() {
        // Member 3 has no fans, collections or invites, so each list shows only its empty view.
        signIn("token-member-3");
        assertEquals("暂无数据", emptyText(open(MyFansAty.class, null).findViewById(R.id.rv)));
        assertEquals("暂无数据", emptyText(open(MyCollectionAty.class, null).findViewById(R.id.rv)));
        assertEquals("暂无邀请记录", emptyText(open(InviteFriendRecordAty.class, null).findViewById(R.id.rv)));
    }
}
