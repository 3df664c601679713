// Part of the stand-in of the app's backend (no copy of the real one can be had): sign-up, sign-in,
// passwords, SMS codes and the member's settings.
package backend;

import java.util.Random;

final class AccountActions {
    private static final Random RANDOM = new Random();

    private AccountActions() {
    }

    static void register(Backend b) {
        b.register("Sms/sendVerify", AccountActions::sendVerify);
    }

    /** Issues a code for the account and send_type; it is kept under "sms" and logged, as an SMS reaches the phone. */
    static Object sendVerify(Request r) {
        String account = r.param("account", "");
        if (!account.matches("1\\d{10}")) return Reply.fail("请输入正确的手机号");
        String code = String.format("%04d", RANDOM.nextInt(10000));
        r.store().obj("sms").put(account + "/" + r.param("send_type", ""), code);
        System.out.println("[backend] SMS to " + account + ": " + code);
        return Reply.ok("验证码已发送", null);
    }

    /** True when code is the last one issued for this account and send_type. */
    static boolean codeMatches(Request r, String account, String sendType, String code) {
        Object issued = r.store().obj("sms").get(account + "/" + sendType);
        return issued != null && issued.equals(code);
    }
}
