/*
 * Connects the views of the HomePageFgt layout to that fragment's fields and later disconnects
 * them. The constructor looks up each id in the given root view, checks its type and stores it on
 * the fragment. unbind clears every one of those fields and may run only once per binding, so the
 * constructor must come first and unbind second.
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
import com.gongwen.marqueen.SimpleMarqueeView;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.view.VerticalTextview;

/**
 * Implements the Butter Knife Unbinder contract, so the fragment keeps the returned instance and
 * calls unbind when its views go away.
 */
public class HomePageFgt_ViewBinding implements Unbinder {
  /**
   * The bound fragment, set to null by unbind and used there to refuse a second call.
   */
  private HomePageFgt target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type; the quoted
   * field name goes into that error message.
   */
  @UiThread
  public HomePageFgt_ViewBinding(HomePageFgt target, View source) {
    this.target = target;

    target.cbMainBan = Utils.findRequiredViewAsType(source, R.id.cb_main_banner, "field 'cbMainBan'", ConvenientBanner.class);
    target.mTvConstructingNum = Utils.findRequiredViewAsType(source, R.id.tv_constructing_num, "field 'mTvConstructingNum'", TextView.class);
    target.mRlConstructing = Utils.findRequiredViewAsType(source, R.id.rl_constructing, "field 'mRlConstructing'", RelativeLayout.class);
    target.fenjiexian = Utils.findRequiredViewAsType(source, R.id.fenjiexian, "field 'fenjiexian'", TextView.class);
    target.mTvWorkingNum = Utils.findRequiredViewAsType(source, R.id.tv_working_num, "field 'mTvWorkingNum'", TextView.class);
    target.mRlWorking = Utils.findRequiredViewAsType(source, R.id.rl_working, "field 'mRlWorking'", RelativeLayout.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    target.mRlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'mRlTotal'", RelativeLayout.class);
    // Id tv_fat must hold an ImageView in the layout, because that is the type the lookup checks.
    target.tvFat = Utils.findRequiredViewAsType(source, R.id.tv_fat, "field 'tvFat'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.rlTuwen = Utils.findRequiredViewAsType(source, R.id.rl_tuwen, "field 'rlTuwen'", RelativeLayout.class);
    // Both scrolling text views must be the app's VerticalTextview at these ids.
    target.tvGundong = Utils.findRequiredViewAsType(source, R.id.tv_gundong, "field 'tvGundong'", VerticalTextview.class);
    target.tvGundong2 = Utils.findRequiredViewAsType(source, R.id.tv_gundong2, "field 'tvGundong2'", VerticalTextview.class);
    target.tvNian = Utils.findRequiredViewAsType(source, R.id.tv_nian, "field 'tvNian'", TextView.class);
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
    target.ivTu = Utils.findRequiredViewAsType(source, R.id.iv_tu, "field 'ivTu'", ImageView.class);
    target.rlMyShop = Utils.findRequiredViewAsType(source, R.id.rl_my_shop, "field 'rlMyShop'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivLiucheng = Utils.findRequiredViewAsType(source, R.id.iv_liucheng, "field 'ivLiucheng'", ImageView.class);
    target.ivJiedan = Utils.findRequiredViewAsType(source, R.id.iv_jiedan, "field 'ivJiedan'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // The two marquee views are bound only in this class; the layout must contain both ids or
    // binding fails.
    target.marqueeView1 = Utils.findRequiredViewAsType(source, R.id.marqueeView1, "field 'marqueeView1'", SimpleMarqueeView.class);
    target.marqueeView2 = Utils.findRequiredViewAsType(source, R.id.marqueeView2, "field 'marqueeView2'", SimpleMarqueeView.class);
  }

  /**
   * Must run on the same fragment that was bound; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy so the field can be cleared before the views are released.
    HomePageFgt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    // Nulling every field means the fragment no longer holds the views it bound, so they can be
    // freed after its view is gone; a field added to the constructor needs a matching line here.
    target.cbMainBan = null;
    target.mTvConstructingNum = null;
    target.mRlConstructing = null;
    target.fenjiexian = null;
    target.mTvWorkingNum = null;
    target.mRlWorking = null;
    target.mTvTotalNum = null;
    target.mRlTotal = null;
    target.tvFat = null;
    target.tv1 = null;
    target.rlTuwen = null;
    target.tvGundong = null;
    target.tvGundong2 = null;
    target.tvNian = null;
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
    target.ivTu = null;
    target.rlMyShop = null;
    target.rv = null;
    target.rlTitle = null;
    target.ivLiucheng = null;
    target.ivJiedan = null;
    target.rl = null;
    target.marqueeView1 = null;
    target.marqueeView2 = null;
  }
}
