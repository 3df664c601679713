// Part of the stand-in of the app's backend (no copy of the real one can be had): works (construction cases) and their content entries.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class WorksActions {
    private WorksActions() {
    }

    static void register(Backend b) {
        b.register("Auth/worksList", r -> {
            Row m = r.member();
            if (m == null) return Reply.expired();
            List<Row> mine = r.store().filter("works", "m_id", m.str("m_id"));
            Collections.reverse(mine);
            List<Row> out = new ArrayList<>();
            for (Row w : r.page(mine)) {
                List<?> pics = (List<?>) w.get("pic");
                out.add(w.pick("id", "title", "status").with("pic", pics.isEmpty() ? "" : pics.get(0)));
            }
            return out;
        });
        b.register("Auth/delWorks", r -> {
            Row w = r.store().find("works", "id", r.param("id"));
            if (w == null) return Reply.fail("作品不存在");
            r.store().list("works").remove(w);
            r.store().list("work_contents").removeAll(r.store().filter("work_contents", "w_id", w.str("id")));
            return Reply.ok("删除成功", null);
        });
        b.register("Auth/workInfo", r -> {
            Row m = r.member();
            if (m == null) return Reply.expired();
            List<String> pics = saveAll(r, "pic", 4);
            if (pics.isEmpty()) return Reply.fail("标题图片不能为空");
            Row w = Row.of("id", r.store().nextId("works", "id"), "m_id", m.str("m_id"), "status", "0",
                    "create_time", r.store().now(), "pic", pics);
            String bad = fill(r, w);
            if (bad != null) return Reply.fail(bad);
            r.store().list("works").add(w);
            return Reply.ok("添加成功", Row.of("id", w.str("id")));
        });
        b.register("Auth/getOneWork", r -> {
            Row w = r.store().find("works", "id", r.param("id"));
            if (w == null) return Reply.fail("作品不存在");
            List<String> names = new ArrayList<>();
            for (String id : w.str("decoration").split(",")) {
                Row d = r.store().find("decorations", "id", id);
                if (d != null) names.add(d.str("decoration"));
            }
            return w.pick("title", "decoration", "area", "star_time", "end_time", "pic")
                    .with("decoration_name", String.join(",", names));
        });
        b.register("Auth/editWork", r -> {
            Row w = r.store().find("works", "id", r.param("id"));
            if (w == null) return Reply.fail("作品不存在");
            Row changed = new Row(w);
            String bad = fill(r, changed);
            if (bad != null) return Reply.fail(bad);
            List<String> pics = saveAll(r, "pic", 4);
            if (!pics.isEmpty()) changed.put("pic", pics);
            w.putAll(changed);
            return Reply.ok("修改成功", null);
        });
        b.register("Auth/workContents", r -> {
            List<Row> out = new ArrayList<>();
            for (Row c : r.page(r.store().filter("work_contents", "w_id", r.param("id")))) {
                out.add(c.pick("id", "content", "img"));
            }
            return out;
        });
        b.register("Auth/workContent", r -> {
            if (r.store().find("works", "id", r.param("w_id")) == null) return Reply.fail("作品不存在");
            Row c = Row.of("id", r.store().nextId("work_contents", "id"), "w_id", r.param("w_id"),
                    "content", r.param("content", ""), "img", saveAll(r, "img", 3));
            r.store().list("work_contents").add(c);
            return Reply.ok("上传成功", null);
        });
        b.register("Auth/getOneContent", r -> {
            Row c = r.store().find("work_contents", "id", r.param("id"));
            return c == null ? Reply.fail("内容不存在") : c.pick("content", "img");
        });
        b.register("Auth/editContent", r -> {
            Row c = r.store().find("work_contents", "id", r.param("id"));
            if (c == null) return Reply.fail("内容不存在");
            c.put("content", r.param("content", ""));
            List<String> imgs = saveAll(r, "img", 3);
            if (!imgs.isEmpty()) c.put("img", imgs);
            return Reply.ok("修改成功", null);
        });
        b.register("Auth/delContent", r -> {
            Row c = r.store().find("work_contents", "id", r.param("id"));
            if (c == null) return Reply.fail("内容不存在");
            r.store().list("work_contents").remove(c);
            return Reply.ok("删除成功", null);
        });
        b.register("Msg/dynamics", r -> {
            Row m = r.member();
            if (m == null) return Reply.expired();
            List<Row> mine = r.store().filter("dynamics", "m_id", m.str("m_id"));
            Collections.reverse(mine);
            List<Row> out = new ArrayList<>();
            for (Row d : r.page(mine)) {
                Row who = r.store().find("customers", "m_id", d.str("from_id"));
                out.add(d.pick("title", "content", "create_time")
                        .with("nickname", who == null ? "" : who.str("nickname"))
                        .with("head_pic", who == null ? "" : who.str("head_pic")));
            }
            return out;
        });
    }

    /** Copies the work's text fields into w; the message of the first one missing or wrong, else null. */
    private static String fill(Request r, Row w) {
        String[][] fields = {{"title", "作品标题不能为空"}, {"decoration", "擅长风格不能为空"}, {"area", "建筑面积不能为空"},
                {"star_time", "开始日期不能为空"}, {"end_time", "结束日期不能为空"}};
        for (String[] f : fields) {
            String v = r.param(f[0], null);
            if (v == null) return f[1];
            w.put(f[0], v);
        }
        return w.str("star_time").compareTo(w.str("end_time")) > 0 ? "开始时间不能大于结束时间" : null;
    }

    /** Keeps the files name[0], name[1], ... (at most max, in index order) and returns their URLs. */
    private static List<String> saveAll(Request r, String name, int max) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < max; i++) {
            String url = r.saveFile(name + "[" + i + "]");
            if (url != null) urls.add(url);
        }
        return urls;
    }
}
