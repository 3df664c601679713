/*
 * Gives each fragment subclass a shared setup: building the root view from its Layout annotation,
 * looking up views in that root, and helpers for starting other screens, toasting and logging.
 * Subclasses override the three empty hooks, which run inside onCreateView after rootView is
 * assigned, so findViewById already works there. The jump overloads and toast get their context
 * from host(), which still finds one after the fragment loses its activity.
 */
package alsavo.com.decoratemaster.base;

import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.OnResponseListener;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

/**
 * Base of every fragment. onCreateView inflates the @Layout, keeps its root for findViewById, sets
 * me and application, and then calls initViews(), initDatas() and setEvents() in that order.
 */
public abstract class BaseFgt extends Fragment {

    /**
     * The host activity.
     */
    public FragmentActivity me;
    /**
     * Cast from the inflater's application context; any other Application class fails here with a
     * ClassCastException.
     */
    public BaseApplication application;

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        me = getActivity();
        application = (BaseApplication) inflater.getContext().getApplicationContext();
        Layout layout = BaseAty.findAnnotation(getClass(), Layout.class);
        // No annotation or a value of 0 gives an empty FrameLayout, so onCreateView never returns
        // null.
        if (layout != null && layout.value() != 0) {
            rootView = inflater.inflate(layout.value(), container, false);
        } else {
            rootView = new FrameLayout(inflater.getContext());
        }
        initViews();
        initDatas();
        setEvents();
        return rootView;
    }

    public void initViews() {
    }

    public void initDatas() {
    }

    public void setEvents() {
    }

    /**
     * A view of this fragment's own layout (usable before onCreateView has returned).
     */
    public View findViewById(int id) {
        // rootView is checked first because getView() stays null until onCreateView returns, and
        // the hooks run before that.
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }

    /**
     * Order is the live activity, then the cached me, then application; the result is null only if
     * none of the three is set yet.
     */
    private Context host() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            return activity;
        }
        return me != null ? me : application;
    }

    public void jump(Class<?> cls) {
        BaseAty.startJump(host(), cls, null, null);
    }

    public void jump(Class<?> cls, JumpParameter parameter) {
        BaseAty.startJump(host(), cls, parameter, null);
    }

    public void jump(Class<?> cls, OnResponseListener listener) {
        BaseAty.startJump(host(), cls, null, listener);
    }

    public void jump(Class<?> cls, JumpParameter parameter, OnResponseListener listener) {
        BaseAty.startJump(host(), cls, parameter, listener);
    }

    public void toast(Object msg) {
        Context context = host();
        if (context != null) {
            // A null msg shows empty text instead of "null".
            Toast.makeText(context, msg == null ? "" : String.valueOf(msg), Toast.LENGTH_SHORT).show();
        }
    }

    public void log(Object msg) {
        Log.i(getClass().getSimpleName(), String.valueOf(msg));
    }

    /**
     * true for null, blank text or "null".
     */
    public boolean isNull(String s) {
        // Example: "  NULL " trims to "NULL" and counts as null; " a " does not.
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }
}
