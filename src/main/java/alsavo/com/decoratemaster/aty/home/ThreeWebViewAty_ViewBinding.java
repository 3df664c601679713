/*
 * Connects the three @BindView fields of ThreeWebViewAty to views under the given root and routes
 * taps on iv_back and tv_center to onViewClicked. The two clickable views are held in fields so
 * unbind can remove their listeners. unbind also nulls every bound field and throws if it is
 * called again.
 */
package alsavo.com.decoratemaster.aty.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alsavo.com.decoratemaster.R;

public class ThreeWebViewAty_ViewBinding implements Unbinder {
    private ThreeWebViewAty target;

    private View view2131296522;
    private View view2131296941;

    @UiThread
    public ThreeWebViewAty_ViewBinding(ThreeWebViewAty target) {
        // Looks the ids up under the decor view of the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThreeWebViewAty_ViewBinding(final ThreeWebViewAty target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_center gets a listener as well because onViewClicked lists it, even though that case
        // does nothing.
        view = Utils.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onViewClicked'");
        target.tvCenter = Utils.castView(view, R.id.tv_center, "field 'tvCenter'", TextView.class);
        view2131296941 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The WebView has no click handler, so it is only looked up and cast.
        target.tvWeb = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tvWeb'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThreeWebViewAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail the check above.
        this.target = null;

        target.ivBack = null;
        target.tvCenter = null;
        target.tvWeb = null;

        // The listeners are detached so the views stop holding handlers that refer to the
        // activity.
        view2131296522.setOnClickListener(null);
        view2131296522 = null;
        view2131296941.setOnClickListener(null);
        view2131296941 = null;
    }
}
