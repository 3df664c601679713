/*
 * Shared plumbing for every screen. onCreate registers the screen with AppManager, sets its layout
 * and bar colours from the class annotations, reads token and part from the stored member info,
 * then runs the initViews, initDatas and setEvents hooks that subclasses override. jump passes a
 * JumpParameter by an id in the Intent and parks the caller's reply listener in a static map under
 * a second id; when the started screen finishes, deliverResponse takes that listener out and calls
 * it on the main thread with the value of setResponse. The rest are small helpers for toasts,
 * permissions, WebView setup, clipboard and dates.
 */
package alsavo.com.decoratemaster.base;

import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.util.AppManager;
import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.OnPermissionResponseListener;
import administrator.example.com.framing.util.OnResponseListener;
import administrator.example.com.framing.util.Preferences;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.annotation.Annotation;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import alsavo.com.decoratemaster.R;

/**
 * Base of every screen. onCreate shows the @Layout, applies the bar annotations, sets me,
 * application, token, thispart, thisLogin, SuccessCode and emptyView, and then calls
 * initViews(), initDatas(getParameter()) and setEvents() in that order.
 */
public abstract class BaseAty extends FragmentActivity {

    /**
     * Intent extra: the id under which the screen's JumpParameter is kept.
     */
    static final String EXTRA_PARAMETER = "framing.jumpParameter";
    /**
     * Intent extra: the id under which the caller's OnResponseListener is kept.
     */
    static final String EXTRA_RESPONSE = "framing.responseListener";

    /**
     * Request code that marks requestPermission's own request, so onRequestPermissionsResult
     * ignores results carrying any other code.
     */
    private static final int REQUEST_PERMISSION = 0x7a01;

    /**
     * Reply listeners of started screens, keyed by the id carried in their Intent; static so the
     * started screen can reach its caller's listener. An entry leaves the map only when its screen
     * delivers.
     */
    private static final Map<String, OnResponseListener> RESPONSE_LISTENERS = new HashMap<>();
    /**
     * Source of those ids: "rl1", "rl2", and so on; each jump takes the next number, so two
     * pending screens never share a key.
     */
    private static final AtomicLong NEXT_RESPONSE_ID = new AtomicLong(1);

    public BaseAty me;
    public BaseApplication application;
    /**
     * The signed-in member's token; "" when nobody is signed in.
     */
    public String token = "";
    /**
     * The member's part (1 foreman, 2 designer, ...); "" when unknown.
     */
    public String thispart = "";
    /**
     * "2" after a third-party sign-in, else null.
     */
    public String thisLogin;
    public String SuccessCode = "1";
    /**
     * The 暂无数据 view for this screen's list adapter.
     */
    public View emptyView;

    /**
     * Value set by setResponse; null unless the screen set one, and then the caller's listener
     * gets null.
     */
    private JumpParameter response;
    /**
     * Guards deliverResponse, which both finish and onDestroy call, so the listener runs at most
     * once.
     */
    private boolean responseDelivered;
    /**
     * Listener and array of the pending permission request; a new request replaces them, and they
     * are cleared once the result comes in.
     */
    private OnPermissionResponseListener permissionListener;
    private String[] permissionsAsked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        application = (BaseApplication) getApplication();
        AppManager.getInstance().addActivity(this);

        // The layout must be set before initViews so its findViewById calls find the views; a
        // screen with no @Layout, or a value of 0, sets no content here.
        Layout layout = findAnnotation(getClass(), Layout.class);
        if (layout != null && layout.value() != 0) {
            setContentView(layout.value());
        }
        applyBarThemes();

        // token comes only from the application's stored member info; it is "" when no token is
        // kept.
        String userToken = application.getUserInfo().get("token");
        token = userToken == null ? "" : userToken;
        // part is read from the PART preference first and from the member info only when that is
        // empty; null from both ends up as "".
        String part = Preferences.getInstance().get(this, "PART", "part");
        if (isEmpty(part)) {
            part = application.getUserInfo().get("part");
        }
        thispart = part == null ? "" : part;
        thisLogin = Preferences.getInstance().get(this, "THISLOGIN", "login");
        SuccessCode = "1";
        // Inflated without a parent so each screen gets its own view to hand to its list adapter.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);

        // Fixed order: views exist before initDatas fills them, and setEvents attaches listeners
        // last.
        initViews();
        initDatas(getParameter());
        setEvents();
    }

    public void initViews() {
    }

    public void initDatas(JumpParameter paramer) {
    }

    public void setEvents() {
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        // Only a finishing screen delivers its reply and releases its parameter; a screen
        // destroyed for a configuration change keeps both for the new instance.
        if (isFinishing()) {
            deliverResponse();
            JumpParameter.release(getIntent() == null ? null : getIntent().getStringExtra(EXTRA_PARAMETER));
        }
        super.onDestroy();
    }

    /**
     * Also hands setResponse's value (or null) to the caller's OnResponseListener.
     */
    @Override
    public void finish() {
        // Delivery at finish captures the response right away, so setResponse must be called
        // before finish.
        super.finish();
        deliverResponse();
    }

    // ---------------------------------------------------------------- jumps

    public void jump(Class<?> cls) {
        startJump(this, cls, null, null);
    }

    public void jump(Class<?> cls, JumpParameter parameter) {
        startJump(this, cls, parameter, null);
    }

    public void jump(Class<?> cls, OnResponseListener listener) {
        startJump(this, cls, null, listener);
    }

    public void jump(Class<?> cls, JumpParameter parameter, OnResponseListener listener) {
        startJump(this, cls, parameter, listener);
    }

    /**
     * Starts the screen; the parameter travels as the very object, the listener hears the
     * screen's setResponse value once it finishes.
     */
    static void startJump(Context from, Class<?> cls, JumpParameter parameter, OnResponseListener listener) {
        Intent intent = new Intent(from, cls);
        if (parameter != null) {
            // The Intent carries only the id from JumpParameter.keep; getParameter looks the
            // object up by it, and onDestroy of the finishing screen releases it.
            intent.putExtra(EXTRA_PARAMETER, JumpParameter.keep(parameter));
        }
        if (listener != null) {
            String id = "rl" + NEXT_RESPONSE_ID.getAndIncrement();
            synchronized (RESPONSE_LISTENERS) {
                RESPONSE_LISTENERS.put(id, listener);
            }
            intent.putExtra(EXTRA_RESPONSE, id);
        }
        // Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK
        // on Android.
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /**
     * The JumpParameter this screen was started with, or null.
     */
    public JumpParameter getParameter() {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }
        return JumpParameter.find(intent.getStringExtra(EXTRA_PARAMETER));
    }

    /**
     * The value the caller's OnResponseListener gets when this screen finishes.
     */
    public void setResponse(JumpParameter parameter) {
        response = parameter;
    }

    private void deliverResponse() {
        if (responseDelivered) {
            return;
        }
        responseDelivered = true;
        Intent intent = getIntent();
        // A screen started without a listener has no id and returns here.
        String id = intent == null ? null : intent.getStringExtra(EXTRA_RESPONSE);
        if (id == null) {
            return;
        }
        final OnResponseListener listener;
        synchronized (RESPONSE_LISTENERS) {
            // remove, not get, so the entry is gone after one delivery and the map does not keep
            // finished callers.
            listener = RESPONSE_LISTENERS.remove(id);
        }
        if (listener == null) {
            return;
        }
        final JumpParameter result = response;
        // Posted rather than called, so the listener runs on the main thread after finish or
        // onDestroy has returned; result is fixed before the post.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnResponse(result);
            }
        });
    }

    // ---------------------------------------------------------------- small helpers

    public void toast(final Object msg) {
        // Called off the main thread, the toast is re-posted to the UI thread and shown there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast(msg);
                }
            });
            return;
        }
        // null shows an empty toast; any other object shows its String.valueOf text.
        Toast.makeText(this, msg == null ? "" : String.valueOf(msg), Toast.LENGTH_SHORT).show();
    }

    public void log(Object msg) {
        Log.i(getClass().getSimpleName(), String.valueOf(msg));
    }

    /**
     * true for null or "".
     */
    public boolean isEmpty(String s) {
        // Unlike isNull, "  " and "null" count as not empty here.
        return s == null || s.length() == 0;
    }

    /**
     * true for null, blank text or "null".
     */
    public boolean isNull(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    /**
     * Asks for the permissions that are not granted yet; onSuccess when all are granted,
     * otherwise onFail.
     */
    public void requestPermission(String[] permissions, OnPermissionResponseListener listener) {
        // Only permissions not yet granted are asked; if none are missing, or the array is null,
        // onSuccess runs at once, before this method returns, with the array as passed.
        List<String> missing = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onSuccess(permissions);
            }
            return;
        }
        // The full array is kept, so onSuccess later receives every permission passed in,
        // including those already granted; a second call before the result replaces the pending
        // listener.
        permissionListener = listener;
        permissionsAsked = permissions;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or with no pending listener, are ignored.
        if (requestCode != REQUEST_PERMISSION || permissionListener == null) {
            return;
        }
        OnPermissionResponseListener listener = permissionListener;
        String[] asked = permissionsAsked;
        // Cleared before the listener runs so the listener can start a new request.
        permissionListener = null;
        permissionsAsked = null;
        // An empty result array, as when the request is interrupted, counts as refused; one denied
        // entry is enough to call onFail.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
        }
        if (granted) {
            listener.onSuccess(asked);
        } else {
            listener.onFail();
        }
    }

    /**
     * Settings for showing web pages inside the WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWeb(WebSettings webSettings, WebView webView) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, http content on https pages is allowed to load.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Puts the text on the clipboard.
     */
    public void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // null is copied as an empty string.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /**
     * A date picker; the picked date is written into the view as yyyy-MM-dd.
     */
    protected void showDate(final TextView tv) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        CharSequence shown = tv.getText();
        // A shown yyyy-MM-dd value becomes the picker's starting date.
        if (shown != null && shown.length() > 0) {
            try {
                calendar.setTime(format.parse(shown.toString()));
            } catch (ParseException e) {
                // Not a date yet: start at today.
            }
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // clear drops the current time fields so only the picked day is formatted; month
                // is zero-based both in the picker and in Calendar.set, so month 2 prints as 03.
                picked.clear();
                picked.set(year, month, dayOfMonth);
                tv.setText(format.format(picked.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The date as yyyy-MM-dd.
     */
    protected String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    // ---------------------------------------------------------------- bars

    private void applyBarThemes() {
        Window window = getWindow();
        // Below Lollipop no bar colours are set; the light-status flag also needs M and the
        // light-navigation flag O.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // The current flags are kept and extended, so earlier visibility settings survive.
        int flags = decor.getSystemUiVisibility();

        DarkStatusBarTheme darkStatus = findAnnotation(getClass(), DarkStatusBarTheme.class);
        if (darkStatus != null && darkStatus.value() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A dark status theme means a white bar with dark icons.
            window.setStatusBarColor(Color.WHITE);
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        NavigationBarBackgroundColor navigationColor = findAnnotation(getClass(), NavigationBarBackgroundColor.class);
        if (navigationColor != null) {
            // Colour is built from the annotation's a, r, g, b parts: a=255 with r, g and b at 0
            // gives opaque black.
            window.setNavigationBarColor(Color.argb(navigationColor.a(), navigationColor.r(), navigationColor.g(), navigationColor.b()));
        }
        DarkNavigationBarTheme darkNavigation = findAnnotation(getClass(), DarkNavigationBarTheme.class);
        if (darkNavigation != null && darkNavigation.value() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * The annotation on the class or the nearest superclass that has it.
     */
    static <A extends Annotation> A findAnnotation(Class<?> cls, Class<A> annotation) {
        // The walk stops before Object, so an annotation placed on a base screen applies to every
        // subclass that does not declare its own.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            A found = c.getAnnotation(annotation);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
