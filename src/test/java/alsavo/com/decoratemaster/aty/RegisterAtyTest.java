/*
 * Exercises registration. A phone gets a code, which the test reads back from the backend's store,
 * then the member registers and signs in. The form's checks are hit one at a time, and both
 * buttons report a missing network. Screens are chained by building each next activity from the
 * intent the previous one started.
 */
package alsavo.com.decoratemaster.aty;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.my.BasicInformationAty;

import static org.junit.Assert.assertEquals;

public class RegisterAtyTest extends AppTestCase {

    /**
     * Fills the phone, code and password fields; an empty string clears a field so that a later
     * check can fail on it.
     */
    private static void type(RegisterAty screen, String phone, String code, String password) {
        ((EditText) screen.findViewById(R.id.et_phonenumber)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_login_code)).setText(code);
        ((EditText) screen.findViewById(R.id.et_set_password_new)).setText(password);
    }

    @Test
    public void registerWithCodeThenSignIn() {
        LoginAty login = open(LoginAty.class, null);
        login.findViewById(R.id.tv_register_immediate).performClick();
        RegisterAty register = Robolectric.buildActivity(RegisterAty.class, started(login)).setup().get();
        type(register, "13912345678", "", "");
        register.findViewById(R.id.tv_acquire_code).performClick();
        // The code is read from the store only after the button shows its countdown.
        waitUntil(() -> text(register, R.id.tv_acquire_code).endsWith("s后重新获取"));
        // The code is looked up in the backend's sms entry, keyed by the phone with a /register
        // suffix.
        String code = backend.store().obj("sms").str("13912345678/register");

        type(register, "13912345678", code, "pass88");
        assertEquals("注册成功", toastAfter(register.findViewById(R.id.tv_next)::performClick));
        LoginAty again = Robolectric.buildActivity(LoginAty.class, started(register)).setup().get();
        ((EditText) again.findViewById(R.id.et_phonenumber)).setText("13912345678");
        ((EditText) again.findViewById(R.id.et_login_password)).setText("pass88");
        again.findViewById(R.id.tv_login).performClick();
        Intent next = started(again);
        // A new member has no role yet.
        assertEquals(BasicInformationAty.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void registerRefusesEmptyFieldsWrongCodeAndTakenPhone() {
        RegisterAty register = open(RegisterAty.class, null);
        View next = register.findViewById(R.id.tv_next);
        // Each tap fails on the first empty field, in order: phone, then code, then password.
        assertEquals("请输入手机号码", toastAfter(next::performClick));
        type(register, "13912345678", "", "");
        assertEquals("请输入验证码", toastAfter(next::performClick));
        type(register, "13912345678", "0000", "");
        assertEquals("请输入密码", toastAfter(next::performClick));
        type(register, "13912345678", "0000", "pass88");
        // All fields are filled, but no code was requested for this phone, and the test expects
        // the typed code to be refused.
        assertEquals("验证码错误", toastAfter(next::performClick));
        type(register, "13800000001", "", "");
        // A phone already in the store is refused when a code is requested for it.
        assertEquals("该手机号已注册", toastAfter(register.findViewById(R.id.tv_acquire_code)::performClick));
        // The member list still holds four rows, so none of the refused attempts created a member.
        assertEquals(4, backend.store().list("members").size());
    }

    @Test
    public void codeAndRegisterWithoutNetworkSaySo() {
        RegisterAty register = open(RegisterAty.class, null);
        type(register, "13912345678", "0000", "pass88");
        goOffline();
        assertEquals("请连接网络", toastAfter(register.findViewById(R.id.tv_acquire_code)::performClick));
        assertEquals("请连接网络", toastAfter(register.findViewById(R.id.tv_next)::performClick));
    }
}
