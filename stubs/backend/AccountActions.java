// Part of the stand-in of the app's backend (no copy of the real one can be had): sign-up, sign-in,
// passwords, SMS codes and the member's settings.
package backend;

import java.util.Random;

final class AccountActions {
    private static final Random RANDOM = new Random();
    private static final String PHONE = "1\\d{10}";

    private AccountActions() {
    }

    static void register(Backend b) {
        b.register("Sms/sendVerify", AccountActions::sendVerify);
        b.register("Member/register", AccountActions::register);
        b.register("Member/login", AccountActions::login);
        b.register("Member/threeLogin", AccountActions::threeLogin);
        b.register("Member/resetPassword", AccountActions::resetPassword);
        b.register("Member/bindTel", AccountActions::bindTel);
        b.register("Member/complain", AccountActions::complain);
        b.register("Upgrade/aboutUs", r -> r.store().obj("about_us").pick("content"));
        b.register("Auth/authMember", AccountActions::authMember);
    }

    /**
     * Issues a code for the account and send_type (kept as sent: "retrieve " is not "retrieve");
     * it is kept under "sms" and logged, as an SMS reaches the phone. A register or bind code
     * needs a phone nobody uses yet, a retrieve code a registered one.
     */
    static Object sendVerify(Request r) {
        String account = r.param("account", "");
        if (!account.matches(PHONE)) return Reply.fail("请输入正确的手机号");
        String type = r.param("send_type") == null ? "" : r.param("send_type");
        boolean known = r.store().memberByAccount(account) != null;
        if (known && (type.equals("register") || type.equals("bind"))) return Reply.fail("该手机号已注册");
        if (!known && type.equals("retrieve")) return Reply.fail("该手机号未注册");
        String code = String.format("%04d", RANDOM.nextInt(10000));
        r.store().obj("sms").put(account + "/" + type, code);
        System.out.println("[backend] SMS to " + account + ": " + code);
        return Reply.ok("验证码已发送", null);
    }

    /** True when code is the last one issued for this account and send_type. */
    static boolean codeMatches(Request r, String account, String sendType, String code) {
        Object issued = r.store().obj("sms").get(account + "/" + sendType);
        return issued != null && issued.equals(code);
    }

    /** Like codeMatches, and a matching code is used up. */
    private static boolean useCode(Request r, String account, String sendType) {
        if (!codeMatches(r, account, sendType, r.param("verify", ""))) return false;
        r.store().obj("sms").remove(account + "/" + sendType);
        return true;
    }

    /** A new member (part "0": no role yet) with a phone nobody uses and the code sent to it. */
    static Object register(Request r) {
        String account = r.param("account", ""), password = r.param("password", "");
        if (!account.matches(PHONE)) return Reply.fail("请输入正确的手机号");
        if (r.store().memberByAccount(account) != null) return Reply.fail("该手机号已注册");
        if (password.isEmpty()) return Reply.fail("请输入密码");
        if (!useCode(r, account, "register")) return Reply.fail("验证码错误");
        r.store().addMember(account, password, "0");
        return Reply.ok("注册成功", null);
    }

    static Object login(Request r) {
        String account = r.param("account", "");
        Row m = account.isEmpty() ? null : r.store().memberByAccount(account);
        if (m == null) return Reply.fail("该手机号未注册");
        if (!m.is("password", r.param("password", "")) || m.str("password").isEmpty()) return Reply.fail("密码错误");
        return session(m);
    }

    /** Signs in the member of this QQ (type "2") or WeChat (type "1") open id, made on first use. */
    static Object threeLogin(Request r) {
        String openid = r.param("openid", ""), type = r.param("type", "");
        if (openid.isEmpty() || !type.matches("[12]")) return Reply.fail("授权失败，请重试");
        Row m = r.store().find("members", "openid_" + type, openid);
        if (m == null) {
            m = r.store().addMember("", "", "0");
            m.put("openid_" + type, openid);
            m.put("nickname", r.param("nick", ""));
            m.put("head_pic", r.param("head_pic", ""));
        }
        return session(m);
    }

    /** What the app keeps of a signed-in member. */
    private static Row session(Row m) {
        return m.pick("token", "m_id", "part", "account", "nickname", "head_pic");
    }

    static Object resetPassword(Request r) {
        String account = r.param("account", ""), password = r.param("password", "");
        Row m = account.isEmpty() ? null : r.store().memberByAccount(account);
        if (m == null) return Reply.fail("该手机号未注册");
        if (password.isEmpty()) return Reply.fail("请输入密码");
        if (!useCode(r, account, "retrieve")) return Reply.fail("验证码错误");
        m.put("password", password);
        return Reply.ok("密码修改成功", null);
    }

    /** The member's account becomes the new phone that the "bind" code was sent to. */
    static Object bindTel(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        String account = r.param("account", "");
        if (!account.matches(PHONE)) return Reply.fail("请输入正确的手机号");
        if (r.store().memberByAccount(account) != null) return Reply.fail("该手机号已注册");
        if (!useCode(r, account, "bind")) return Reply.fail("验证码错误");
        m.put("account", account);
        return Reply.ok("绑定成功", null);
    }

    static Object complain(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        String content = r.param("content", "");
        if (content.isEmpty()) return Reply.fail("请输入投诉内容");
        Store s = r.store();
        s.list("complaints").add(Row.of("id", s.nextId("complaints", "id"), "m_id", m.str("m_id"),
                "content", content, "create_time", s.now()));
        return Reply.ok("投诉成功，我们会尽快处理", null);
    }

    /** Sets the role of a member: 1 装饰单位, 2 设计师, 3 监理. */
    static Object authMember(Request r) {
        Row m = r.member();
        if (m == null) return Reply.expired();
        String part = r.param("part", "");
        if (!part.matches("[123]")) return Reply.fail("请选择您的身份");
        m.put("part", part);
        return Reply.ok("提交成功", null);
    }
}
