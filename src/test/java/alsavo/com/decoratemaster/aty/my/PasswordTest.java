/*
 * Covers resetting and changing a password. A code is requested, read back from the backend's sms
 * store, then typed in with a new password, and the new password is proven by signing in and
 * landing on MainAty. Each refusal is checked through the toast that it shows.
 */
package alsavo.com.decoratemaster.aty.my;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.MainAty;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.LoginAty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Forgotten password (FindPasswordAty) and change of password (SetPasswordNewAty). */
public class PasswordTest extends AppTestCase {

    /**
     * Fills all three fields at once; passing "" clears a field, which lets the validation test
     * step through one missing value at a time.
     */
    private static void type(Activity screen, String phone, String code, String password) {
        ((EditText) screen.findViewById(R.id.et_phonenumber)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_login_code)).setText(code);
        ((EditText) screen.findViewById(R.id.et_set_password_new)).setText(password);
    }

    /** Asks for a code for the phone on the screen and returns the one the backend sent. */
    private String codeFor(Activity screen, String phone) {
        // Clears code and password so that only the phone is on the form when the code is
        // requested.
        type(screen, phone, "", "");
        screen.findViewById(R.id.tv_acquire_code).performClick();
        // The backend keeps each sent code under the key "<phone>/retrieve" in its sms object; the
        // wait ends once that entry is non-empty.
        waitUntil(() -> !backend.store().obj("sms").str(phone + "/retrieve").isEmpty());
        return backend.store().obj("sms").str(phone + "/retrieve");
    }

    /**
     * Signs in through the login screen and returns the class name of the activity it started;
     * MainAty means the credentials were accepted.
     */
    private String signInScreen(String phone, String password) {
        LoginAty login = open(LoginAty.class, null);
        ((EditText) login.findViewById(R.id.et_phonenumber)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return started(login).getComponent().getClassName();
    }

    @Test
    public void forgottenPasswordThenSignInWithNewOne() {
        LoginAty login = open(LoginAty.class, null);
        login.findViewById(R.id.tv_forgot_password).performClick();
        // The forgot link only starts an intent, so the screen is built from that intent to
        // receive the same extras.
        FindPasswordAty find = Robolectric.buildActivity(FindPasswordAty.class, started(login)).setup().get();
        // Java evaluates the arguments first, so codeFor runs before type: the code is requested
        // with empty code and password fields, and then all three fields are filled.
        type(find, "13800000002", codeFor(find, "13800000002"), "newpass2");
        assertEquals("密码修改成功", toastAfter(find.findViewById(R.id.tv_next)::performClick));
        assertTrue(find.isFinishing());
        assertEquals(MainAty.class.getName(), signInScreen("13800000002", "newpass2"));
    }

    @Test
    public void forgottenPasswordRefusesEmptyFieldsAndWrongCode() {
        // Refusals come in field order: no phone, then no code, then no password, then the wrong
        // code "1"; the last step uses a number the backend has no account for, so the code
        // request itself is refused.
        FindPasswordAty find = open(FindPasswordAty.class, null);
        View next = find.findViewById(R.id.tv_next);
        assertEquals("请输入手机号码", toastAfter(next::performClick));
        type(find, "13800000002", "", "");
        assertEquals("请输入验证码", toastAfter(next::performClick));
        type(find, "13800000002", "1", "");
        assertEquals("请输入密码", toastAfter(next::performClick));
        type(find, "13800000002", "1", "newpass2");
        assertEquals("验证码错误", toastAfter(next::performClick));
        type(find, "13911110000", "", "");
        assertEquals("该手机号未注册", toastAfter(find.findViewById(R.id.tv_acquire_code)::performClick));
    }

    @Test
    public void changePasswordFromSettingsThenSignInWithNewOne() {
        signIn("token-member-3");
        SettingAty setting = open(SettingAty.class, null);
        setting.findViewById(R.id.tv_update_pass).performClick();
        SetPasswordNewAty change = Robolectric.buildActivity(SetPasswordNewAty.class, started(setting)).setup().get();
        // The real code is fetched first, but the wrong "1" is submitted before it to check the
        // refusal.
        String code = codeFor(change, "13800000003");
        type(change, "13800000003", "1", "changed3");
        assertEquals("验证码错误", toastAfter(change.findViewById(R.id.tv_submit)::performClick));
        // Offline, even the right code is refused with the network toast and the screen stays
        // open, so the same form can be sent again once the network is back.
        goOffline();
        type(change, "13800000003", code, "changed3");
        assertEquals("请连接网络", toastAfter(change.findViewById(R.id.tv_submit)::performClick));
        assertFalse(change.isFinishing());
        goOnline();
        assertEquals("密码修改成功", toastAfter(change.findViewById(R.id.tv_submit)::performClick));
        assertEquals(MainAty.class.getName(), signInScreen("13800000003", "changed3"));
    }
}
