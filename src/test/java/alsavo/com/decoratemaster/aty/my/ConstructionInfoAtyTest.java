/*
 * Tests ConstructionInfoAty, the form that adds or edits a work. Its title, pictures, styles, area
 * and start/finish dates are each set on the form or on their own page, through the chooseStyles
 * and typeArea helpers or a date picker. Adding leads on to the new work's contents page. Editing
 * an existing work labels the button 完成 instead of 下一步 and saves in place. A validation test walks
 * the required fields in the order the form checks them and confirms the store is unchanged.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.WorksAty;
import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConstructionInfoAtyTest extends WorksTestCase {

    @Test
    public void addWorkThenItsContentsOpen() throws Exception {
        signIn("token-member-1");
        WorksAty works = open(WorksAty.class, null);
        RecyclerView grid = works.findViewById(R.id.rv);
        // Member 1's works fill eleven cells, and row 0 opens a blank form, as its 下一步 label
        // shows.
        waitUntil(() -> count(grid) == 11);
        row(grid, 0).performClick();
        ConstructionInfoAty aty = follow(ConstructionInfoAty.class);
        assertEquals("下一步", text(aty, R.id.tv_next));

        ((EditText) aty.findViewById(R.id.ev_write_title)).setText("红桥区两居室");
        // The counter counts characters: 红桥区两居室 is 6, against a limit of 30.
        assertEquals("作品标题（6/30）", text(aty, R.id.tv_title));
        writePictures(2);
        grantCameraAndStorage();
        row(aty.findViewById(R.id.rv), 0).performClick();
        pickPictures(aty, 0, 1);
        // The picture grid shows one cell more than the pictures picked: two pictures, three
        // cells.
        assertEquals(3, count(aty.findViewById(R.id.rv)));
        // Style rows 0 and 4 are stored as ids 1 and 5 and shown as 现代简约,北欧.
        chooseStyles(aty, 0, 4);
        typeArea(aty, "96");
        // pickDate takes a 1-based month: (2024, 3, 1) shows as 2024-03-01.
        pickDate(aty, R.id.rl_start_date, 2024, 3, 1);
        pickDate(aty, R.id.rl_finish_date, 2024, 5, 20);
        assertEquals("现代简约,北欧", text(aty, R.id.tv_select_goodat_style));
        assertEquals("96", text(aty, R.id.tv_select_structure_area));
        assertEquals("2024-03-01", text(aty, R.id.tv_select_start_date));

        assertEquals("添加成功", toastAfter(() -> aty.findViewById(R.id.tv_next).performClick()));
        Row work = backend.store().find("works", "title", "红桥区两居室");
        // decoration joins the style ids with commas, and m_id is the signed-in member's id, 1.
        assertEquals("1,5|96|2024-03-01|2024-05-20|1", String.join("|", work.str("decoration"), work.str("area"),
                work.str("star_time"), work.str("end_time"), work.str("m_id")));
        List<?> pics = (List<?>) work.get("pic");
        assertEquals(2, pics.size());
        // The file name after the last slash of the stored picture path must name an upload that
        // holds bytes.
        String name = pics.get(0).toString().substring(pics.get(0).toString().lastIndexOf('/') + 1);
        assertTrue(backend.store().upload(name).bytes.length > 0);
        CompositionInfoAddandcompleteAty contents = follow(CompositionInfoAddandcompleteAty.class);
        // The contents page receives the id of the work just created as its w_id.
        assertEquals(work.str("id"), contents.getParameter().getString("w_id"));
        assertTrue(aty.isFinishing());
    }

    @Test
    public void eachMissingFieldAndEndBeforeStartAreRefused() throws Exception {
        signIn("token-member-1");
        ConstructionInfoAty aty = open(ConstructionInfoAty.class, null);
        assertEquals("作品标题不能为空", next(aty));
        ((EditText) aty.findViewById(R.id.ev_write_title)).setText("标题");
        assertEquals("擅长风格不能为空", next(aty));
        chooseStyles(aty, 1);
        assertEquals("建筑面积不能为空", next(aty));
        // An area typed as empty is refused in the same way as no area at all.
        typeArea(aty, "");
        assertEquals("建筑面积不能为空", next(aty));
        typeArea(aty, "80");
        assertEquals("开始日期不能为空", next(aty));
        pickDate(aty, R.id.rl_start_date, 2024, 10, 9);
        assertEquals("结束日期不能为空", next(aty));
        pickDate(aty, R.id.rl_finish_date, 2024, 9, 30);
        // A finish date before the start is refused; equal dates pass this check, as the next step
        // shows.
        assertEquals("开始时间不能大于结束时间", next(aty));
        pickDate(aty, R.id.rl_finish_date, 2024, 10, 9);
        assertEquals("标题图片不能为空", next(aty));
        // The store still holds twelve works, so none of the refused saves went through.
        assertEquals(12, backend.store().list("works").size());
    }

    @Test
    public void editWorkAndSave() throws Exception {
        signIn("token-member-1");
        WorksAty works = open(WorksAty.class, null);
        RecyclerView grid = works.findViewById(R.id.rv);
        waitUntil(() -> count(grid) == 11);
        row(grid, 1).performClick();
        ConstructionInfoAty aty = follow(ConstructionInfoAty.class);
        // Row 1 is work 11, whose fields fill in after a request.
        waitUntil(() -> text(aty, R.id.ev_write_title).equals("欧式轻奢大平层"));
        assertEquals("完成", text(aty, R.id.tv_next));
        assertEquals("欧式|210|2025-02-15|2025-04-30", String.join("|", text(aty, R.id.tv_select_goodat_style),
                text(aty, R.id.tv_select_structure_area), text(aty, R.id.tv_select_start_date),
                text(aty, R.id.tv_select_finish_date)));
        // tv_right opens the contents of work 11 while the form stays open for the edit below.
        aty.findViewById(R.id.tv_right).performClick();
        assertEquals("11", follow(CompositionInfoAddandcompleteAty.class).getParameter().getString("w_id"));

        ((EditText) aty.findViewById(R.id.ev_write_title)).setText("欧式大平层");
        typeArea(aty, "205");
        writePictures(1);
        grantCameraAndStorage();
        row(aty.findViewById(R.id.rv), 0).performClick();
        pickPictures(aty, 0);
        assertEquals(2, count(aty.findViewById(R.id.rv)));
        assertEquals("修改成功", toastAfter(() -> aty.findViewById(R.id.tv_next).performClick()));
        Row work = backend.store().find("works", "id", "11");
        List<?> pics = (List<?>) work.get("pic");
        // After the edit, pic holds a single entry, and its path points into the uploads.
        assertEquals("欧式大平层|205|1", work.str("title") + "|" + work.str("area") + "|" + pics.size());
        assertTrue(pics.get(0).toString().contains("/uploads/u"));
        assertTrue(aty.isFinishing());

    }

    /**
     * Taps the form's main button and returns the toast it raises.
     */
    private String next(ConstructionInfoAty aty) {
        return toastAfter(() -> aty.findViewById(R.id.tv_next).performClick());
    }

    /**
     * Opens the style page and waits for its eight rows. It then toggles each given row and
     * confirms with tv_right. idle() lets the form show the choice before it returns.
     */
    private void chooseStyles(ConstructionInfoAty aty, int... rows) throws Exception {
        aty.findViewById(R.id.rl_goodat_style).performClick();
        SelectGoodatTypeAty styles = follow(SelectGoodatTypeAty.class);
        RecyclerView rv = styles.findViewById(R.id.rv);
        waitUntil(() -> count(rv) == 8);
        for (int r : rows) {
            row(rv, r).performClick();
        }
        styles.findViewById(R.id.tv_right).performClick();
        idle();
    }

    /**
     * Opens the area page, types the value, confirms, and idles so the form shows the area.
     */
    private void typeArea(ConstructionInfoAty aty, String area) throws Exception {
        aty.findViewById(R.id.rl_structure_area).performClick();
        StructureAreaAty page = follow(StructureAreaAty.class);
        ((EditText) page.findViewById(R.id.et_input_area)).setText(area);
        page.findViewById(R.id.tv_confirm).performClick();
        idle();
    }
}
