package alsavo.com.decoratemaster.aty;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.MainAty;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.my.BasicInformationAty;
import alsavo.com.decoratemaster.aty.my.SettingAty;
import alsavo.com.decoratemaster.base.BaseApplication;
import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginAtyTest extends AppTestCase {

    /** Signs in on LoginAty with phone and password and returns the screen it opens. */
    private Intent signInAs(String phone, String password) {
        LoginAty login = open(LoginAty.class, null);
        ((EditText) login.findViewById(R.id.et_phonenumber)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        // started returns the intent without building it, so the caller decides whether that
        // screen runs.
        return started(login);
    }

    @Test
    public void signInOpensMainAndIsRememberedAfterRestart() {
        Intent next = signInAs("13800000001", "123456");
        assertEquals(MainAty.class.getName(), next.getComponent().getClassName());

        // A new process: the application keeps nothing in memory, only what it stored.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The field name userInfo must match BaseApplication's. getUserInfo must then yield the
        // token sign-in stored, as the last assertion checks.
        ReflectionHelpers.setField(app, "userInfo", null);
        MainAty main = Robolectric.buildActivity(MainAty.class, next).setup().get();
        waitUntil(() -> text(main, R.id.tv_id).equals("ID1"));
        assertEquals("津门匠心装饰..", text(main, R.id.tv_name));
        assertEquals("装饰单位", text(main, R.id.tv_supervise));
        assertEquals("token-member-1", app.getUserInfo().get("token"));
    }

    @Test
    public void signInRefusesEmptyFieldsAndShowsWrongPassword() {
        LoginAty login = open(LoginAty.class, null);
        EditText phone = login.findViewById(R.id.et_phonenumber);
        View go = login.findViewById(R.id.tv_login);
        // Each refusal needs the earlier field filled: the phone is asked for first, then the
        // password, then the password is checked, then whether the phone is registered.
        assertEquals("手机号不能为空!", toastAfter(go::performClick));
        phone.setText("13800000001");
        assertEquals("密码不能为空!", toastAfter(go::performClick));
        ((EditText) login.findViewById(R.id.et_login_password)).setText("000000");
        assertEquals("密码错误", toastAfter(go::performClick));
        phone.setText("13899999999");
        assertEquals("该手机号未注册", toastAfter(go::performClick));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void newMemberChoosesRoleThenMainOpens() {
        // Part 0 gives a member without a role, and sign-in then opens BasicInformationAty instead
        // of MainAty.
        Row member = backend.store().addMember("13811112222", "abc123", "0");
        Intent next = signInAs("13811112222", "abc123");
        assertEquals(BasicInformationAty.class.getName(), next.getComponent().getClassName());

        BasicInformationAty basic = Robolectric.buildActivity(BasicInformationAty.class, next).setup().get();
        assertEquals("请选择您的身份", toastAfter(basic.findViewById(R.id.tv_submit)::performClick));
        // Choosing designer stores part 2, seen in the store row and later as 设计师 on the main
        // screen.
        basic.findViewById(R.id.tv_designer).performClick();
        basic.findViewById(R.id.tv_submit).performClick();
        Intent main = started(basic);
        assertEquals(MainAty.class.getName(), main.getComponent().getClassName());
        assertEquals("2", member.str("part"));

        MainAty home = Robolectric.buildActivity(MainAty.class, main).setup().get();
        waitUntil(() -> text(home, R.id.tv_supervise).equals("设计师"));
    }

    @Test
    public void signInWithWechatOrQq() {
        int before = backend.store().list("members").size();
        // Two rounds: the first creates a member per platform and the second must find those same
        // members, so the count grows by two, not four.
        for (int round = 0; round < 2; round++) {
            for (int button : new int[]{R.id.iv_wchart, R.id.iv_qq}) {
                LoginAty login = open(LoginAty.class, null);
                login.findViewById(button).performClick();
                Intent next = started(login);
                assertEquals(BasicInformationAty.class.getName(), next.getComponent().getClassName());
            }
        }
        // One member for each platform's user, found again on the second sign-in (QQ's came second).
        assertEquals(before + 2, backend.store().list("members").size());
        // QQ's member was added second, at index before + 1, and the last sign-in went through QQ,
        // so its token is the one the application holds.
        assertEquals(backend.store().list("members").get(before + 1).str("token"),
                ((BaseApplication) RuntimeEnvironment.getApplication()).getUserInfo().get("token"));

        // Signed in through a platform: no password to change, no phone to rebind.
        SettingAty setting = open(SettingAty.class, null);
        assertEquals(View.GONE, setting.findViewById(R.id.tv_update_pass).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.rl_bing_phone).getVisibility());
    }

    @Test
    public void signInWithoutNetworkSaysSo() {
        LoginAty login = open(LoginAty.class, null);
        ((EditText) login.findViewById(R.id.et_phonenumber)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        // goOffline comes after typing and before the click, so only the requests from here on
        // fail.
        goOffline();
        assertEquals("请连接网络", toastAfter(login.findViewById(R.id.tv_login)::performClick));
        assertFalse(dialogShowing());
        // The QQ button also reports the missing network, and nothing has been started after
        // either click.
        assertEquals("请连接网络", toastAfter(login.findViewById(R.id.iv_qq)::performClick));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
