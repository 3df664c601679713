package alsavo.com.decoratemaster;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.yancy.imageselector.ImageSelectorActivity;

import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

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

    /** Sends the requests from here on to a loopback port that refuses them, as when the network is down. */
    protected void goOffline() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("decoratemaster.server", "http://127.0.0.1:" + socket.getLocalPort());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Sends the requests to the backend again. */
    protected void goOnline() {
        System.setProperty("decoratemaster.server", backend.url());
    }

    /** Whether the dialog shown last (the wait dialog while a request runs) still shows. */
    protected static boolean dialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** A finger drawn over the view by dy pixels: down (dy > 0) pulls to refresh, up loads more. */
    protected void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {100, 100 + (int) dy / 2, 100 + (int) dy, 100 + (int) dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i, actions[i], 50, ys[i], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Scrolls the list to its end and pulls its refresh layout up, as a user asks for the next page. */
    protected void loadMore(RecyclerView list, View layout) {
        scrollToEnd(list);
        drag(layout, -2000);
    }

    /**
     * Scrolls the list to its end once the replies to the requests on their way have come in, so
     * that a page that a screen asks for twice (on create and on resume) does not land after the
     * next page.
     */
    protected void scrollToEnd(RecyclerView list) {
        waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("HttpRequest")
                && t.getState() != Thread.State.TIMED_WAITING && t.getState() != Thread.State.TERMINATED));
        idle();
        list.scrollBy(0, 100000);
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

    /** Starts the screen that the app starts next (a jump), as the system would, after checking its class. */
    protected <T extends Activity> T follow(Class<T> cls) {
        return enter(cls).get();
    }

    /** As follow, handing back the controller that drives the screen's lifecycle. */
    protected <T extends Activity> ActivityController<T> enter(Class<T> cls) {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(cls.getName())) {
            fail("expected " + cls.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller;
    }

    /** Grants the camera and storage permissions that the picture pickers ask for. */
    protected void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private int picturesWritten;

    /**
     * Writes n more small PNG files to the Pictures folder, each newer than those written before it in the test:
     * the picker lists these n first, the first of them first.
     */
    protected void writePictures(int n) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        long newest = 1700000000000L + (picturesWritten + n) * 1000L;
        for (int i = 0; i < n; i++) {
            File picture = new File(dir, "picture" + (picturesWritten + i) + ".png");
            try {
                ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            picture.setLastModified(newest - i * 1000L);
        }
        picturesWritten += n;
    }

    /** Picks these grid positions in the picker stand-in that the caller opened, and hands the result back. */
    protected void pickPictures(Activity caller, int... positions) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, request.intent).setup().get();
        GridView grid = picker.findViewById(ImageSelectorActivity.ID_GRID);
        for (int position : positions) {
            grid.performItemClick(null, position, position);
        }
        if (!picker.isFinishing()) {
            picker.findViewById(ImageSelectorActivity.ID_SUBMIT).performClick();
        }
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** Opens the main screen and puts off (以后再说) the upgrade that it offers at launch. */
    protected MainAty openMain() {
        MainAty main = open(MainAty.class, null);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BanBenDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        return main;
    }
}
