/*
 * Adapter for a list of entries. Each row shows the entry's text, edit and delete buttons that
 * report child clicks to the host, and a nested horizontal strip of the entry's images. Every bind
 * builds a new ImgAdapter from the item's image addresses. Tapping an image opens a zoomable
 * full-screen preview of all that row's images, starting at the tapped one.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.adapter.ImgAdapter;
import alsavo.com.decoratemaster.bean.WorkContentsBean;

class CompleteCompositionInfoAddandcompleteAdapter extends BaseQuickAdapter<WorkContentsBean.DataBean, BaseViewHolder> {
    /**
     * Shared across all rows and rebuilt on every tap, so it only ever holds the images of the
     * last tapped row.
     */
    List<ImageInfo> imageInfoList = new ArrayList<>();

    public CompleteCompositionInfoAddandcompleteAdapter(int layoutResId, @Nullable List<WorkContentsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkContentsBean.DataBean item) {
        helper.addOnClickListener(R.id.iv_edit);
        helper.addOnClickListener(R.id.iv_delete);
        helper.setVisible(R.id.rl, true);
        // Passes the row position so the tap handler reads the row's images from mData when the
        // tap happens.
        initImgAdapter(helper.getView(R.id.rl), helper.getAdapterPosition(),item);
        helper.setText(R.id.tv_content, item.getContent());
    }

    void initImgAdapter(RecyclerView rv, final int fuPosition, WorkContentsBean.DataBean item) {
        List<String> imgList = new ArrayList<>();
        // A new adapter and list on every bind keeps a recycled row from showing the previous
        // entry's images.
        final ImgAdapter imgAdapter = new ImgAdapter(R.layout.item_evaluate_img, imgList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(null);
        rv.setAdapter(imgAdapter);
        imgList.clear();
        // The list is filled after the adapter is attached, and the notify call makes the strip
        // draw it.
        imgList.addAll(item.getImg());
        imgAdapter.notifyDataSetChanged();
        if (imgAdapter != null) {
            imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (imageInfoList == null) {
                        imageInfoList = new ArrayList<>();
                    }
                    imageInfoList.clear();
                    // Each address becomes one preview entry and is used as both the original and
                    // the thumbnail.
                    for (int i = 0; i < mData.get(fuPosition).getImg().size(); i++) {
                        String goods_pic = mData.get(fuPosition).getImg().get(i);
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setOriginUrl(goods_pic);
                        imageInfo.setThumbnailUrl(goods_pic);
                        imageInfoList.add(imageInfo);
                    }
                    // The tapped position is the starting image: tapping the third picture opens
                    // the preview at index 2, with a download button, scale levels 1, 3 and 5, and
                    // a 300 ms zoom transition.
                    ImagePreview.getInstance().setContext(mContext).setIndex(position).setImageInfoList(imageInfoList).setShowDownButton(true)
                            .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto).setFolderName("BigImageViewDownload").setScaleLevel(1, 3, 5)
                            .setZoomTransitionDuration(300).start();
                }
            });
        }
    }
}
