/*
 * Connects the fields of an IdentityManagementAty to the widgets found by id under a root view,
 * and sends clicks on nine of those widgets to the one target.onViewClicked(View) method, which
 * has to tell them apart by view id. The constructor fills the fields and attaches the listeners,
 * and it must run after the activity's layout is in place. unbind undoes both steps in a fixed
 * order. It works only once, because the target reference is both the binding's link to the
 * activity and its guard against a second unbind.
 */
package alsavo.com.decoratemaster.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import alsavo.com.decoratemaster.R;

public class IdentityManagementAty_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null. A null here is what makes a repeated
     * unbind throw instead of touching cleared fields.
     */
    private IdentityManagementAty target;

    /**
     * These hold the same clickable widgets that the target's fields hold, kept separately so
     * unbind can still reach them to remove listeners after it has nulled the target's fields.
     */
    private View ivBackView;
    private View ivPicturePosView;
    private View ivPictureNegView;
    private View ivPictureHandView;
    private View ivBusinessLicenseView;
    private View ivHeadPhotoView;
    private View tvSaveView;
    private View tvHuoquView;
    private View ivShouquanView;

    @UiThread
    public IdentityManagementAty_ViewBinding(IdentityManagementAty target) {
        // Uses the window's decor view as the lookup root, so every id below must already be
        // inflated into the window when this runs; otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdentityManagementAty_ViewBinding(final IdentityManagementAty target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws IllegalStateException if the id is absent or the view
        // is not of the given class. The quoted string only names the field in that error message.
        target.mEtFillName = Utils.findRequiredViewAsType(source, R.id.et_fill_name, "field 'mEtFillName'", EditText.class);
        target.mEtFillBrief = Utils.findRequiredViewAsType(source, R.id.et_fill_brief, "field 'mEtFillBrief'", EditText.class);
        // For a clickable widget the view is looked up once, then cast into the target field and
        // kept in the local field. The same object serves binding, listener and later cleanup.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // Every listener forwards to the same onViewClicked. The debouncing base class drops a
        // repeat click that arrives while the previous one is still being handled, so a double tap
        // does not fire twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvHeadPhoto = Utils.findRequiredViewAsType(source, R.id.tv_head_photo, "field 'mTvHeadPhoto'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'mTvBrief'", TextView.class);
        target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
        target.mEtEditIdentityCard = Utils.findRequiredViewAsType(source, R.id.et_edit_identity_card, "field 'mEtEditIdentityCard'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_picture_pos, "field 'mIvPicturePos' and method 'onViewClicked'");
        target.mIvPicturePos = Utils.castView(view, R.id.iv_picture_pos, "field 'mIvPicturePos'", ImageView.class);
        ivPicturePosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_picture_neg, "field 'mIvPictureNeg' and method 'onViewClicked'");
        target.mIvPictureNeg = Utils.castView(view, R.id.iv_picture_neg, "field 'mIvPictureNeg'", ImageView.class);
        ivPictureNegView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_picture_hand, "field 'mIvPictureHand' and method 'onViewClicked'");
        target.mIvPictureHand = Utils.castView(view, R.id.iv_picture_hand, "field 'mIvPictureHand'", ImageView.class);
        ivPictureHandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'mIvBusinessLicense' and method 'onViewClicked'");
        target.mIvBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'mIvBusinessLicense'", ImageView.class);
        ivBusinessLicenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_head_photo, "field 'mIvHeadPhoto' and method 'onViewClicked'");
        // The head photo is cast to ShapedImageView rather than ImageView, so the layout must use
        // that class for this id or castView throws.
        target.mIvHeadPhoto = Utils.castView(view, R.id.iv_head_photo, "field 'mIvHeadPhoto'", ShapedImageView.class);
        ivHeadPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These fields and the two after the tvHuoqu block are bound for reading and writing only.
        // No listener is attached, so taps on them never reach onViewClicked.
        target.tvGongsiName = Utils.findRequiredViewAsType(source, R.id.tv_gongsi_name, "field 'tvGongsiName'", TextView.class);
        target.etGongsiName = Utils.findRequiredViewAsType(source, R.id.et_gongsi_name, "field 'etGongsiName'", EditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.tvXian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tvXian'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_huoqu, "field 'tvHuoqu' and method 'onViewClicked'");
        target.tvHuoqu = Utils.castView(view, R.id.tv_huoqu, "field 'tvHuoqu'", TextView.class);
        tvHuoquView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shouquan, "field 'ivShouquan' and method 'onViewClicked'");
        target.ivShouquan = Utils.castView(view, R.id.iv_shouquan, "field 'ivShouquan'", ImageView.class);
        ivShouquanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivShouquanDefault = Utils.findRequiredViewAsType(source, R.id.iv_shouquan_default, "field 'ivShouquanDefault'", ImageView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    /**
     * Order matters here. The target is taken and nulled first so a second call fails at once.
     * Then the 26 widget fields are cleared, and the listeners are removed last.
     */
    @Override
    @CallSuper
    public void unbind() {
        IdentityManagementAty target = this.target;
        // A second unbind, or one after the first has started, lands here and throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtFillName = null;
        target.mEtFillBrief = null;
        target.mIvBack = null;
        target.mTvHeadPhoto = null;
        target.mTvName = null;
        target.mTvBrief = null;
        target.mTvIdentity = null;
        target.mEtEditIdentityCard = null;
        target.mIvPicturePos = null;
        target.mIvPictureNeg = null;
        target.mIvPictureHand = null;
        target.mIvBusinessLicense = null;
        target.mRv = null;
        target.mIvHeadPhoto = null;
        target.tvSave = null;
        target.tvGongsiName = null;
        target.etGongsiName = null;
        target.tvPhone = null;
        target.etPhone = null;
        target.tvCode = null;
        target.etCode = null;
        target.tvXian = null;
        target.tvHuoqu = null;
        target.ivShouquan = null;
        target.ivShouquanDefault = null;
        target.image = null;

        // Listeners are removed through the locally kept views because the target's fields are
        // already null at this point. Detaching also drops each anonymous listener's hold on the
        // target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivPicturePosView.setOnClickListener(null);
        ivPicturePosView = null;
        ivPictureNegView.setOnClickListener(null);
        ivPictureNegView = null;
        ivPictureHandView.setOnClickListener(null);
        ivPictureHandView = null;
        ivBusinessLicenseView.setOnClickListener(null);
        ivBusinessLicenseView = null;
        ivHeadPhotoView.setOnClickListener(null);
        ivHeadPhotoView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        tvHuoquView.setOnClickListener(null);
        tvHuoquView = null;
        ivShouquanView.setOnClickListener(null);
        ivShouquanView = null;
    }
}
