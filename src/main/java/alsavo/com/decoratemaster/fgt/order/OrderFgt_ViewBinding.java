/*
 * Looks up the RecyclerView and SmartRefreshLayout of an OrderFgt by id, failing if either view is
 * missing or of the wrong type, and clears both fields on unbind.
 */
package alsavo.com.decoratemaster.fgt.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import alsavo.com.decoratemaster.R;

public class OrderFgt_ViewBinding implements Unbinder {
  private OrderFgt target;

  @UiThread
  public OrderFgt_ViewBinding(OrderFgt target, View source) {
    this.target = target;

    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFgt target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
    target.sml = null;
  }
}
