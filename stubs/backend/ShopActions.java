// Part of the stand-in of the app's backend (no copy of the real one can be had): identity
// verification, the shop's information and the reference lists it picks from.
package backend;

import java.util.ArrayList;
import java.util.List;

final class ShopActions {
    private ShopActions() {
    }

    static void register(Backend b) {
        b.register("GetList/decoration", r -> r.store().list("decorations"));
        b.register("GetList/experience", r -> r.store().list("experience"));
        b.register("GetList/serviceList", r -> r.page(r.store().list("services")));
        b.register("shop/activeList", r -> r.store().list("active_borders"));
        b.register("Address/province", r -> regions(r, "1", "0", "province_id"));
        b.register("Address/city", r -> regions(r, "2", r.param("province_id", ""), "city_id"));
        b.register("Address/area", r -> regions(r, "3", r.param("city_id", ""), "region_id"));
        b.register("shop/getArea", ShopActions::getArea);
        b.register("Auth/lookAttest", ShopActions::lookAttest);
        b.register("Auth/IdCard", ShopActions::idCard);
        b.register("Auth/idcardOther", ShopActions::idcardOther);
        b.register("Member/delOtherPic", ShopActions::delOtherPic);
        b.register("shop/shopShow", ShopActions::shopShow);
        b.register("shop/shopInfos", ShopActions::shopInfos);
        b.register("shop/effect", ShopActions::effect);
        b.register("shop/getShopContent", ShopActions::getShopContent);
        b.register("shop/getOneContent", ShopActions::getOneContent);
        b.register("shop/shopContent", r -> editContent(r, true));
        b.register("shop/editContent", r -> editContent(r, false));
        b.register("shop/delShopContent", ShopActions::delShopContent);
    }

    /** The regions of a level under a parent, with their id under the name the app reads. */
    private static List<Row> regions(Request r, String level, String parent, String idName) {
        List<Row> out = new ArrayList<>();
        for (Row g : r.store().filter("regions", "level", level)) {
            if (g.is("parent_id", parent)) out.add(Row.of(idName, g.str("region_id"), "region_name", g.str("region_name")));
        }
        return out;
    }

    /** The service-area picker: every city with its districts. */
    static Object getArea(Request r) {
        List<Row> out = new ArrayList<>();
        for (Row c : r.store().filter("regions", "level", "2")) {
            List<Row> area = new ArrayList<>();
            for (Row d : r.store().filter("regions", "parent_id", c.str("region_id"))) area.add(d.pick("region_id", "region_name"));
            out.add(Row.of("area_id", c.str("region_id"), "city_name", c.str("region_name"), "area", area));
        }
        return out;
    }

    // ---- identity ----

    /** The member's identity record (kept in "attests"), made empty on first use. */
    private static Row attest(Store s, Row m) {
        Row a = s.find("attests", "m_id", m.str("m_id"));
        if (a == null) {
            a = Row.of("m_id", m.str("m_id"));
            s.list("attests").add(a);
        }
        return a;
    }

    static Object lookAttest(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        Row out = attest(r.store(), m).pick("name", "desc", "idcard", "idcard_up", "idcard_down", "idcard_hand", "licence", "proxy");
        out.putAll(m.pick("realname", "account", "head_pic", "part"));
        List<String> pics = new ArrayList<>(), ids = new ArrayList<>();
        for (Row p : r.store().filter("other_pics", "m_id", m.str("m_id"))) {
            pics.add(p.str("pic"));
            ids.add(p.str("id"));
        }
        out.put("other_pic", pics);
        out.put("other_pic_id", ids);
        return out;
    }

    /**
     * Identity submitted for review (idcard_status "2"). Only the fields and files sent change; a new
     * phone needs the "login" SMS code. Refusals answer code "2", which the app shows.
     */
    static Object idCard(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        Store s = r.store();
        Row a = attest(s, m);
        String account = r.param("account", m.str("account"));
        if (!account.equals(m.str("account"))) {
            Row other = s.memberByAccount(account);
            if (other != null && other != m) return Reply.fail("2", "该手机号已被注册");
            if (!AccountActions.codeMatches(r, account, "login", r.param("verify", ""))) return Reply.fail("2", "验证码错误");
        }
        if (!r.param("idcard", a.str("idcard")).matches("\\d{17}[0-9Xx]")) return Reply.fail("2", "请输入正确的身份证号");
        for (String f : new String[]{"idcard_up", "idcard_down", "idcard_hand"}) {
            if (a.str(f).isEmpty() && r.file(f) == null) return Reply.fail("2", "请上传身份证照片");
        }
        for (String f : new String[]{"name", "desc", "idcard"}) a.put(f, r.param(f, a.str(f)));
        for (String f : new String[]{"idcard_up", "idcard_down", "idcard_hand", "licence", "proxy"}) {
            if (r.file(f) != null) a.put(f, r.saveFile(f));
        }
        m.put("realname", r.param("realname", m.str("realname")));
        m.put("account", account);
        if (r.file("head_pic") != null) m.put("head_pic", r.saveFile("head_pic"));
        savePics(r, m);
        m.put("idcard_status", "2");
        return Reply.ok("提交成功，请等待审核", null);
    }

    static Object idcardOther(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        savePics(r, m);
        return Reply.ok("上传成功", null);
    }

    /** Files sent as other_pic or other_pic[i] replace the member's other pictures. */
    private static void savePics(Request r, Row m) {
        List<String> urls = saveAll(r, "other_pic");
        if (urls.isEmpty()) return;
        List<Row> pics = r.store().list("other_pics");
        pics.removeAll(r.store().filter("other_pics", "m_id", m.str("m_id")));
        for (String u : urls) pics.add(Row.of("id", r.store().nextId("other_pics", "id"), "m_id", m.str("m_id"), "pic", u));
    }

    static Object delOtherPic(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        Row p = r.store().find("other_pics", "id", r.param("other_pic_id"));
        if (p == null || !p.is("m_id", m.str("m_id"))) return Reply.fail("图片不存在");
        r.store().list("other_pics").remove(p);
        return Reply.ok("删除成功", null);
    }

    /** Keeps the files whose field is prefix or prefix[i], in the order sent; their URLs. */
    private static List<String> saveAll(Request r, String prefix) {
        List<String> urls = new ArrayList<>();
        for (Upload f : r.files()) {
            if (f.field.equals(prefix) || f.field.startsWith(prefix + "[")) urls.add(r.store().saveUpload(f));
        }
        return urls;
    }

    // ---- shop ----

    /** The member's shop (kept in "shops"); a new one has area_id "0" and the first border. */
    private static Row shop(Store s, Row m) {
        Row shop = s.find("shops", "m_id", m.str("m_id"));
        if (shop == null) {
            List<Row> borders = s.list("active_borders");
            shop = Row.of("m_id", m.str("m_id"), "area_id", "0", "norms", "0",
                    "active_border", borders.isEmpty() ? "" : borders.get(0).str("id"), "effect_pic", new ArrayList<String>());
            s.list("shops").add(shop);
        }
        return shop;
    }

    static Object shopShow(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        Row out = shop(r.store(), m).pick("title", "cover_pic", "active_border", "company_address", "decoration",
                "decoration_name", "experience", "experience_name", "city", "area_id", "region_name", "service", "norms", "effect_pic");
        out.put("content", r.store().filter("shop_contents", "m_id", m.str("m_id")).size());
        return out;
    }

    /** The shop's information, submitted for review (shop_status "2"); fields not sent are kept. */
    static Object shopInfos(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        if (r.param("title", "").isEmpty()) return Reply.fail("请输入标题");
        Row shop = shop(r.store(), m);
        for (String f : new String[]{"title", "active_border", "experience", "decoration", "decoration_name", "company_address",
                "city", "area_id", "region_name", "region_id", "service", "norms"}) {
            shop.put(f, r.param(f, shop.str(f)));
        }
        Row e = r.store().find("experience", "id", shop.str("experience"));
        shop.put("experience_name", e == null ? "" : e.str("name"));
        if (r.file("cover_pic") != null) shop.put("cover_pic", r.saveFile("cover_pic"));
        m.put("shop_status", "2");
        return Reply.ok("提交成功，请等待审核", null);
    }

    /** Effect pictures sent (effect_pic[i]) replace the shop's; none sent keeps them. */
    static Object effect(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        List<String> urls = saveAll(r, "effect_pic");
        if (!urls.isEmpty()) shop(r.store(), m).put("effect_pic", urls);
        return Reply.ok("上传成功", null);
    }

    static Object getShopContent(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        List<Row> out = new ArrayList<>();
        for (Row c : r.store().filter("shop_contents", "m_id", m.str("m_id"))) out.add(c.pick("id", "content", "content_pic"));
        return out;
    }

    static Object getOneContent(Request r) {
        Row c = r.store().find("shop_contents", "id", r.param("id"));
        return c == null ? Reply.fail("内容不存在") : c.pick("content", "content_pic");
    }

    /** Adds an entry (token) or edits one (id); pictures sent as content_pic[i] replace its pictures. */
    static Object editContent(Request r, boolean add) {
        String content = r.param("content", "");
        if (content.isEmpty()) return Reply.fail("请填写图片描述内容");
        Row c;
        if (add) {
            Row m = r.member();
            if (m == null) return Reply.expired();
            c = Row.of("id", r.store().nextId("shop_contents", "id"), "m_id", m.str("m_id"), "content_pic", new ArrayList<String>());
            r.store().list("shop_contents").add(c);
        } else {
            c = r.store().find("shop_contents", "id", r.param("id"));
            if (c == null) return Reply.fail("内容不存在");
        }
        c.put("content", content);
        List<String> urls = saveAll(r, "content_pic");
        if (!urls.isEmpty()) c.put("content_pic", urls);
        return Reply.ok(add ? "添加成功" : "修改成功", null);
    }

    static Object delShopContent(Request r) {
        Row c = r.store().find("shop_contents", "id", r.param("id"));
        if (c == null) return Reply.fail("内容不存在");
        r.store().list("shop_contents").remove(c);
        return Reply.ok("删除成功", null);
    }
}
