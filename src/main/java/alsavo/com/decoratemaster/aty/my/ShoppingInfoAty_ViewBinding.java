/*
 * Connects a ShoppingInfoAty to its layout: the constructor finds each required view by id under a
 * root view and stores it in the activity's field, and for eight of them installs a click listener
 * that forwards to the activity's onViewClicked. Those eight views are also kept in this object's
 * own fields, so unbind can remove their listeners after nulling every activity field. unbind must
 * follow the constructor and can run only once, with the target field acting as the cleared flag.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alsavo.com.decoratemaster.R;

public class ShoppingInfoAty_ViewBinding implements Unbinder {
  private ShoppingInfoAty target;

  /**
   * Clickable views held here only so unbind can clear their listeners, since the activity's own
   * fields are nulled before that happens.
   */
  private View ivBackView;
  private View ivEfectPictureView;
  private View rlServiceAddressView;
  private View rlWorkExperienceView;
  private View rlGoodatStyleView;
  private View rlServiceGuaranteeView;
  private View rlShopDetailsView;
  private View tvRightView;

  @UiThread
  public ShoppingInfoAty_ViewBinding(ShoppingInfoAty target) {
    // Without a root, views are looked up under the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingInfoAty_ViewBinding(final ShoppingInfoAty target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.rl_company_address = Utils.findRequiredViewAsType(source, R.id.rl_company_address, "field 'rl_company_address'", RelativeLayout.class);
    View view;
    // Clickable views are found untyped first so the same View can fill the typed field and take
    // the listener; the message names both the field and the handler in case the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // being handled, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same handler and passes the tapped view, so the
        // activity must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvIdentityNum = Utils.findRequiredViewAsType(source, R.id.tv_identity_num, "field 'mTvIdentityNum'", TextView.class);
    target.mTvEfectPicture = Utils.findRequiredViewAsType(source, R.id.tv_efect_picture, "field 'mTvEfectPicture'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_efect_picture, "field 'mIvEfectPicture' and method 'onViewClicked'");
    target.mIvEfectPicture = Utils.castView(view, R.id.iv_efect_picture, "field 'mIvEfectPicture'", ImageView.class);
    ivEfectPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvPictureMore = Utils.findRequiredViewAsType(source, R.id.iv_picture_more, "field 'mIvPictureMore'", ImageView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RecyclerView.class);
    target.mTvDecorateEffect = Utils.findRequiredViewAsType(source, R.id.tv_decorate_effect, "field 'mTvDecorateEffect'", TextView.class);
    target.mRvTwo = Utils.findRequiredViewAsType(source, R.id.rv_two, "field 'mRvTwo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_service_address, "field 'mRlServiceAddress' and method 'onViewClicked'");
    target.mRlServiceAddress = Utils.castView(view, R.id.rl_service_address, "field 'mRlServiceAddress'", RelativeLayout.class);
    rlServiceAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_work_experience, "field 'mRlWorkExperience' and method 'onViewClicked'");
    target.mRlWorkExperience = Utils.castView(view, R.id.rl_work_experience, "field 'mRlWorkExperience'", RelativeLayout.class);
    rlWorkExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goodat_style, "field 'mRlGoodatStyle' and method 'onViewClicked'");
    target.mRlGoodatStyle = Utils.castView(view, R.id.rl_goodat_style, "field 'mRlGoodatStyle'", RelativeLayout.class);
    rlGoodatStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_guarantee, "field 'mRlServiceGuarantee' and method 'onViewClicked'");
    target.mRlServiceGuarantee = Utils.castView(view, R.id.rl_service_guarantee, "field 'mRlServiceGuarantee'", RelativeLayout.class);
    rlServiceGuaranteeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRlStandard is bound without a listener, unlike the rows around it, so taps on it never
    // reach onViewClicked.
    target.mRlStandard = Utils.findRequiredViewAsType(source, R.id.rl_standard, "field 'mRlStandard'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_shop_details, "field 'mRlShopDetails' and method 'onViewClicked'");
    target.mRlShopDetails = Utils.castView(view, R.id.rl_shop_details, "field 'mRlShopDetails'", RelativeLayout.class);
    rlShopDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRight is the eighth and last view wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvGoodaStyle = Utils.findRequiredViewAsType(source, R.id.tv_gooda_style, "field 'tvGoodaStyle'", TextView.class);
    // etAreaNum is the only EditText bound here; the other plain fields are TextViews.
    target.etAreaNum = Utils.findRequiredViewAsType(source, R.id.et_area_num, "field 'etAreaNum'", EditText.class);
    target.tvDanwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tvDanwei'", TextView.class);
    target.tvShuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tvShuoming'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    target.tvShopContent = Utils.findRequiredViewAsType(source, R.id.tv_shop_content, "field 'tvShopContent'", TextView.class);
    target.tvFengge = Utils.findRequiredViewAsType(source, R.id.tv_fengge, "field 'tvFengge'", TextView.class);
    target.tvJiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
    target.tvGuigeDanwei = Utils.findRequiredViewAsType(source, R.id.tv_guige_danwei, "field 'tvGuigeDanwei'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingInfoAty target = this.target;
    // Calling unbind twice fails here because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind call reach the exception
    // above.
    this.target = null;

    target.tv_company = null;
    target.rl_company_address = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvIdentityNum = null;
    target.mTvEfectPicture = null;
    target.tv = null;
    target.mIvEfectPicture = null;
    target.mIvPictureMore = null;
    target.mRl = null;
    target.mTvDecorateEffect = null;
    target.mRvTwo = null;
    target.mRlServiceAddress = null;
    target.mRlWorkExperience = null;
    target.mRlGoodatStyle = null;
    target.mRlServiceGuarantee = null;
    target.mRlStandard = null;
    target.mRlShopDetails = null;
    target.tvRight = null;
    target.tvCity = null;
    target.tvGoodaStyle = null;
    target.etAreaNum = null;
    target.tvDanwei = null;
    target.tvShuoming = null;
    target.tvWorkTime = null;
    target.tvShopContent = null;
    target.tvFengge = null;
    target.tvJiage = null;
    target.tvGuigeDanwei = null;

    // Removing each listener drops the anonymous listener that captured the activity, so these
    // views no longer call into it after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivEfectPictureView.setOnClickListener(null);
    ivEfectPictureView = null;
    rlServiceAddressView.setOnClickListener(null);
    rlServiceAddressView = null;
    rlWorkExperienceView.setOnClickListener(null);
    rlWorkExperienceView = null;
    rlGoodatStyleView.setOnClickListener(null);
    rlGoodatStyleView = null;
    rlServiceGuaranteeView.setOnClickListener(null);
    rlServiceGuaranteeView = null;
    rlShopDetailsView.setOnClickListener(null);
    rlShopDetailsView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
