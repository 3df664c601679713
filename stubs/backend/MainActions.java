// Part of the stand-in of the app's backend (no copy of the real one can be had): the actions that
// the main screen calls (home tabs HomePageFgt / HomePageTwoFgt, the 我的 tab MyFgt, MainAty's
// version check and WebViewAty's pages).
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class MainActions {
    /** Order statuses counted by shop/shopRow (see the list screens: 2 待添加工地, 4 施工中). */
    static final String ORDER_WAITING_SITE = "2", ORDER_CONSTRUCTING = "4";
    private static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private MainActions() {
    }

    static void register(Backend b) {
        b.register("GetList/advertList", MainActions::advertList);
        b.register("GetList/advertDetail", MainActions::advertDetail);
        b.register("GetList/news", MainActions::news);
        b.register("GetList/huangli", MainActions::huangli);
        b.register("GetList/agreement", MainActions::agreement);
        b.register("shop/shopRow", MainActions::shopRow);
        b.register("Member/personal", MainActions::personal);
        b.register("Wallet/threeUrl", MainActions::threeUrl);
        b.register("Upgrade/upgrade", MainActions::upgrade);
    }

    /** Banner adverts shown (status "1") to this member_type (absent: all), by sort. */
    static Object advertList(Request r) {
        String memberType = r.param("member_type", null);
        List<Row> out = new ArrayList<>();
        for (Row a : sorted(r.store().list("adverts"), "sort")) {
            if (!a.is("status", "1")) continue;
            if (memberType != null && !a.is("member_type", memberType)) continue;
            out.add(a.pick("advert_id", "title", "file_id", "type", "value"));
        }
        return out;
    }

    /** One advert's page: id is the advert_id (a banner's value). */
    static Object advertDetail(Request r) {
        String id = r.param("id", null);
        if (id == null) return Reply.fail("缺少广告编号");
        Row a = r.store().find("adverts", "advert_id", id);
        if (a == null) return Reply.fail("该广告不存在或已下架");
        return a.pick("advert_id", "title", "file_id", "content", "create_time");
    }

    /** News, newest first; paged when "p" is sent. */
    static Object news(Request r) {
        List<Row> all = new ArrayList<>(r.store().list("news"));
        all.sort(Comparator.comparing((Row n) -> n.str("create_time")).reversed());
        List<Row> out = new ArrayList<>();
        for (Row n : r.param("p") != null ? r.page(all) : all) {
            out.add(n.pick("news_id", "title", "content", "create_time"));
        }
        return out;
    }

    /**
     * Today's almanac for a city: the lunar date, what the day's officer (建除十二神: from the
     * day's branch and the month's, the lunar month standing in for the solar one) favours and
     * forbids, and the city's number-plate tails barred from driving today ([""] if none).
     */
    static Object huangli(Request r) {
        Store s = r.store();
        LocalDate date = s.today();
        String asked = r.param("date", null);
        if (asked != null) {
            try {
                date = LocalDate.parse(asked);
            } catch (RuntimeException e) {
                return Reply.fail("日期格式不正确");
            }
        }
        String city = r.param("city", "天津市");
        Lunar lunar;
        try {
            lunar = Lunar.of(date);
        } catch (IllegalArgumentException e) {
            return Reply.fail("暂无该日期的黄历");
        }
        Row almanac = s.obj("huangli");
        @SuppressWarnings("unchecked")
        List<Row> officers = (List<Row>) almanac.get("officers");
        int monthBranch = (lunar.month + 1) % 12; // 正月 is 寅 (2)
        Row officer = officers.get((lunar.dayBranch() - monthBranch + 12) % 12);

        List<String> tails = new ArrayList<>();
        Object cities = almanac.get("xianxing");
        Object week = cities instanceof Row ? ((Row) cities).get(city) : null;
        if (week instanceof List) {
            String today = String.valueOf(((List<?>) week).get(date.getDayOfWeek().getValue() - 1));
            if (!today.isEmpty()) tails.addAll(Arrays.asList(today.split(",")));
        }
        if (tails.isEmpty()) tails.add("");

        return Row.of(
                "date", date.toString(),
                "week", WEEKDAYS[date.getDayOfWeek().getValue() - 1],
                "city", city,
                "nongli", "农历" + lunar.monthDay(),
                "ganzhi", lunar.yearName() + "年 " + lunar.dayName() + "日",
                "zhishen", officer.str("name"),
                "yi", officer.str("yi"),
                "ji", officer.str("ji"),
                "xianxing", tails);
    }

    /** An agreement text by its title (e.g. 商家协议) or its type or id. */
    static Object agreement(Request r) {
        Store s = r.store();
        Row a = null;
        String title = r.param("title", null);
        if (title != null) a = s.find("agreements", "title", title);
        if (a == null && r.param("type", null) != null) a = s.find("agreements", "type", r.param("type", null));
        if (a == null && r.param("id", null) != null) a = s.find("agreements", "agreement_id", r.param("id", null));
        if (a == null) {
            return Reply.fail(title == null && r.param("type") == null && r.param("id") == null
                    ? "缺少协议名称" : "未找到该协议");
        }
        return a.pick("agreement_id", "type", "title", "content");
    }

    /**
     * The member's order counts: all, under way (a foreman's 施工中 list; the 待完成 tab of a
     * designer's or supervisor's orders, status 3), waiting for a site.
     */
    static Object shopRow(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        String doingStatus = m.is("part", "1") ? ORDER_CONSTRUCTING : "3";
        int all = 0, doing = 0, wait = 0;
        for (Row o : r.store().filter("orders", "f_id", m.str("m_id"))) {
            all++;
            if (o.is("status", doingStatus)) doing++;
            if (o.is("status", ORDER_WAITING_SITE)) wait++;
        }
        return Row.of("allNum", String.valueOf(all), "doingNum", String.valueOf(doing), "waitNum", String.valueOf(wait));
    }

    /** The member's profile and statuses; fans and collect are counted from the store. */
    static Object personal(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        Store s = r.store();
        Row out = m.pick("m_id", "account", "realname", "nickname", "head_pic", "part", "f_money", "f_star",
                "idcard_status", "shop_status", "deposit_status");
        out.put("fans", String.valueOf(s.filter("fans", "f_id", m.str("m_id")).size()));
        out.put("collect", String.valueOf(s.filter("collects", "f_id", m.str("m_id")).size()));
        return out;
    }

    /** The link grid of 我的, by sort. */
    static Object threeUrl(Request r) {
        List<Row> out = new ArrayList<>();
        for (Row l : sorted(r.store().list("three_urls"), "sort")) {
            out.add(l.pick("id", "name", "url", "img"));
        }
        return out;
    }

    /**
     * The latest release: version (e.g. "1.1.0"), version_code, content (the note shown in the
     * prompt), url. When the app sends its own "version", "update" says whether the latest is newer
     * ("1") or not ("0").
     */
    static Object upgrade(Request r) {
        Row latest = r.store().obj("upgrade");
        Row out = latest.pick("version", "version_code", "content", "url");
        String mine = r.param("version", null);
        if (mine != null) out.put("update", compareVersions(latest.str("version"), mine) > 0 ? "1" : "0");
        return out;
    }

    /** Compares dotted versions number by number ("1.10" > "1.9"); missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? toInt(x[i]) : 0, q = i < y.length ? toInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int toInt(String s) {
        String digits = s.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** A copy sorted by a numeric field (ties keep their order). */
    static List<Row> sorted(List<Row> rows, String field) {
        List<Row> out = new ArrayList<>(rows);
        Collections.sort(out, Comparator.comparingInt((Row x) -> x.num(field, 0)));
        return out;
    }
}
