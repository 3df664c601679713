package alsavo.com.decoratemaster.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.base.BaseApplication;

/**
 * 提示音
 * Plays the new-order sound (R.raw.s_sound). Callers have no Context (the push receiver), so the
 * helper works on the application's: the one given to {@link #init(Context)}, else
 * BaseApplication's. The sound is loaded once; a play asked for before it has loaded happens when
 * it has.
 */
public class SoundHelper {

    private static final String TAG = "SoundHelper";

    private static SoundHelper instance;

    private final Context context;
    private SoundPool soundPool;
    private int orderSoundId;
    private boolean loaded;
    private boolean playWhenLoaded;

    private SoundHelper(Context context) {
        this.context = context;
        if (context == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                soundPool = new SoundPool.Builder()
                        .setMaxStreams(2)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .build())
                        .build();
            } else {
                soundPool = new SoundPool(2, AudioManager.STREAM_NOTIFICATION, 0);
            }
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    synchronized (SoundHelper.this) {
                        if (sampleId != orderSoundId) {
                            return;
                        }
                        loaded = status == 0;
                        if (loaded && playWhenLoaded) {
                            playWhenLoaded = false;
                            pool.play(orderSoundId, 1f, 1f, 1, 0, 1f);
                        }
                    }
                }
            });
            orderSoundId = soundPool.load(context, R.raw.s_sound, 1);
        } catch (RuntimeException e) {
            Log.e(TAG, "order sound not loaded", e);
            soundPool = null;
        }
    }

    /** Loads the sounds with the application's context; call from Application.onCreate. */
    public static synchronized void init(Context context) {
        Context app = appContext(context);
        if (instance == null || instance.context != app) {
            instance = new SoundHelper(app);
        }
    }

    public static synchronized SoundHelper get() {
        Context app = appContext(BaseApplication.getContext());
        // A new application object (a new process, or the next test) gets the sound loaded anew.
        if (instance == null || (app != null && instance.context != app)) {
            instance = new SoundHelper(app);
        }
        return instance;
    }

    private static Context appContext(Context context) {
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    /** 播放新订单提示音 */
    public synchronized void playOrder() {
        if (soundPool == null) {
            Log.w(TAG, "no context to play the order sound with");
            return;
        }
        try {
            int stream = soundPool.play(orderSoundId, 1f, 1f, 1, 0, 1f);
            if (stream == 0 && !loaded) {
                playWhenLoaded = true;
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "order sound not played", e);
        }
    }

    /** The pool that plays the sounds, or null when there was no context. */
    public SoundPool getSoundPool() {
        return soundPool;
    }
}
