// Part of the stand-in of the app's backend (no copy of the real one can be had): it runs on the
// developer's machine and in tests in place of the server that the app calls.
package backend;

/**
 * The envelope every action answers with: {"code":"1","message":"...","data":...}. Success is
 * code "1"; a failure carries another code and a message that the app shows to its user. An
 * action may also return its data alone, which means ok(data).
 */
public final class Reply {
    public final String code;
    public final String message;
    /** null: the reply has no "data" key. */
    public final Object data;

    public Reply(String code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply("1", "成功", data);
    }

    public static Reply ok(String message, Object data) {
        return new Reply("1", message, data);
    }

    /** Code "0" with a message. */
    public static Reply fail(String message) {
        return new Reply("0", message, null);
    }

    public static Reply fail(String code, String message) {
        return new Reply(code, message, null);
    }

    /** Code "-1": the token names no member (MyFgt signs the user out on it). */
    public static Reply expired() {
        return new Reply("-1", "登录已失效，请重新登录", null);
    }
}
