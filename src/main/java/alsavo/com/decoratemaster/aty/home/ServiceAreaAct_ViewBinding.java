/*
 * Connects ServiceAreaAct's five view fields to the views with matching ids, and clears them again
 * on unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any given root. Each lookup throws if the view is missing or has the
 * wrong type.
 */
package alsavo.com.decoratemaster.aty.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alsavo.com.decoratemaster.R;

/**
 * 服务区域
 *
 */

public class ServiceAreaAct_ViewBinding implements Unbinder {
  private ServiceAreaAct target;

  @UiThread
  public ServiceAreaAct_ViewBinding(ServiceAreaAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceAreaAct_ViewBinding(ServiceAreaAct target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.recy01 = Utils.findRequiredViewAsType(source, R.id.recy01, "field 'recy01'", RecyclerView.class);
    target.recy02 = Utils.findRequiredViewAsType(source, R.id.recy02, "field 'recy02'", RecyclerView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAreaAct target = this.target;
    // unbind may run only once: the first call drops target, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.recy01 = null;
    target.recy02 = null;
    target.tv_save = null;
    target.tv = null;
  }
}
