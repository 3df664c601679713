/*
 * Handles JPush broadcasts by branching on the intent action. Registration, notification-arrival,
 * rich-push and connection-change broadcasts are only logged. A custom message goes through
 * processCustomMessage to showNotification. There, the JSON extras become a map that supplies the
 * title, text and sound. Login state and the stored "part" value pick the screen to open, and the
 * notification is posted under a fixed id. When the user taps a JPush notification, its msg_type
 * selects one of three screens. Any exception raised while handling a broadcast is caught in
 * onReceive, and handling of that broadcast simply ends.
 */
package alsavo.com.decoratemaster.jipush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.easeui.utils.PreferencesUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.aty.LoginAty;
import alsavo.com.decoratemaster.aty.MessageAty;
import alsavo.com.decoratemaster.aty.OtherMessageAty;
import alsavo.com.decoratemaster.aty.WalletAty;
import alsavo.com.decoratemaster.aty.home.OrderAty;
import alsavo.com.decoratemaster.aty.home.ToAddOrderAty;
import alsavo.com.decoratemaster.tools.Config;
import alsavo.com.decoratemaster.util.SoundHelper;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    /**
     * Every branch reads from the extras bundle. If the intent carries no extras, printBundle
     * fails on the first line and the outer catch ends handling.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                // The registration id is only logged here; this receiver stores or sends it
                // nowhere.
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                // If the message extra is absent, trim throws here and processCustomMessage is
                // never reached.
                Log.d("zdlaaaaa", "接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE).trim());
                processCustomMessage(context, bundle);

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Read as an int to match how printBundle formats this key; like the other
                // informational branches, it is only logged.
                int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                //打开自定义的Activity
                String extras = bundle.get(JPushInterface.EXTRA_EXTRA).toString();
                Log.d("zdlaaa", "===============================" + extras);
                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(bundle.get(JPushInterface.EXTRA_EXTRA).toString());
                // Routing: msg_type "1" opens MessageAty, "2" opens OtherMessageAty and "4" opens
                // WalletAty; any other value opens nothing. A missing msg_type key throws on
                // equals, which the outer catch absorbs.
                if (map.get("msg_type").equals("1")) {
                    Intent i = new Intent(context, MessageAty.class);
                    // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                    // Activity. CLEAR_TOP removes any activities stacked above an existing
                    // instance of the target.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                } else if (map.get("msg_type").equals("2")) {
                    Intent i = new Intent(context, OtherMessageAty.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                } else if (map.get("msg_type").equals("4")) {
                    Intent i = new Intent(context, WalletAty.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                }
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Defaults to false when the extra is missing, so an absent value is logged as
                // disconnected.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }
    }


    /**
     * Builds a log string with one "\nkey:..., value:..." line per bundle key, reading the
     * notification id as int and the connection flag as boolean. The JSON extra is expanded into
     * one line per inner key. For example, extras {"msg_type":"1","title":"t"} add two lines,
     * "value: [msg_type - 1]" and "value: [title - t]". Both carry the extra's bundle key.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty or missing extra adds no line, and continue moves on to the next bundle
                // key.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");

                    }
                } catch (JSONException e) {
                    // The JSONObject constructor throws before the loop starts, so a malformed
                    // extra contributes no lines; only the error is logged.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }


    /**
     * The log line trims EXTRA_MESSAGE, so a missing message throws before showNotification runs.
     * Only the extras drive the notification itself.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        Log.d("zdlaaaaa", "================收到日志=================" + bundle.getString(JPushInterface.EXTRA_MESSAGE).trim());
        showNotification(context, bundle);
    }


    //根据自定义消息弹出通知
    private void showNotification(Context context, Bundle bundle) {
        //通过bundle的key获取通知内容
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        // The extras JSON is expected to carry "content", "msg_type", "sound" and "title". msgType
        // is read but not used in this method.
        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(extras);
        String content = map.get("content");
        String msgType = map.get("msg_type");
        String sound = map.get("sound");
        String title = map.get("title");
        //创建一个意图  点击通知直接进行跳转的页面
        Intent intent = new Intent();
        // Logged-in users go to ToAddOrderAty when the stored "part" preference equals "1", and to
        // OrderAty otherwise. Logged-out users go to LoginAty with an int extra "type" of 1.
        if (Config.isLogin()) {
            if (PreferencesUtils.getString(context, "part").equals("1")) {
                intent.setClass(context, ToAddOrderAty.class);
            } else {
                intent.setClass(context, OrderAty.class);
            }
        } else {
            intent.putExtra("type", 1);
            intent.setClass(context, LoginAty.class);
        }
        // Copies all push extras onto the target intent so the opened screen receives the raw
        // message data.
        intent.putExtras(bundle);
        //创建传递的Intent
        // The extras of the newest message replace those of an earlier one still pending, and nothing
        // fills the intent in later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        //播放声音
        SoundHelper.get().playOrder();

        //创建通知管理器
        String id = "channel_001";
        String name = "name";
        //NotificationManager 实例的获取方法，在每个Android版本上都相同
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        //Android8.0新特性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not make a second channel. This call
            // therefore runs safely on every message, but the importance set on the first creation
            // stays in force.
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
            //notificationManager 为要加入的NotificationManager  对象
            notificationManager.createNotificationChannel(mChannel);
            Notification.Builder builder = new Notification.Builder(context)
                    .setChannelId(id)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.mipmap.ic_launcher);
            // The bundled s_sound resource is attached only when the "sound" field is exactly
            // "s_sound.mp3". A missing field throws here, the outer catch ends handling, and
            // nothing is posted.
            if (sound.equals("s_sound.mp3")) {
                builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.s_sound));
            }
            builder.setContentIntent(pendingIntent);
            notification = builder.build();

        } else {
            // Before Android 8.0 the compat builder is used. setOngoing(true) keeps the
            // notification from being swiped away, unlike the 8.0+ branch, and the channel id is
            // carried but has no effect on those versions.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setOngoing(true)
                    .setChannelId(id);
            if (sound.equals("s_sound.mp3")) {
                notificationBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.s_sound));
            }
            notificationBuilder.setContentIntent(pendingIntent);
            notification = notificationBuilder.build();
        }
        // A fixed id of 1 with no tag means each new custom message replaces the notification
        // currently shown instead of adding another.
        notificationManager.notify(1, notification);
    }

}
