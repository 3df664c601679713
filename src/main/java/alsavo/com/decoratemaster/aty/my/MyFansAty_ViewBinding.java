/*
 * Connects MyFansAty to its layout: the refresh layout, back button and list are looked up by id
 * under a root view and stored in the activity's fields. Only the back button gets a debounced
 * click listener, which calls onViewClicked. The one-argument constructor searches the window's
 * decor view. unbind nulls the fields and removes that listener, and throws if it is called a
 * second time.
 */
package alsavo.com.decoratemaster.aty.my;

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

public class MyFansAty_ViewBinding implements Unbinder {
  private MyFansAty target;

  private View ivBackView;

  @UiThread
  public MyFansAty_ViewBinding(MyFansAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFansAty_ViewBinding(final MyFansAty target, View source) {
    this.target = target;

    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Kept only so unbind can remove its click listener; the list view needs no such field because
    // it has no listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sml = null;
    target.mIvBack = null;
    target.mRv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
