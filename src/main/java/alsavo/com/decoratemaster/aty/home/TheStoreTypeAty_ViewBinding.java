/*
 * Connects the four @BindView fields of TheStoreTypeAty to views found under the given root and
 * routes taps on iv_back and tv_next to onViewClicked. Each required lookup fails if its view is
 * missing or of another type. The two clickable views are kept in fields so unbind can detach
 * their listeners and clear every reference; a second unbind throws.
 */
package alsavo.com.decoratemaster.aty.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alsavo.com.decoratemaster.R;

public class TheStoreTypeAty_ViewBinding implements Unbinder {
    private TheStoreTypeAty target;

    private View view2131296522;
    private View view2131297052;

    @UiThread
    public TheStoreTypeAty_ViewBinding(TheStoreTypeAty target) {
        // Uses the decor view of the activity's window as the root, so ids are looked up in the
        // activity's whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TheStoreTypeAty_ViewBinding(final TheStoreTypeAty target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296522 = view;
        // DebouncingOnClickListener drops repeated taps until the pending click is handled, so a
        // quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        view2131297052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TheStoreTypeAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind fails the check above.
        this.target = null;

        target.ivBack = null;
        target.tvRight = null;
        target.rv = null;
        target.tvNext = null;

        // The listeners are removed so the views no longer hold handlers that refer to the
        // activity.
        view2131296522.setOnClickListener(null);
        view2131296522 = null;
        view2131297052.setOnClickListener(null);
        view2131297052 = null;
    }
}
