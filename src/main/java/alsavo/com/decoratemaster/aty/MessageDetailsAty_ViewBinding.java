/*
 * Binds MessageDetailsAty's back arrow, title text and WebView. Clicks on both the arrow and the
 * title go to onViewClicked with the clicked view, so that method tells them apart by id. Each
 * listener is debounced. The one-argument constructor searches the window's decor view. unbind
 * clears the three fields and both listeners, and throws if called again.
 */
package alsavo.com.decoratemaster.aty;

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

public class MessageDetailsAty_ViewBinding implements Unbinder {
  private MessageDetailsAty target;

  /**
   * The clickable views are kept in fields so unbind can detach their listeners.
   */
  private View view2131296522;

  private View view2131296941;

  @UiThread
  public MessageDetailsAty_ViewBinding(MessageDetailsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailsAty_ViewBinding(final MessageDetailsAty target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onViewClicked'");
    target.tvCenter = Utils.castView(view, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WebView gets no listener, so a typed lookup is enough.
    target.tvWeb = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tvWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailsAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCenter = null;
    target.tvWeb = null;

    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
  }
}
