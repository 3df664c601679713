/*
 * Connects OrderAty's fields to its layout. The constructor looks up the back button, the tv_kefu
 * image, the tab layout and the pager by id, and routes clicks on the first two to onViewClicked
 * with the clicked view. unbind clears every field and both click listeners. It may run only once;
 * a second call throws IllegalStateException.
 */
package alsavo.com.decoratemaster.aty.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import alsavo.com.decoratemaster.R;

public class OrderAty_ViewBinding implements Unbinder {
  private OrderAty target;

  private View ivBackView;

  private View tvKefuView;

  @UiThread
  public OrderAty_ViewBinding(OrderAty target) {
    // Without an explicit source view, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAty_ViewBinding(final OrderAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the message names the
    // field and the method. The view is also kept in ivBackView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", ImageView.class);
    tvKefuView = view;
    // Both views share one handler method, which tells them apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlOnlineOrder = Utils.findRequiredViewAsType(source, R.id.tl_online_order, "field 'tlOnlineOrder'", SlidingTabLayout.class);
    target.vpOnlineOrder = Utils.findRequiredViewAsType(source, R.id.vp_online_order, "field 'vpOnlineOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvKefu = null;
    target.tlOnlineOrder = null;
    target.vpOnlineOrder = null;

    // Listeners are removed through the saved views, because the matching fields on target have
    // already been set to null above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
  }
}
