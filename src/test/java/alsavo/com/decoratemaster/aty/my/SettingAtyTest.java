/*
 * Tests the settings screen and the screens it opens: sign-out, about, binding a new phone and
 * complaints. Each test signs in through the base class, taps an entry and builds the started
 * activity from the captured intent. It then checks toasts, whether screens finish, and the
 * backend rows behind them.
 */
package alsavo.com.decoratemaster.aty.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.MainAty;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.AboutUsAty;
import alsavo.com.decoratemaster.base.BaseApplication;
import alsavo.com.decoratemaster.tools.Config;
import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingAtyTest extends AppTestCase {

    /**
     * The application object holds the user info that sign-out must empty.
     */
    private BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void showsIdAndMaskedPhoneAndSignsOut() {
        signIn("token-member-2");
        SettingAty setting = open(SettingAty.class, null);
        assertEquals("2", text(setting, R.id.tv_id));
        // The phone shows with four middle digits masked: 13800000002 becomes 138****0002.
        assertEquals("138****0002", text(setting, R.id.tv_phone_num));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_update_pass).getVisibility());

        setting.findViewById(R.id.tv_exit).performClick();
        // The exit tap opens a custom confirm dialog whose text is read from its decor view.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您是否确认退出?", text(confirm.getWindow().getDecorView(), R.id.tv_dialog_relieve));
        confirm.findViewById(R.id.tv_sure).performClick();
        Intent next = started(setting);
        assertEquals(MainAty.class.getName(), next.getComponent().getClassName());
        assertTrue(setting.isFinishing());
        // Confirming starts MainAty, finishes settings, and clears both the login flag and the
        // stored user info.
        assertFalse(Config.isLogin());
        assertTrue(app().getUserInfo().isEmpty());

        // Building MainAty from that intent shows the signed-out name text.
        MainAty main = Robolectric.buildActivity(MainAty.class, next).setup().get();
        idle();
        assertEquals("登录/注册", text(main, R.id.tv_name));
    }

    @Test
    public void aboutUs() {
        signIn("token-member-1");
        SettingAty setting = open(SettingAty.class, null);
        setting.findViewById(R.id.rl_about_us).performClick();
        AboutUsAty about = Robolectric.buildActivity(AboutUsAty.class, started(setting)).setup().get();
        waitUntil(() -> text(about, R.id.tv_content).startsWith("本应用是面向装饰单位"));
    }

    @Test
    public void bindNewPhone() {
        Row member = signIn("token-member-1");
        // A controller is used instead of open so the same screen can be paused and resumed later
        // to refresh.
        ActivityController<SettingAty> controller = Robolectric.buildActivity(SettingAty.class).setup();
        SettingAty setting = controller.get();
        setting.findViewById(R.id.rl_bing_phone).performClick();
        // The bind has to be confirmed in an alert before BindPhoneAty starts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BindPhoneAty bind = Robolectric.buildActivity(BindPhoneAty.class, started(setting)).setup().get();
        EditText phone = bind.findViewById(R.id.et_phone);
        phone.setText("13800000002");
        // A number that is already registered is refused when the code is requested.
        assertEquals("该手机号已注册", toastAfter(bind.findViewById(R.id.tv_acquire_code)::performClick));
        phone.setText("13922223333");
        assertEquals("请输入验证码", toastAfter(bind.findViewById(R.id.tv_sure)::performClick));
        bind.findViewById(R.id.tv_acquire_code).performClick();
        // The bind code is kept under "<phone>/bind" in the sms store.
        waitUntil(() -> !backend.store().obj("sms").str("13922223333/bind").isEmpty());
        ((EditText) bind.findViewById(R.id.et_code)).setText("x");
        assertEquals("验证码错误", toastAfter(bind.findViewById(R.id.tv_sure)::performClick));
        ((EditText) bind.findViewById(R.id.et_code)).setText(backend.store().obj("sms").str("13922223333/bind"));
        assertEquals("绑定成功", toastAfter(bind.findViewById(R.id.tv_sure)::performClick));
        assertTrue(bind.isFinishing());
        // member is the Row that signIn returned, and the bind shows on its account value here.
        assertEquals("13922223333", member.str("account"));

        // Pause and resume make the screen read the phone again: 13922223333 shows as 139****3333.
        controller.pause().resume();
        assertEquals("139****3333", text(setting, R.id.tv_phone_num));
    }

    @Test
    public void complaintIsSentAndAnEmptyOneRefused() {
        signIn("token-member-1");
        SettingAty setting = open(SettingAty.class, null);
        setting.findViewById(R.id.rl_tousu).performClick();
        ComplaintAty complaint = Robolectric.buildActivity(ComplaintAty.class, started(setting)).setup().get();
        View submit = complaint.findViewById(R.id.tv_submit);
        ((EditText) complaint.findViewById(R.id.et_edit)).setText("   ");
        assertEquals("请输入投诉内容", toastAfter(submit::performClick));
        ((EditText) complaint.findViewById(R.id.et_edit)).setText("工长迟到两天未施工");
        assertEquals("投诉成功，我们会尽快处理", toastAfter(submit::performClick));
        assertTrue(complaint.isFinishing());
        // The complaint is kept with the m_id "1" of the signed-in member.
        Row kept = backend.store().list("complaints").get(0);
        assertEquals("1", kept.str("m_id"));
        assertEquals("工长迟到两天未施工", kept.str("content"));
    }
}
