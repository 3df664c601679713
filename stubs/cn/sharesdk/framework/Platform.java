// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (no registry serves ShareSDK).
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One sign-in / share platform. The stand-in plays both the platform's client app and its server:
 * the client counts as installed, sign-in ({@link #showUser}) answers with this device's user of
 * the platform, and a share that carries what its type needs is reported complete. Results reach
 * the listener on the main thread.
 */
public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    /** The platforms' record of what this device shared, oldest first. */
    private static final List<ShareParams> POSTS = new ArrayList<ShareParams>();
    private static final List<String> POSTED_TO = new ArrayList<String>();

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Whether the platform's client app is there to talk to: the stand-in is that client. */
    public boolean isClientValid() {
        return true;
    }

    /** Whether an account is held (signed in and not removed). */
    public boolean isAuthValid() {
        return db.isValid();
    }

    /** Forgets the account, so the next sign-in starts afresh. */
    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        this.listener = l;
    }

    /** Turns single sign-on through the client app off (true) or on. */
    public void SSOSetting(boolean disabled) {
        this.ssoDisabled = disabled;
    }

    /**
     * Signs in when no account is held, then answers the user's profile: the account fills
     * {@link #getDb()} and the listener gets {@code onComplete(this, ACTION_USER_INFOR, profile)}.
     */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> profile = signIn(db);
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_USER_INFOR, profile);
                }
            }
        });
    }

    /**
     * Shares the content. A share whose type lacks what it needs (a web page without its url, an
     * image without an image, a text without text) ends in onError; otherwise in onComplete.
     */
    public void share(final ShareParams params) {
        final PlatformActionListener l = listener;
        post(new Runnable() {
            @Override
            public void run() {
                String problem = missing(params);
                if (l == null) {
                    return;
                }
                if (problem != null) {
                    l.onError(Platform.this, ACTION_SHARE, new IllegalArgumentException(problem));
                } else {
                    synchronized (POSTS) {
                        POSTS.add(params);
                        POSTED_TO.add(name);
                    }
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    /** What was shared to the platform of this name, oldest first. */
    public static List<ShareParams> posts(String name) {
        List<ShareParams> out = new ArrayList<ShareParams>();
        synchronized (POSTS) {
            for (int i = 0; i < POSTS.size(); i++) {
                if (POSTED_TO.get(i).equals(name)) {
                    out.add(POSTS.get(i));
                }
            }
        }
        return out;
    }

    /**
     * Fills the db with this device's user of the platform (the same user every time on one
     * device) and returns the profile that the platform answers.
     */
    protected abstract HashMap<String, Object> signIn(PlatformDb db);

    /** A digest, stable on this device, of the given label: the seed of the device's accounts. */
    protected static byte[] deviceDigest(String label) {
        String device = Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.DEVICE + "|" + Build.FINGERPRINT;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return md.digest((label + "|" + device).getBytes("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String missing(ShareParams p) {
        if (p == null) {
            return "no share params";
        }
        switch (p.getShareType()) {
            case SHARE_WEBPAGE:
                return empty(p.getUrl()) ? "a web page share needs its url" : null;
            case SHARE_IMAGE:
                return p.getImageData() == null && empty(p.getImagePath()) ? "an image share needs an image" : null;
            case SHARE_TEXT:
                return empty(p.getText()) ? "a text share needs text" : null;
            default:
                return "unknown share type " + p.getShareType();
        }
    }

    private static boolean empty(String s) {
        return s == null || s.length() == 0;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** What to share and how: title, text, link, image and the share type. */
    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imagePath;
        private Bitmap imageData;
        private int shareType = SHARE_TEXT;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
