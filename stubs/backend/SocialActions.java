// Part of the stand-in of the app's backend (no copy of the real one can be had): coupons, fans, collections, invitations and messages.
package backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class SocialActions {
    private SocialActions() {
    }

    static void register(Backend b) {
        b.register("coupon/astrictCoupon", r -> Row.of("value", r.store().obj("coupon_astrict").str("value")));
        b.register("coupon/couponList", SocialActions::couponList);
        b.register("coupon/addCoupon", r -> saveCoupon(r, null));
        b.register("coupon/editCoupon", r -> {
            Row c = r.store().find("coupons", "id", r.param("id"));
            return c == null ? Reply.fail("优惠券不存在") : saveCoupon(r, c);
        });
        b.register("coupon/getOneCoupon", r -> {
            Row c = r.store().find("coupons", "id", r.param("id"));
            return c == null ? Reply.fail("优惠券不存在") : c.pick("id", "full_price", "preferential_price", "num", "issue_num", "star_time", "end_time");
        });
        b.register("coupon/delCoupon", r -> {
            Row c = r.store().find("coupons", "id", r.param("id"));
            if (c == null) return Reply.fail("优惠券不存在");
            r.store().list("coupons").remove(c);
            return Reply.ok("删除成功", null);
        });
        b.register("GetList/getFans", r -> people(r, "fans", "nickname", "head_pic"));
        b.register("GetList/getCollect", r -> people(r, "collects", "nickname", "head_pic", "create_time", "pic"));
        b.register("Share/shareCode", r -> {
            Row m = r.member();
            return m == null ? Reply.expired() : Row.of("invite_code", String.format("DM%06d", m.num("m_id", 0)));
        });
        b.register("Share/inviteList", r -> {
            Row m = r.member();
            if (m == null) return Reply.expired();
            List<Row> out = new ArrayList<>();
            for (Row i : r.page(newestFirst(r.store().filter("invites", "m_id", m.str("m_id"))))) {
                out.add(i.pick("nickname", "head_pic", "money", "create_time"));
            }
            return out;
        });
        b.register("Share/shareMember", r -> r.store().obj("share").pick("title", "content"));
        b.register("Msg/systemMsg", SocialActions::systemMsg);
        b.register("Msg/systemMsgDetail", r -> {
            String msgId = r.param("msg_id", null);
            Row n = msgId != null ? r.store().find("system_msgs", "msg_id", msgId) : r.store().find("system_msgs", "nt_id", r.param("nt_id"));
            if (n == null) return Reply.fail("消息不存在");
            return Row.of("title", n.str("title"), "content", n.containsKey("detail") ? n.str("detail") : n.str("content"), "create_time", n.str("create_time"));
        });
        b.register("Msg/orderMsg", r -> {
            Row m = r.member();
            if (m == null) return Reply.expired();
            List<Row> out = new ArrayList<>();
            for (Row o : r.page(newestFirst(r.store().filter("order_msgs", "m_id", m.str("m_id"))))) {
                out.add(o.pick("msg_id", "title", "content", "create_time"));
            }
            return out;
        });
    }

    /** The member's coupons, newest first. */
    static Object couponList(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        List<Row> out = new ArrayList<>();
        for (Row c : r.store().filter("coupons", "m_id", m.str("m_id"))) {
            out.add(0, c.pick("id", "full_price", "preferential_price", "num", "issue_num", "star_time", "end_time"));
        }
        return out;
    }

    /**
     * Adds a coupon for the token's member (c null) or edits c. The discount may be at most the
     * astrictCoupon percent of the full price; the start must come before the end; the count may
     * not fall below what was already taken.
     */
    static Object saveCoupon(Request r, Row c) {
        Row m = c == null ? r.member() : null;
        if (c == null && m == null) return Reply.expired();
        BigDecimal full, off;
        int num;
        LocalDate start, end;
        try {
            full = new BigDecimal(r.param("full_price", ""));
            off = new BigDecimal(r.param("preferential_price", ""));
            num = Integer.parseInt(r.param("num", ""));
            start = LocalDate.parse(r.param("star_time", ""));
            end = LocalDate.parse(r.param("end_time", ""));
        } catch (RuntimeException e) {
            return Reply.fail("请完整填写优惠券信息");
        }
        if (full.signum() <= 0 || off.signum() <= 0 || num <= 0) return Reply.fail("金额和数量须大于0");
        String percent = r.store().obj("coupon_astrict").str("value");
        if (off.compareTo(full.multiply(new BigDecimal(percent)).divide(new BigDecimal(100))) > 0) {
            return Reply.fail("优惠金额不能超过购满金额的" + percent + "%");
        }
        if (!start.isBefore(end)) return Reply.fail("开始时间须早于结束时间");
        int taken = c == null ? 0 : c.num("num", 0) - c.num("issue_num", 0);
        if (num < taken) return Reply.fail("发布数量不能少于已领取的" + taken + "张");
        if (c == null) {
            c = Row.of("id", r.store().nextId("coupons", "id"), "m_id", m.str("m_id"), "create_time", r.store().now());
            r.store().list("coupons").add(c);
        }
        c.with("full_price", r.param("full_price", "")).with("preferential_price", r.param("preferential_price", ""))
                .with("num", String.valueOf(num)).with("issue_num", String.valueOf(num - taken))
                .with("star_time", start.toString()).with("end_time", end.toString());
        return Reply.ok(r.action.equalsIgnoreCase("addCoupon") ? "添加成功" : "修改成功", null);
    }

    /** A page of the customers in list (key f_id = the member), newest first, with these fields. */
    static Object people(Request r, String list, String... fields) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        List<Row> out = new ArrayList<>();
        for (Row f : r.page(newestFirst(r.store().filter(list, "f_id", m.str("m_id"))))) {
            Row who = r.store().find("customers", "m_id", f.str("m_id"));
            Row row = new Row(f);
            if (who != null) row.with("nickname", who.str("nickname")).with("head_pic", who.str("head_pic"));
            out.add(row.pick(fields));
        }
        return out;
    }

    /** Notices to this member_type (nt_id, no msg_id: they open a detail) and the member's own messages (msg_id). */
    static Object systemMsg(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        String type = r.param("member_type", null);
        List<Row> mine = new ArrayList<>();
        for (Row n : r.store().list("system_msgs")) {
            if (n.containsKey("nt_id") ? type == null || n.is("member_type", type) : n.is("m_id", m.str("m_id"))) mine.add(n);
        }
        List<Row> out = new ArrayList<>();
        for (Row n : r.page(newestFirst(mine))) {
            out.add(n.pick(n.containsKey("nt_id") ? "nt_id" : "msg_id", "title", "content", "create_time"));
        }
        return out;
    }

    static List<Row> newestFirst(List<Row> rows) {
        List<Row> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((Row x) -> x.str("create_time")).reversed());
        return out;
    }
}
