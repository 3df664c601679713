/*
 * Binds each work-stage row of a contract view: name, percentage, price, an optional start date, a
 * horizontal strip of progress photos, and a status area. The status area's icon, labels and
 * colours depend on the row's status code and, for some codes, on whether it is the current stage
 * and on its adapter position. Taps on the status label and the edit-price icon are registered as
 * child clicks for the hosting screen to handle. Tapping a progress photo opens a full-screen
 * preview of that row's photos, starting at the tapped one.
 */
package alsavo.com.decoratemaster.aty.home;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.adapter.ImgAdapter;
import alsavo.com.decoratemaster.bean.order.LookContractBean;

/**
 * Each row is one WorkInfoBean from the list given to the constructor; the class declares no
 * fields of its own.
 */
class StateAdapter extends BaseQuickAdapter<LookContractBean.DataBean.WorkInfoBean, BaseViewHolder> {
    public StateAdapter(int layoutResId, @Nullable List<LookContractBean.DataBean.WorkInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LookContractBean.DataBean.WorkInfoBean item) {
        // Registering these IDs sends taps on the status label and the price-edit icon to the
        // adapter's item-child-click listener, set outside this class, rather than to the row's
        // item click.
        helper.addOnClickListener(R.id.tv_state);
        helper.addOnClickListener(R.id.iv_update_money);

        helper.setText(R.id.tv_leixing, item.getName());
        // Percent and price are shown as returned, so a percent of 30 and a price of 5000 render
        // as "(30%)" and "¥5000".
        helper.setText(R.id.tv_bili, "(" + item.getPercent() + "%)");
        helper.setText(R.id.tv_money, "¥" + item.getPrice());

        // A start time that is null, empty or "0" counts as no date, so the line is hidden rather
        // than showing "开工日期：0".
        if (item.getWork_time() == null || item.getWork_time().equals("0") || item.getWork_time().equals("")) {
            helper.getView(R.id.tv_time).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_time, "开工日期：" + item.getWork_time());
        }

        // The photo strip is built only when the row has progress pictures; getProgress_pic must
        // not return null here, since size() is called on it directly.
        if (item.getProgress_pic().size() != 0) {
            initImgAdapter(helper.getView(R.id.img), item);
        }

        // Status codes "0" to "6" each choose an icon and label set; any other code leaves the
        // status area as the layout, or a recycled row's last binding, left it.
        if (item.getStatus().equals("0")) {
            Glide.with(mContext).load(R.mipmap.icon_gongdi_weikaishi).into((ImageView) helper.getView(R.id.iv_state));
            helper.setTextColor(R.id.tv_leixing, mContext.getResources().getColor(R.color.text_black9));
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.text_black9));
            helper.getView(R.id.tv_zi_state).setVisibility(View.GONE);

            // For a not-yet-started stage, only the first row keeps the "查看合同" button; later rows
            // hide the status button entirely.
            if (helper.getAdapterPosition() == 0) {
                helper.setText(R.id.tv_state, "查看合同");
            } else {
                helper.getView(R.id.tv_state).setVisibility(View.GONE);
            }

        } else if (item.getStatus().equals("1")) {
            Glide.with(mContext).load(R.mipmap.icon_gongdi_wancheng).into((ImageView) helper.getView(R.id.iv_state));

            // The first completed row shows the paid note, and also shows "查看合同" when sort is "1".
            // Other completed rows turn the button into a grey "对方已验收" label on white with no
            // sub-status.
            if (helper.getAdapterPosition() == 0) {
                if (item.getSort().equals("1"))
                    helper.setText(R.id.tv_state, "查看合同");
                helper.setText(R.id.tv_zi_state, "对方已支付");
            } else {
                helper.getView(R.id.tv_zi_state).setVisibility(View.GONE);
                helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.text_black9));
                helper.setText(R.id.tv_state, "对方已验收");
                helper.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.white));
            }

        } else if (item.getStatus().equals("2")) {

            // Status "2" changes the row only for the current stage (is_now "1"). The row at
            // position 1 then offers "申请开工" and hides the sub-status; any other position shows the
            // in-progress note and a "施工结束" button.
            if (item.getIs_now().equals("1")) {
                Glide.with(mContext).load(R.mipmap.icon_gongdi_jinxingzhong).into((ImageView) helper.getView(R.id.iv_state));

                if (helper.getAdapterPosition() == 1) {
                    helper.setText(R.id.tv_state, "申请开工");
                    helper.getView(R.id.tv_state).setBackgroundColor(mContext.getResources().getColor(R.color.theme));
                    helper.getView(R.id.tv_zi_state).setVisibility(View.GONE);
                } else {
                    helper.setTextColor(R.id.tv_zi_state, mContext.getResources().getColor(R.color.order_status));
                    helper.setText(R.id.tv_zi_state, "施工中");
                    helper.setText(R.id.tv_state, "施工结束");
                    helper.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.theme));
                }

            }
        } else if (item.getStatus().equals("3")) {

            // Status "3" on the current stage shows a waiting-for-agreement label on white with no
            // sub-status.
            if (item.getIs_now().equals("1")) {
                Glide.with(mContext).load(R.mipmap.icon_gongdi_jinxingzhong).into((ImageView) helper.getView(R.id.iv_state));
                helper.getView(R.id.tv_zi_state).setVisibility(View.GONE);
                helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.order_status));
                helper.setText(R.id.tv_state, "等待对方同意");
                helper.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.white));
            }

        } else if (item.getStatus().equals("4")) {

            // Status "4" on the current stage looks the same as status "2" at any position other
            // than 1.
            if (item.getIs_now().equals("1")) {
                Glide.with(mContext).load(R.mipmap.icon_gongdi_jinxingzhong).into((ImageView) helper.getView(R.id.iv_state));

                helper.setTextColor(R.id.tv_zi_state, mContext.getResources().getColor(R.color.order_status));
                helper.setText(R.id.tv_zi_state, "施工中");
                helper.setText(R.id.tv_state, "施工结束");
                helper.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.theme));
            }
        } else if (item.getStatus().equals("5")) {

            // Status "5" mirrors status "3", but with a waiting-for-acceptance label.
            if (item.getIs_now().equals("1")) {
                Glide.with(mContext).load(R.mipmap.icon_gongdi_jinxingzhong).into((ImageView) helper.getView(R.id.iv_state));

                helper.getView(R.id.tv_zi_state).setVisibility(View.GONE);
                helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.order_status));
                helper.setText(R.id.tv_state, "等待对方验收");
                helper.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.white));
            }
        } else if (item.getStatus().equals("6")) {

            // The edit-price icon is made visible only when isShow is true.
            if (item.isShow())
                helper.getView(R.id.iv_update_money).setVisibility(View.VISIBLE);

            Glide.with(mContext).load(R.mipmap.icon_gongdi_jinxingzhong).into((ImageView) helper.getView(R.id.iv_state));

            // For status "6", the first row keeps the contract button and notes that payment is
            // awaited. Other rows turn the button into a grey "等待付款" label on white and hide the
            // sub-status.
            if (helper.getAdapterPosition() == 0) {
                helper.setText(R.id.tv_state, "查看合同");
                helper.setText(R.id.tv_zi_state, "等待付款");

            } else {
                helper.setText(R.id.tv_state, "等待付款");
                helper.setVisible(R.id.tv_zi_state, false);

                helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.text_black9));
                helper.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.white));
            }

        }
    }

    /**
     * Each call gives the row's nested RecyclerView a new ImgAdapter and layout manager over a
     * copy of the row's picture URLs, plus a click listener built on that same copy.
     */
    void initImgAdapter(RecyclerView rv, LookContractBean.DataBean.WorkInfoBean item) {
        List<String> imgList = new ArrayList<>();
        List<ImageInfo> imageInfoList = new ArrayList<>();
        imgList.addAll(item.getProgress_pic());

        ImgAdapter imgAdapter = new ImgAdapter(R.layout.item_evaluate_img, imgList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Swallow RecyclerView's inconsistency crash instead of letting the list fail
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    Log.e("probe", "meet a IOOBE in RecyclerView");
                }
            }
        };

        rv.setLayoutManager(layoutManager);
        rv.setAdapter(imgAdapter);

        // Each URL serves as both the original and the thumbnail. imageInfoList keeps the same
        // order as imgList, so the clicked position indexes the same picture in the preview.
        for (int i = 0; i < imgList.size(); i++) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(imgList.get(i));
            imageInfo.setThumbnailUrl(imgList.get(i));
            imageInfoList.add(imageInfo);
        }

        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview opens at the tapped index over all of the row's pictures. It shows a
                // download button, uses the NetworkAuto load strategy, allows zoom levels 1, 3 and
                // 5, and runs a 300 ms zoom transition.
                ImagePreview
                        .getInstance()
                        .setContext(mContext)
                        .setIndex(position)
                        .setImageInfoList(imageInfoList)
                        .setShowDownButton(true)
                        .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                        .setFolderName("BigImageViewDownload")
                        .setScaleLevel(1, 3, 5)
                        .setZoomTransitionDuration(300)
                        .start();
            }
        });
    }
}
