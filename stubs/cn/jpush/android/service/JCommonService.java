// Stand-in for JPush Android's cn.jpush.android.service.JCommonService (no registry serves it).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push service the app extends (jipush.PushService); the stand-in does no work in it. */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
