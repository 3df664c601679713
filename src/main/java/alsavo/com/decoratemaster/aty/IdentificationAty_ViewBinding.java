/*
 * Connects IdentificationAty's view fields to the inflated layout and routes clicks on the back
 * icon and all six rows to its onViewClicked. The constructor finds each required view by id,
 * casts it and stores it on the target. For each clickable view it installs a debounced listener
 * and keeps the view in a field of its own. unbind nulls the target's fields and removes those
 * listeners, and a second call to unbind throws.
 */
package alsavo.com.decoratemaster.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alsavo.com.decoratemaster.R;

public class IdentificationAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private IdentificationAty target;

  /**
   * Each clickable view is kept here so unbind can detach its listener after the target's fields
   * have been nulled.
   */
  private View ivBackView;
  private View rlNotPerfectView;
  private View rlUnpaidView;
  private View rlZuopinView;
  private View rlDiscontView;
  private View rlFansView;
  private View rlShoucangView;

  @UiThread
  public IdentificationAty_ViewBinding(IdentificationAty target) {
    // With no explicit root, views are looked up from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentificationAty_ViewBinding(final IdentificationAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // field and method being bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops any click that arrives before the main thread re-enables
    // clicks after the previous one, so a fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text views get no listener, so they are found and cast in a single call.
    target.tvNotPerfect = Utils.findRequiredViewAsType(source, R.id.tv_not_perfect, "field 'tvNotPerfect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_not_perfect, "field 'rlNotPerfect' and method 'onViewClicked'");
    target.rlNotPerfect = Utils.castView(view, R.id.rl_not_perfect, "field 'rlNotPerfect'", RelativeLayout.class);
    rlNotPerfectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnpaid = Utils.findRequiredViewAsType(source, R.id.tv_unpaid, "field 'tvUnpaid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_unpaid, "field 'rlUnpaid' and method 'onViewClicked'");
    target.rlUnpaid = Utils.castView(view, R.id.rl_unpaid, "field 'rlUnpaid'", RelativeLayout.class);
    rlUnpaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZuopin = Utils.findRequiredViewAsType(source, R.id.tv_zuopin, "field 'tvZuopin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zuopin, "field 'rlZuopin' and method 'onViewClicked'");
    target.rlZuopin = Utils.castView(view, R.id.rl_zuopin, "field 'rlZuopin'", RelativeLayout.class);
    rlZuopinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDiscont = Utils.findRequiredViewAsType(source, R.id.tv_discont, "field 'tvDiscont'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_discont, "field 'rlDiscont' and method 'onViewClicked'");
    target.rlDiscont = Utils.castView(view, R.id.rl_discont, "field 'rlDiscont'", RelativeLayout.class);
    rlDiscontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fans, "field 'rlFans' and method 'onViewClicked'");
    target.rlFans = Utils.castView(view, R.id.rl_fans, "field 'rlFans'", RelativeLayout.class);
    rlFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShoucangNum = Utils.findRequiredViewAsType(source, R.id.tv_shoucang_num, "field 'tvShoucangNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shoucang, "field 'rlShoucang' and method 'onViewClicked'");
    target.rlShoucang = Utils.castView(view, R.id.rl_shoucang, "field 'rlShoucang'", RelativeLayout.class);
    rlShoucangView = view;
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
    IdentificationAty target = this.target;
    // Reading target into a local before nulling the field lets a second unbind fail fast here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views that no longer belong to a live
    // window.
    target.ivBack = null;
    target.tvNotPerfect = null;
    target.rlNotPerfect = null;
    target.tvUnpaid = null;
    target.rlUnpaid = null;
    target.tvZuopin = null;
    target.rlZuopin = null;
    target.tvDiscont = null;
    target.rlDiscont = null;
    target.tvFansNum = null;
    target.rlFans = null;
    target.tvShoucangNum = null;
    target.rlShoucang = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlNotPerfectView.setOnClickListener(null);
    rlNotPerfectView = null;
    rlUnpaidView.setOnClickListener(null);
    rlUnpaidView = null;
    rlZuopinView.setOnClickListener(null);
    rlZuopinView = null;
    rlDiscontView.setOnClickListener(null);
    rlDiscontView = null;
    rlFansView.setOnClickListener(null);
    rlFansView = null;
    rlShoucangView.setOnClickListener(null);
    rlShoucangView = null;
  }
}
