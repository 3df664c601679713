/*
 * Connects ShopingListAty's back button, list and refresh layout to the views with matching ids,
 * and wires the back button to onViewClicked. The back button's view is kept in a field so that
 * unbind can remove its click listener as well as clear the activity's fields. unbind may run only
 * once, and a second call throws.
 */
package alsavo.com.decoratemaster.aty.home;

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

public class ShopingListAty_ViewBinding implements Unbinder {
  private ShopingListAty target;

  /**
   * Holds the back button view so that unbind can detach its listener.
   */
  private View view2131296522;

  @UiThread
  public ShopingListAty_ViewBinding(ShopingListAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopingListAty_ViewBinding(final ShopingListAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296522 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives right after the first,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopingListAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRv = null;
    target.refreshLayout = null;

    // The listener is removed before the view reference is dropped, since it could not be reached
    // afterwards.
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
  }
}
