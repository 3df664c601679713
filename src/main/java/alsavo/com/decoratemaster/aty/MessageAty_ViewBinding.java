/*
 * Wires MessageAty's back arrow, list and refresh layout to their views and forwards back-arrow
 * clicks to MessageAty.onClick through a debounced listener. The one-argument constructor searches
 * the whole window's decor view. unbind drops the view references and the click listener, and may
 * run only once.
 */
package alsavo.com.decoratemaster.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import alsavo.com.decoratemaster.R;

public class MessageAty_ViewBinding implements Unbinder {
  private MessageAty target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View view2131296522;

  @UiThread
  public MessageAty_ViewBinding(MessageAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageAty_ViewBinding(final MessageAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Typed lookups for views that need no listener.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAty target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rv = null;
    target.sml = null;

    view2131296522.setOnClickListener(null);
    view2131296522 = null;
  }
}
