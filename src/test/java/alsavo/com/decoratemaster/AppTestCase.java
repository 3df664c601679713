package alsavo.com.decoratemaster;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import alsavo.com.decoratemaster.base.BaseApplication;
import alsavo.com.decoratemaster.dialog.BanBenDialog;
import alsavo.com.decoratemaster.tools.Config;
import alsavo.com.decoratemaster.tools.PreferencesUtils;
import backend.Backend;
import backend.Row;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // ButterKnife's tap guard is static: a tap at the end of an earlier test leaves it shut.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        backend = Backend.start(0);
        System.setProperty("decoratemaster.server", backend.url());
    }

    @After
    public void stopBackend() {
        System.clearProperty("decoratemaster.server");
        backend.stop();
    }

    /** Signs in the stand-in's member with this token, leaving what LoginAty leaves. */
    protected Row signIn(String token) {
        Row member = backend.store().memberByToken(token);
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Map<String, String> info = new HashMap<>();
        for (String key : new String[]{"token", "m_id", "part", "account"}) {
            info.put(key, member.str(key));
        }
        app.setUserInfo(info);
        PreferencesUtils.putString(app, "part", member.str("part"));
        Preferences.getInstance().set(app, "PART", "part", member.str("part"));
        Config.setLoginState(true);
        return member;
    }

    /** Starts a screen as jump(cls, parameter) does. */
    protected <T extends Activity> T open(Class<T> cls, JumpParameter parameter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (parameter != null) {
            intent.putExtra("framing.jumpParameter", JumpParameter.keep(parameter));
        }
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs what is due on the main thread. */
    protected void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Idles the main thread until the condition holds; replies arrive from worker threads. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the next toast and returns its text. */
    protected String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the next screen that the activity starts and returns its intent. */
    protected Intent started(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen that the app started last, as the system would, after checking its class. */
    protected <T extends Activity> T follow(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen that from starts next (a jump), checking its class; the controller drives its lifecycle. */
    protected <T extends Activity> org.robolectric.android.controller.ActivityController<T> enter(Activity from, Class<T> cls) {
        Intent intent = started(from);
        if (!intent.getComponent().getClassName().equals(cls.getName())) {
            fail("expected " + cls.getSimpleName() + " to start, got " + intent);
        }
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller;
    }

    /** Opens the main screen and puts off (以后再说) the upgrade that it offers at launch. */
    protected MainAty openMain() {
        MainAty main = open(MainAty.class, null);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BanBenDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        return main;
    }
}
