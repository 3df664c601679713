/*
 * Wires a SelectCityAgainAty's views to its fields. The two-argument constructor looks up each
 * required view by id under a root view and stores it on the target. It routes the two close
 * controls to the target's onViewClicked through debouncing click listeners. unbind() reverses all
 * of that. Each instance binds once and may be unbound once; a second unbind throws.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alsavo.com.decoratemaster.R;

public class SelectCityAgainAty_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind() sets it to null, and a null value marks the bindings as already
   * cleared.
   */
  private SelectCityAgainAty target;

  /**
   * The clickable views are kept here so unbind() can detach their listeners after the target's
   * fields have been nulled.
   */
  private View viewLlClose;
  private View viewIvClose;

  @UiThread
  public SelectCityAgainAty_ViewBinding(SelectCityAgainAty target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; otherwise the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityAgainAty_ViewBinding(final SelectCityAgainAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_close, "field 'llClose' and method 'onViewClicked'");
    target.llClose = Utils.castView(view, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    viewLlClose = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on a close control
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both close views call the same handler, which must tell them apart by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views get no listeners; findRequiredViewAsType does the lookup and the cast in
    // one call and throws if the id is missing or the type differs.
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.vBrand = Utils.findRequiredView(source, R.id.v_brand, "field 'vBrand'");
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.vType = Utils.findRequiredView(source, R.id.v_type, "field 'vType'");
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rvSheng = Utils.findRequiredViewAsType(source, R.id.rv_sheng, "field 'rvSheng'", RecyclerView.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    target.tvShi = Utils.findRequiredViewAsType(source, R.id.tv_shi, "field 'tvShi'", TextView.class);
    target.vShi = Utils.findRequiredView(source, R.id.v_shi, "field 'vShi'");
    target.llShi = Utils.findRequiredViewAsType(source, R.id.ll_shi, "field 'llShi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityAgainAty target = this.target;
    // Reading the field into a local and nulling it before clearing makes a repeated unbind fail
    // immediately instead of touching stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llClose = null;
    target.ivClose = null;
    target.tvBrand = null;
    target.vBrand = null;
    target.llBrand = null;
    target.tvType = null;
    target.vType = null;
    target.llType = null;
    target.rv = null;
    target.rvSheng = null;
    target.rvCity = null;
    target.tvShi = null;
    target.vShi = null;
    target.llShi = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the target
    // activity.
    viewLlClose.setOnClickListener(null);
    viewLlClose = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
