/*
 * Exercises the work-contents list of one work (w_id) in Robolectric: adding an entry with
 * pictures through CompleteCompositionInfo, editing it, deleting it, and paging. The list reloads
 * when its activity is paused and resumed, so the tests come back through pause().resume() and
 * wait for the new count. The paging tests rely on pages of ten. Work 1 starts with three entries,
 * and the tests add rows to the backend store so the count spans more than one page.
 */
package alsavo.com.decoratemaster.aty.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import administrator.example.com.framing.util.JumpParameter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import alsavo.com.decoratemaster.R;
import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CompositionInfoAddandcompleteAtyTest extends WorksTestCase {

    @Test
    public void addEditAndDeleteAnEntry() throws Exception {
        signIn("token-member-1");
        ActivityController<CompositionInfoAddandcompleteAty> list = openContents("1");
        CompositionInfoAddandcompleteAty aty = list.get();
        RecyclerView rv = aty.findViewById(R.id.rv_composition_info);
        waitUntil(() -> count(rv) == 3);
        assertEquals("开工交底，水电定位完成", text(row(rv, 0), R.id.tv_content));
        // The rl of each entry holds its pictures; the first entry has two.
        assertEquals(2, count(row(rv, 0).findViewById(R.id.rl)));

        aty.findViewById(R.id.iv_add).performClick();
        CompleteCompositionInfo add = follow(CompleteCompositionInfo.class);
        ((EditText) add.findViewById(R.id.et_edit)).setText("吊顶完成");
        RecyclerView pictures = add.findViewById(R.id.rv);
        writePictures(3);
        grantCameraAndStorage();
        row(pictures, 0).performClick();
        pickPictures(add, 0, 1, 2);
        assertEquals(3, count(pictures));
        assertEquals("上传成功", toastAfter(() -> add.findViewById(R.id.tv_complete).performClick()));
        assertTrue(add.isFinishing());
        // The new entry is found in the store by its text, and all three picked pictures were
        // saved with it.
        Row entry = backend.store().find("work_contents", "content", "吊顶完成");
        assertEquals(3, ((List<?>) entry.get("img")).size());
        list.pause().resume();
        // Returning to the list reloads it, and the new entry is appended as row 3.
        waitUntil(() -> count(rv) == 4);
        assertEquals(3, count(row(rv, 3).findViewById(R.id.rl)));

        row(rv, 3).findViewById(R.id.iv_edit).performClick();
        CompleteCompositionInfo edit = follow(CompleteCompositionInfo.class);
        // The edit page fills in the entry's text after a request, so the test waits before
        // overwriting it.
        waitUntil(() -> text(edit, R.id.et_edit).equals("吊顶完成"));
        assertEquals(3, count(edit.findViewById(R.id.rv)));
        ((EditText) edit.findViewById(R.id.et_edit)).setText("吊顶与灯具完成");
        assertEquals("修改成功", toastAfter(() -> edit.findViewById(R.id.tv_complete).performClick()));
        // entry is the same stored Row, so the edit shows in it directly, and the three pictures
        // are kept.
        assertEquals("吊顶与灯具完成", entry.str("content"));
        assertEquals(3, ((List<?>) entry.get("img")).size());
        list.pause().resume();
        waitUntil(() -> count(rv) == 4 && text(row(rv, 3), R.id.tv_content).equals("吊顶与灯具完成"));

        row(rv, 3).findViewById(R.id.iv_delete).performClick();
        waitUntil(() -> count(rv) == 3);
        // Deleting removes the entry from the store as well as the list.
        assertEquals(null, backend.store().find("work_contents", "content", "吊顶与灯具完成"));
    }

    @Test
    public void afterLoadMoreAReturnOrADeleteReloadsFromTheFirstPage() {
        signIn("token-member-1");
        // Nine extra entries for work 1 make twelve: ten on page one and two on page two.
        for (int i = 0; i < 9; i++) {
            backend.store().list("work_contents").add(Row.of("id", "5" + i, "w_id", "1", "content", "第" + i + "条",
                    "img", new java.util.ArrayList<String>()));
        }
        ActivityController<CompositionInfoAddandcompleteAty> list = openContents("1");
        RecyclerView rv = list.get().findViewById(R.id.rv_composition_info);
        waitUntil(() -> count(rv) == 10);
        scrollToEnd(rv);
        waitUntil(() -> count(rv) == 12);
        list.pause().resume();
        // After a load-more, pause/resume must drop the second page and show page one only (10
        // rows, not 12).
        waitUntil(() -> count(rv) == 10);
        assertEquals("开工交底，水电定位完成", text(row(rv, 0), R.id.tv_content));

        scrollToEnd(rv);
        waitUntil(() -> count(rv) == 12);
        row(rv, 0).findViewById(R.id.iv_delete).performClick();
        // A delete likewise reloads from page one, and the entry that was second becomes first.
        waitUntil(() -> count(rv) == 10 && text(row(rv, 0), R.id.tv_content).equals("瓷砖铺贴完成，闭水试验合格"));
    }

    @Test
    public void afterFailedLoadsTheGesturesStillWorkAndAPageBuildsTheList() {
        signIn("token-member-1");
        goOffline();
        CompositionInfoAddandcompleteAty aty = openContents("1").get();
        SmartRefreshLayout sml = aty.findViewById(R.id.sml);
        RecyclerView rv = aty.findViewById(R.id.rv_composition_info);
        waitUntil(() -> ShadowToast.shownToastCount() == 2); // page 1, asked for twice, failed
        // A negative drag pulls up for the next page; offline it fails with this toast text, which
        // has an exclamation mark.
        assertEquals("请求失败!", toastAfter(() -> drag(sml, -300)));
        goOnline();
        drag(sml, -300); // a later page (empty) while page 1 never arrived
        waitUntil(() -> rv.getAdapter() != null);
        // A pull-down refresh then loads page 1 with the three original entries.
        drag(sml, 300);
        waitUntil(() -> count(rv) == 3);

        // A failed load-more gives its page back: the next one brings page 2.
        synchronized (backend.store()) {
            // Ten more rows make thirteen entries: page 1 holds ten and page 2 the other three.
            for (int i = 0; i < 10; i++) {
                backend.store().list("work_contents").add(Row.of("id", String.valueOf(100 + i), "w_id", "1",
                        "content", "内容" + i, "img", new java.util.ArrayList<String>()));
            }
        }
        drag(sml, 300);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        goOffline();
        assertEquals("请求失败!", toastAfter(() -> loadMore(rv, sml)));
        goOnline();
        drag(sml, -300);
        // 13 = 10 + 3, so the failed attempt did not move the page counter forward.
        waitUntil(() -> rv.getAdapter().getItemCount() == 13);
    }

    /**
     * Starts the activity with the work id in the JumpParameter extra. setup() creates, starts and
     * resumes it, and idle() lets the first load be issued. The controller is returned so tests
     * can pause and resume it.
     */
    private ActivityController<CompositionInfoAddandcompleteAty> openContents(String workId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompositionInfoAddandcompleteAty.class);
        intent.putExtra("framing.jumpParameter", JumpParameter.keep(new JumpParameter().put("w_id", workId)));
        ActivityController<CompositionInfoAddandcompleteAty> controller =
                Robolectric.buildActivity(CompositionInfoAddandcompleteAty.class, intent).setup();
        idle();
        return controller;
    }

    /**
     * Casts any View to RecyclerView so views found inside rows can be counted; a view of another
     * type throws ClassCastException.
     */
    private static int count(View rv) {
        return WorksTestCase.count((RecyclerView) rv);
    }
}
