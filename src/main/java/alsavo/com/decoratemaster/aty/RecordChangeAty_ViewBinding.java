/*
 * Binds the views of a RecordChangeAty and wires their clicks. The constructor looks up four views
 * by id under a source view, which defaults to the activity window's decor view, and stores them
 * in the activity's fields. Clicks on the back image and on the list are sent to the activity's
 * onViewClicked. unbind reverses this: it clears the activity's fields, then removes both
 * listeners. It may run only once after construction, because a second call throws.
 */
package alsavo.com.decoratemaster.aty;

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

public class RecordChangeAty_ViewBinding implements Unbinder {
  private RecordChangeAty target;
  private View viewIvBack;
  private View viewRv;

  @UiThread
  public RecordChangeAty_ViewBinding(RecordChangeAty target) {
    // Uses the whole window as the search root, so each id must be somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordChangeAty_ViewBinding(final RecordChangeAty target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
    View view;
    // A required lookup fails at bind time if the id is absent, rather than leaving the field null
    // for later code.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The view is kept here so that unbind can detach the click listener after the activity's
    // field is nulled.
    viewIvBack = view;
    // A debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv, "field 'mRv' and method 'onViewClicked'");
    target.mRv = Utils.castView(view, R.id.rv, "field 'mRv'", RecyclerView.class);
    viewRv = view;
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
    RecordChangeAty target = this.target;
    // A null target means unbind already ran; this guard turns a repeat call into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.sml = null;
    target.mIvBack = null;
    target.mRv = null;

    // Listeners are removed so the views no longer point back to the activity through the
    // anonymous classes.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRv.setOnClickListener(null);
    viewRv = null;
  }
}
