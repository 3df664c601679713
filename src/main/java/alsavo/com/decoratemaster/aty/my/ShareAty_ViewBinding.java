/*
 * Attaches a ShareAty's close frame and three share buttons to its fields by finding each view by
 * id under a root view, and clears those fields on unbind; unbind may run only once after the
 * constructor.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alsavo.com.decoratemaster.R;

public class ShareAty_ViewBinding implements Unbinder {
  private ShareAty target;

  @UiThread
  public ShareAty_ViewBinding(ShareAty target) {
    // With no root given, the lookup searches the activity window's decor view, so all four ids
    // must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAty_ViewBinding(ShareAty target, View source) {
    this.target = target;

    target.flLayoutFinish = Utils.findRequiredViewAsType(source, R.id.fl_layout_finish, "field 'flLayoutFinish'", FrameLayout.class);
    target.imageQq = Utils.findRequiredViewAsType(source, R.id.image_qq, "field 'imageQq'", TextView.class);
    target.imageWx = Utils.findRequiredViewAsType(source, R.id.image_wx, "field 'imageWx'", TextView.class);
    target.imagePy = Utils.findRequiredViewAsType(source, R.id.image_py, "field 'imagePy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAty target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLayoutFinish = null;
    target.imageQq = null;
    target.imageWx = null;
    target.imagePy = null;
  }
}
