/*
 * Connects InviteFriendRecordAty to its layout: each field is filled from a view found by id under
 * a root view, and the back button and the list both send their clicks to the activity's
 * onViewClicked through a debouncing listener. The one-argument constructor uses the window's
 * decor view as that root, so it must run after the activity's content view is set. unbind clears
 * the fields and listeners, and may run only once.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import alsavo.com.decoratemaster.R;

public class InviteFriendRecordAty_ViewBinding implements Unbinder {
  private InviteFriendRecordAty target;

  private View ivBackView;

  private View rvView;

  @UiThread
  public InviteFriendRecordAty_ViewBinding(InviteFriendRecordAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendRecordAty_ViewBinding(final InviteFriendRecordAty target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Kept so unbind can detach this listener later.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv, "field 'mRv' and method 'onViewClicked'");
    target.mRv = Utils.castView(view, R.id.rv, "field 'mRv'", RecyclerView.class);
    rvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendRecordAty target = this.target;
    // A second unbind finds target null and throws, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.sml = null;
    target.mIvBack = null;
    target.mRv = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rvView.setOnClickListener(null);
    rvView = null;
  }
}
