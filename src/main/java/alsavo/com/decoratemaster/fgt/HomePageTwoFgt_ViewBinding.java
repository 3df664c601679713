/*
 * Connects the views of the HomePageTwoFgt layout to that fragment's fields and disconnects them
 * again. It has the same pattern as the HomePageFgt binding: the constructor looks up, type-checks
 * and assigns each view, and unbind clears them once. This layout differs from HomePageFgt's: it
 * has an all-orders count and row instead of working and total rows, and it has no marquee views.
 */
package alsavo.com.decoratemaster.fgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.view.VerticalTextview;

/**
 * Returned to the fragment as its Unbinder, so the fragment calls unbind when its views are
 * destroyed.
 */
public class HomePageTwoFgt_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private HomePageTwoFgt target;

  /**
   * Any missing id or wrong view type throws here, naming the field from the quoted text.
   */
  @UiThread
  public HomePageTwoFgt_ViewBinding(HomePageTwoFgt target, View source) {
    this.target = target;

    target.cbMainBan = Utils.findRequiredViewAsType(source, R.id.cb_main_banner, "field 'cbMainBan'", ConvenientBanner.class);
    target.tvConstructingNum = Utils.findRequiredViewAsType(source, R.id.tv_constructing_num, "field 'tvConstructingNum'", TextView.class);
    target.rlConstructing = Utils.findRequiredViewAsType(source, R.id.rl_constructing, "field 'rlConstructing'", RelativeLayout.class);
    // These two fields take the place of the working and total rows bound in the HomePageFgt
    // binding.
    target.tvAllOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_all_order_num, "field 'tvAllOrderNum'", TextView.class);
    target.rlAllOrder = Utils.findRequiredViewAsType(source, R.id.rl_all_order, "field 'rlAllOrder'", RelativeLayout.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvNumOne = Utils.findRequiredViewAsType(source, R.id.tv_num_one, "field 'tvNumOne'", TextView.class);
    target.tvNumTwo = Utils.findRequiredViewAsType(source, R.id.tv_num_two, "field 'tvNumTwo'", TextView.class);
    target.rlDateStart = Utils.findRequiredViewAsType(source, R.id.rl_date_start, "field 'rlDateStart'", RelativeLayout.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvShould = Utils.findRequiredViewAsType(source, R.id.tv_should, "field 'tvShould'", TextView.class);
    target.tvShouldContent = Utils.findRequiredViewAsType(source, R.id.tv_should_content, "field 'tvShouldContent'", TextView.class);
    target.rlShould = Utils.findRequiredViewAsType(source, R.id.rl_should, "field 'rlShould'", RelativeLayout.class);
    target.tvNotShould = Utils.findRequiredViewAsType(source, R.id.tv_not_should, "field 'tvNotShould'", TextView.class);
    target.tvNotShouldContent = Utils.findRequiredViewAsType(source, R.id.tv_not_should_content, "field 'tvNotShouldContent'", TextView.class);
    target.rlNotShould = Utils.findRequiredViewAsType(source, R.id.rl_not_should, "field 'rlNotShould'", RelativeLayout.class);
    // The layout must hold the app's VerticalTextview at both scrolling ids.
    target.tvGundong = Utils.findRequiredViewAsType(source, R.id.tv_gundong, "field 'tvGundong'", VerticalTextview.class);
    target.tvGundong2 = Utils.findRequiredViewAsType(source, R.id.tv_gundong2, "field 'tvGundong2'", VerticalTextview.class);
    target.tvNian = Utils.findRequiredViewAsType(source, R.id.tv_nian, "field 'tvNian'", TextView.class);
    target.ivTu = Utils.findRequiredViewAsType(source, R.id.iv_tu, "field 'ivTu'", ImageView.class);
    target.rlMyShop = Utils.findRequiredViewAsType(source, R.id.rl_my_shop, "field 'rlMyShop'", RelativeLayout.class);
    target.fenjiexian = Utils.findRequiredViewAsType(source, R.id.fenjiexian, "field 'fenjiexian'", TextView.class);
    // The lookup checks tv_fat as an ImageView, so the layout must use that type.
    target.tvFat = Utils.findRequiredViewAsType(source, R.id.tv_fat, "field 'tvFat'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.rlTuwen = Utils.findRequiredViewAsType(source, R.id.rl_tuwen, "field 'rlTuwen'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivJiedan = Utils.findRequiredViewAsType(source, R.id.iv_jiedan, "field 'ivJiedan'", ImageView.class);
    target.ivLiucheng = Utils.findRequiredViewAsType(source, R.id.iv_liucheng, "field 'ivLiucheng'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  /**
   * Allowed once per binding; calling it again throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePageTwoFgt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's fields, so a repeated call stops at the check
    // above.
    this.target = null;

    // Releases each bound view from the fragment; the list must match the constructor's fields one
    // for one.
    target.cbMainBan = null;
    target.tvConstructingNum = null;
    target.rlConstructing = null;
    target.tvAllOrderNum = null;
    target.rlAllOrder = null;
    target.tvToday = null;
    target.tvNumOne = null;
    target.tvNumTwo = null;
    target.rlDateStart = null;
    target.tvLine = null;
    target.tvShould = null;
    target.tvShouldContent = null;
    target.rlShould = null;
    target.tvNotShould = null;
    target.tvNotShouldContent = null;
    target.rlNotShould = null;
    target.tvGundong = null;
    target.tvGundong2 = null;
    target.tvNian = null;
    target.ivTu = null;
    target.rlMyShop = null;
    target.fenjiexian = null;
    target.tvFat = null;
    target.tv1 = null;
    target.rlTuwen = null;
    target.rlTitle = null;
    target.ivJiedan = null;
    target.ivLiucheng = null;
    target.rv = null;
    target.rl = null;
  }
}
