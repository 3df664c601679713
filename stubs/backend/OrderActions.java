// Part of the stand-in of the app's backend (no copy of the real one can be had): orders of foremen, designers and supervisors, sites and contracts.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders live in "orders" (f_id: the serving member). A contract is an order's site: contract_id,
 * land_name, address, num, y_money, house_id, f_name, f_phone, contract_pic, end_pic on the order,
 * its rows in "stages" (first 签订合同, last 竣工验收). Stage status: 0 not started, 1 accepted/paid,
 * 2 may start (is_now), 3 start asked, 4 under way, 5 waiting for acceptance, 6 waiting for payment.
 * The customer's side (paying, agreeing, accepting, reviewing) is not part of this app.
 */
final class OrderActions {
    /** The foreman's filter (AllOrderAty, ToAddOrderAty, UnderOrderAty): order_type to statuses. */
    private static final Map<String, String> FOREMAN_TYPES = new HashMap<>();
    /** The tabs of OrderAty (designers, supervisors): order_type to statuses. */
    private static final Map<String, String> OTHER_TYPES = new HashMap<>();
    private static final String[] STAGE_NAMES = {"水电", "木工", "瓦工", "油工", "安装", "其他"};
    private static final String REFUNDED = "退款成功";

    static {
        FOREMAN_TYPES.put("2", "2");
        FOREMAN_TYPES.put("8", "8,12");
        FOREMAN_TYPES.put("4", "4");
        FOREMAN_TYPES.put("5", "5");
        FOREMAN_TYPES.put("6", "1,6");
        FOREMAN_TYPES.put("7", "7");
        OTHER_TYPES.put("3", "3");
        OTHER_TYPES.put("5", "5");
        OTHER_TYPES.put("11", "1");
        OTHER_TYPES.put("7", "7");
    }

    private OrderActions() {
    }

    static void register(Backend b) {
        b.register("Order/foremanOrderList", r -> list(r, FOREMAN_TYPES));
        b.register("Order/orderList", r -> list(r, OTHER_TYPES));
        b.register("Order/orderDetail", OrderActions::orderDetail);
        b.register("Order/delOrder", OrderActions::delOrder);
        b.register("Order/agreeRefundOrder", OrderActions::agreeRefund);
        b.register("Order/updateMoney", OrderActions::updateMoney);
        b.register("Order/updateLog", OrderActions::updateLog);
        b.register("Contract/foremanMake", OrderActions::foremanMake);
        b.register("Contract/lookContract", OrderActions::lookContract);
        b.register("Contract/applyWork", OrderActions::applyWork);
        b.register("Contract/workPro", OrderActions::workPro);
        b.register("Contract/progressImg", OrderActions::progressImg);
        b.register("review/foremanReview", OrderActions::foremanReview);
        b.register("GetList/houseList", r -> pickAll(r.store().list("houses"), "house_id", "h_name"));
        b.register("Member/getNickname", OrderActions::nickname);
    }

    /** The member's orders, newest first, of the statuses order_type names ("1" all), a page. */
    static Object list(Request r, Map<String, String> types) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        String type = r.param("order_type", "1");
        List<String> statuses = Arrays.asList(types.getOrDefault(type, type).split(","));
        List<Row> all = new ArrayList<>();
        for (Row o : r.store().filter("orders", "f_id", m.str("m_id"))) {
            if (type.equals("1") || statuses.contains(o.str("status"))) all.add(o);
        }
        all.sort(Comparator.comparing((Row o) -> o.str("create_time")).reversed());
        List<Row> out = new ArrayList<>();
        for (Row o : r.page(all)) {
            // An order taken by a foreman has the id of its contract to be, drafted or not.
            if (types == FOREMAN_TYPES && o.str("contract_id").isEmpty()) o.put("contract_id", r.store().nextId("orders", "contract_id"));
            out.add(view(r.store(), o).pick("order_id", "order_num", "contract_id", "is_contract", "status", "status_name",
                    "is_review", "m_id", "f_type", "f_name", "do_status", "linkman", "phone", "member_head_pic", "head_pic",
                    "land_name", "address", "num", "info", "y_money", "create_time",
                    "refund_status_name", "refund_name", "refund_money", "refund_info"));
        }
        return out;
    }

    /** The order's fields as the app reads them, with the figures worked out. */
    static Row view(Store s, Row o) {
        Row v = new Row(o);
        Row f = s.memberById(o.str("f_id"));
        String part = f == null ? "" : f.str("part");
        v.put("f_type", part);
        if (!part.equals("1")) v.put("f_name", part.equals("2") ? "设计师" : part.equals("3") ? "监理" : "");
        v.put("head_pic", o.str("member_head_pic"));
        v.put("do_status", refundPending(o) ? 1 : 0);
        v.put("is_review", s.find("reviews", "order_id", o.str("order_id")) != null ? "1" : "0");
        BigDecimal all = money(o.str("y_money")), coupon = money(o.str("coupon_money"));
        v.put("all_money", fmt(all));
        v.put("coupon_money", fmt(coupon));
        v.put("pay_money", fmt(all.subtract(coupon).max(BigDecimal.ZERO)));
        return v;
    }

    static Object orderDetail(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        Row o = mine(r, m, r.param("order_id"));
        if (o == null) return Reply.fail("订单不存在");
        return view(r.store(), o).pick("order_id", "order_num", "status", "status_name", "do_status", "m_id", "f_type",
                "linkman", "phone", "address", "head_pic", "f_name", "num", "info", "y_money", "all_money", "coupon_money",
                "pay_money", "create_time", "refund_status_name", "refund_name", "refund_money", "refund_info");
    }

    /** Only finished, lapsed, refunded or turned-down orders may go (status 3: a turned-down contract for a foreman, 待完成 for the others). */
    static Object delOrder(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        Row o = mine(r, m, r.param("order_id"));
        if (o == null) return Reply.fail("订单不存在");
        String st = o.str("status");
        boolean busy = Arrays.asList("2", "4", "5", "8", "12").contains(st) || refundPending(o)
                || st.equals("3") && !m.is("part", "1");
        if (busy) return Reply.fail("订单进行中，不能删除");
        r.store().list("orders").remove(o);
        if (!o.str("contract_id").isEmpty()) r.store().list("stages").removeIf(x -> x.is("contract_id", o.str("contract_id")));
        return Reply.ok("删除成功", null);
    }

    static Object agreeRefund(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        Row o = mine(r, m, r.param("order_id"));
        if (o == null) return Reply.fail("订单不存在");
        if (!refundPending(o)) return Reply.fail("该订单没有待处理的退款");
        o.put("status_name", REFUNDED);
        o.put("refund_status_name", REFUNDED);
        return Reply.ok("已同意退款", null);
    }

    /** type 2: an unpaid order's amount (do_id order_id); type 1: an unpaid stage's price (do_id pro_id). */
    static Object updateMoney(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        BigDecimal v;
        try {
            v = new BigDecimal(r.param("money", ""));
        } catch (NumberFormatException e) {
            return Reply.fail("请输入正确的金额");
        }
        if (v.signum() <= 0) return Reply.fail("请输入正确的金额");
        Store s = r.store();
        String type = r.param("type", "");
        if (type.equals("2")) {
            Row o = mine(r, m, r.param("do_id"));
            if (o == null) return Reply.fail("订单不存在");
            if (!o.is("status", "8")) return Reply.fail("订单已支付，不能修改金额");
            log(s, o, "订单金额", o.str("y_money"), v);
            o.put("y_money", fmt(v));
        } else if (type.equals("1")) {
            Row stage = s.find("stages", "pro_id", r.param("do_id"));
            Row o = stage == null ? null : contractOf(r, m, stage.str("contract_id"));
            if (o == null) return Reply.fail("施工阶段不存在");
            if (!stage.is("status", "6")) return Reply.fail("业主已付款，不能修改金额");
            log(s, o, stage.str("name"), stage.str("price"), v);
            stage.put("price", fmt(v));
            BigDecimal sum = BigDecimal.ZERO;
            for (Row x : s.filter("stages", "contract_id", o.str("contract_id"))) sum = sum.add(money(x.str("price")));
            o.put("y_money", fmt(sum));
        } else {
            return Reply.fail("参数错误");
        }
        return Reply.ok("修改成功", null);
    }

    private static void log(Store s, Row o, String name, String last, BigDecimal money) {
        s.list("order_logs").add(Row.of("log_id", s.nextId("order_logs", "log_id"), "order_id", o.str("order_id"),
                "pro_name", name, "last_money", last, "money", fmt(money), "create_time", s.now()));
    }

    static Object updateLog(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        Row o = mine(r, m, r.param("order_id"));
        if (o == null) return Reply.fail("订单不存在");
        List<Row> logs = new ArrayList<>(r.store().filter("order_logs", "order_id", o.str("order_id")));
        logs.sort(Comparator.comparing((Row x) -> x.num("log_id", 0)).reversed());
        return pickAll(r.page(logs), "pro_name", "last_money", "money", "create_time");
    }

    /** Drafts the contract of an order waiting for its site: stages, figures and the paper contract's photos. */
    static Object foremanMake(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        Store s = r.store();
        Row o = contractOf(r, m, r.param("contract_id"));
        if (o == null) return Reply.fail("订单不存在");
        if (!o.is("is_contract", "0") || !Arrays.asList("2", "3").contains(o.str("status"))) return Reply.fail("该订单已有合同");
        BigDecimal total;
        try {
            total = new BigDecimal(r.param("y_money", ""));
        } catch (NumberFormatException e) {
            return Reply.fail("请输入总金额");
        }
        if (total.compareTo(new BigDecimal(2000)) < 0) return Reply.fail("订单总金额不得低于2000元");
        for (String k : new String[]{"land_name", "address", "num", "f_name", "f_phone", "house_id"}) {
            if (r.param(k, null) == null) return Reply.fail("请填写完整的合同信息");
        }
        if (s.find("houses", "house_id", r.param("house_id", "")) == null) return Reply.fail("请选择房屋类型");
        List<String> names = new ArrayList<>();
        for (String id : r.param("work_info", "").split(",")) {
            int i = id.trim().matches("[1-6]") ? Integer.parseInt(id.trim()) : 0;
            if (i < 1 || i > STAGE_NAMES.length) return Reply.fail("请选择工作阶段");
            names.add(STAGE_NAMES[i - 1]);
        }
        List<Object> pics = new ArrayList<>();
        for (Upload u : r.files()) if (u.field.startsWith("contract_pic")) pics.add(s.saveUpload(u));
        if (pics.isEmpty()) return Reply.fail("请上传纸质版合同照片");

        String cid = o.str("contract_id");
        s.list("stages").removeIf(x -> x.is("contract_id", cid));
        names.add(0, "签订合同");
        names.add("竣工验收");
        int inner = names.size() - 2;
        for (int i = 0; i < names.size(); i++) {
            // 20% on signing, 10% on completion, the rest shared by the stages (the first takes what is left over).
            int pct = i == 0 ? 20 : i == names.size() - 1 ? 10 : 70 / inner + (i == 1 ? 70 % inner : 0);
            s.list("stages").add(Row.of("pro_id", s.nextId("stages", "pro_id"), "contract_id", cid, "name", names.get(i),
                    "percent", String.valueOf(pct), "price", fmt(total.multiply(BigDecimal.valueOf(pct)).movePointLeft(2)),
                    "status", "6", "sort", String.valueOf(i + 1), "is_now", "0", "work_time", "", "progress_pic", new ArrayList<>()));
        }
        for (String k : new String[]{"land_name", "address", "num", "f_name", "f_phone", "house_id", "pay_type"}) o.put(k, r.param(k, ""));
        o.put("y_money", fmt(total));
        o.put("contract_pic", pics);
        o.put("end_pic", new ArrayList<>());
        o.put("is_contract", "1");
        o.put("status", "8");
        o.put("status_name", "待付款");
        return Reply.ok("合同已提交，等待业主付款", null);
    }

    static Object lookContract(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        Row o = contractOf(r, m, r.param("contract_id"));
        if (o == null) return Reply.fail("合同不存在");
        Row house = r.store().find("houses", "house_id", o.str("house_id"));
        Row c = o.pick("y_money", "land_name", "address", "num", "f_name", "f_phone");
        c.put("house", house == null ? "" : house.str("h_name"));
        c.put("v_name", o.str("linkman"));
        c.put("v_phone", o.str("phone"));
        List<Row> stages = stages(r.store(), o);
        c.put("bottom_status", allAccepted(stages) ? 2 : 1);
        c.put("contract_pic", pics(o, "contract_pic"));
        c.put("end_pic", pics(o, "end_pic"));
        List<Row> work = new ArrayList<>();
        for (Row x : stages) {
            Row w = x.pick("pro_id", "name", "percent", "price", "status", "sort", "is_now", "work_time");
            w.put("progress_pic", pics(x, "progress_pic"));
            work.add(w);
        }
        c.put("work_info", work);
        return c;
    }

    /** Asks the customer to let the stage that may start begin on work_time (seconds). */
    static Object applyWork(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        Row stage = stage(r, m);
        if (stage == null) return Reply.fail("施工阶段不存在");
        if (!stage.is("status", "2")) return Reply.fail("该阶段不能申请开工");
        long seconds;
        try {
            seconds = Long.parseLong(r.param("work_time", ""));
        } catch (NumberFormatException e) {
            return Reply.fail("请选择开工日期");
        }
        stage.put("work_time", DateTimeFormatter.ofPattern("yyyy-MM-dd")
                .format(Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault())));
        stage.put("status", "3");
        return Reply.ok("申请成功，等待业主同意", null);
    }

    /** type 2: the stage under way is finished and waits for the customer's acceptance. */
    static Object workPro(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        Row stage = stage(r, m);
        if (stage == null) return Reply.fail("施工阶段不存在");
        if (!r.param("type", "").equals("2")) return Reply.fail("参数错误");
        if (!stage.is("status", "4") && !(stage.is("status", "2") && stage.is("is_now", "1"))) {
            return Reply.fail("该阶段不在施工中");
        }
        stage.put("status", "5");
        return Reply.ok("施工结束，等待业主验收", null);
    }

    /** type 1: photos of a stage (id pro_id); type 2: completion photos of a site (id contract_id), which report it 竣工. */
    static Object progressImg(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        Store s = r.store();
        List<Upload> files = r.files();
        if (files.isEmpty()) return Reply.fail("请上传图片");
        if (r.param("type", "").equals("1")) {
            Row stage = s.find("stages", "pro_id", r.param("id"));
            if (stage == null || contractOf(r, m, stage.str("contract_id")) == null) return Reply.fail("施工阶段不存在");
            for (Upload u : files) pics(stage, "progress_pic").add(s.saveUpload(u));
            return Reply.ok("上传成功", null);
        }
        Row o = contractOf(r, m, r.param("id"));
        if (o == null) return Reply.fail("合同不存在");
        List<Row> stages = stages(s, o);
        if (!allAccepted(stages)) return Reply.fail("还有未验收的施工阶段");
        for (Upload u : files) pics(o, "end_pic").add(s.saveUpload(u));
        Row last = stages.get(stages.size() - 1);
        last.put("status", "5");
        last.put("is_now", "1");
        o.put("status", "1");
        o.put("status_name", "竣工");
        return Reply.ok("已竣工，等待业主验收", null);
    }

    static Object foremanReview(Request r) {
        List<Row> all = new ArrayList<>(r.store().filter("reviews", "order_id", r.param("order_id", "")));
        all.sort(Comparator.comparing((Row x) -> x.str("create_time")).reversed());
        List<Row> out = new ArrayList<>();
        for (Row x : r.page(all)) {
            Row c = r.store().find("customers", "m_id", x.str("m_id"));
            Row v = x.pick("info", "create_time");
            v.put("nickname", c == null ? "" : c.str("nickname"));
            v.put("head_pic", c == null ? "" : c.str("head_pic"));
            v.put("star", Float.parseFloat(x.str("star")));
            v.put("img_pic", pics(x, "img_pic"));
            out.add(v);
        }
        return out;
    }

    /** member_type "1": a customer; else a member of this app. */
    static Object nickname(Request r) {
        String id = r.param("member_id", "");
        Row who = r.param("member_type", "1").equals("1") ? r.store().find("customers", "m_id", id) : r.store().memberById(id);
        if (who == null) return Reply.fail("用户不存在");
        return who.pick("nickname", "head_pic");
    }

    // ---- helpers ----

    private static Row mine(Request r, Row m, String orderId) {
        Row o = r.store().find("orders", "order_id", orderId);
        return o != null && o.is("f_id", m.str("m_id")) ? o : null;
    }

    private static Row contractOf(Request r, Row m, String contractId) {
        if (contractId == null || contractId.isEmpty()) return null;
        for (Row o : r.store().filter("orders", "contract_id", contractId)) if (o.is("f_id", m.str("m_id"))) return o;
        return null;
    }

    private static Row stage(Request r, Row m) {
        Row stage = r.store().find("stages", "pro_id", r.param("pro_id"));
        return stage != null && contractOf(r, m, stage.str("contract_id")) != null ? stage : null;
    }

    private static List<Row> stages(Store s, Row o) {
        List<Row> out = new ArrayList<>(s.filter("stages", "contract_id", o.str("contract_id")));
        out.sort(Comparator.comparingInt((Row x) -> x.num("sort", 0)));
        return out;
    }

    /** Every stage is accepted and the completion is still to be reported (bottom_status 2: 立即竣工). */
    private static boolean allAccepted(List<Row> stages) {
        boolean done = !stages.isEmpty() && stages.get(stages.size() - 1).is("status", "0");
        for (int i = 0; i < stages.size() - 1; i++) done &= stages.get(i).is("status", "1");
        return done;
    }

    private static boolean refundPending(Row o) {
        return o.is("status", "7") && !o.is("status_name", REFUNDED);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> pics(Row row, String key) {
        if (!(row.get(key) instanceof List)) row.put(key, new ArrayList<>());
        return (List<Object>) row.get(key);
    }

    private static List<Row> pickAll(List<Row> rows, String... keys) {
        List<Row> out = new ArrayList<>();
        for (Row x : rows) out.add(x.pick(keys));
        return out;
    }

    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
