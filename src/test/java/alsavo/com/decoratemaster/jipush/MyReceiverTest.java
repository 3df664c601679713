/*
 * Tests the push receiver by sending broadcasts built like the push service's. A custom message
 * posts notification 1 and plays the sound it names. Where that notification's tap leads depends
 * on the member and on whether they are signed in. A second message replaces the first's extras,
 * and an opened-notification broadcast starts a screen chosen by its `msg_type`.
 * `orderNotificationTap` clears earlier notifications first, so each read of notification 1 sees
 * the latest message.
 */
package alsavo.com.decoratemaster.jipush;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.LoginAty;
import alsavo.com.decoratemaster.aty.MessageAty;
import alsavo.com.decoratemaster.aty.OtherMessageAty;
import alsavo.com.decoratemaster.aty.WalletAty;
import alsavo.com.decoratemaster.aty.home.OrderAty;
import alsavo.com.decoratemaster.aty.home.ToAddOrderAty;
import alsavo.com.decoratemaster.util.SoundHelper;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyReceiverTest extends AppTestCase {

    /**
     * The broadcasts are sent through the test application and the notification service is read
     * from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the push broadcast as the push service does, with this JSON as its extras. */
    private void push(String action, String extras) {
        // Each broadcast carries the app's package as its category, a fixed message and the JSON
        // under the extras key.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "新订单").putExtra(JPushInterface.EXTRA_EXTRA, extras));
        idle();
    }

    /** Posts a custom message and returns the screen that the notification's tap opens. */
    private Intent orderNotificationTap() {
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Notifications were cancelled just before, so notification 1 read below belongs to this
        // message.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED,
                "{\"title\":\"新订单\",\"content\":\"孙女士发布了新订单\",\"sound\":\"s_sound.mp3\",\"msg_type\":\"3\"}");
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("孙女士发布了新订单", shadowOf(n).getContentText().toString());
        // The pending intent's saved intent is the screen a tap on the notification would start.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void customMessagePostsOrderNotificationAndSound() {
        signIn("token-member-1");
        // For member 1, a tap on an order notification leads to the new-order screen.
        assertEquals(ToAddOrderAty.class.getName(), orderNotificationTap().getComponent().getClassName());
        SoundPool pool = SoundHelper.get().getSoundPool();
        // The `s_sound.mp3` named in the message is played from `R.raw.s_sound`.
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.s_sound));
    }

    @Test
    public void aSecondMessageTapCarriesItsOwnExtras() {
        signIn("token-member-1");
        orderNotificationTap();
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"title\":\"新订单\",\"content\":\"王先生发布了新订单\",\"sound\":\"\",\"msg_type\":\"3\"}");
        // The second message reuses notification id 1, and its tap intent must carry the new
        // extras rather than the first message's.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertTrue(shadowOf(n.contentIntent).getSavedIntent().getStringExtra(JPushInterface.EXTRA_EXTRA).contains("王先生"));
    }

    @Test
    public void notificationTapOpensByPartAndSignIn() {
        signIn("token-member-2");
        // For member 2 the same notification opens the order screen.
        assertEquals(OrderAty.class.getName(), orderNotificationTap().getComponent().getClassName());
        alsavo.com.decoratemaster.tools.Config.setLoginState(false);
        Intent tap = orderNotificationTap();
        // Once the login flag is cleared, the tap opens login with `type` 1 instead.
        assertEquals(LoginAty.class.getName(), tap.getComponent().getClassName());
        assertEquals(1, tap.getIntExtra("type", 0));
    }

    @Test
    public void openedNotificationOpensByMsgType() {
        signIn("token-member-1");
        String[] types = {"1", "2", "4"};
        @SuppressWarnings("unchecked")
        Class<? extends Activity>[] screens = new Class[]{MessageAty.class, OtherMessageAty.class, WalletAty.class};
        for (int i = 0; i < 3; i++) {
            // Types 1, 2 and 4 start the message, other-message and wallet screens in turn, and
            // `follow` checks each one was started.
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msg_type\":\"" + types[i] + "\"}");
            follow(screens[i]);
        }
    }
}
