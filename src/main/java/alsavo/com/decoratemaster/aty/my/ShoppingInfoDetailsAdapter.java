/*
 * Lists shop-content entries in a RecyclerView: each row shows the entry's text, reports taps on
 * its edit and delete buttons through the adapter's child-click listener, and holds a nested
 * horizontal list of the entry's pictures. Tapping a picture rebuilds the shared imageInfoList
 * from that row's picture URLs and opens a full-screen preview starting at the tapped index.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.adapter.ImgAdapter;
import alsavo.com.decoratemaster.bean.main.GetShopContentBean;

/**
 * Rows come from the list passed to the constructor, which the adapter keeps as mData.
 */
class ShoppingInfoDetailsAdapter extends BaseQuickAdapter<GetShopContentBean.DataBean, BaseViewHolder> {

    public ShoppingInfoDetailsAdapter(int layoutResId, @Nullable List<GetShopContentBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetShopContentBean.DataBean item) {
        // The nested picture list is made visible on every bind, whether or not the entry has
        // pictures.
        helper.setVisible(R.id.rl, true) ;
        helper.setText(R.id.tv_content,item.getContent()) ;
        // These ids are reported with the row position to whatever OnItemChildClickListener the
        // owner sets; ShoppingInfoDetailsAty uses them for edit and delete.
        helper.addOnClickListener(R.id.rl_edit) ;
        helper.addOnClickListener(R.id.rl_delete) ;
        // A new picture adapter and layout manager are attached every time the row is bound,
        // replacing what the recycled view held.
        initImgAdapter(helper.getView(R.id.rl),helper.getAdapterPosition(),item) ;
    }


    /**
     * fuPosition is captured by the click listener, which reads the pictures from mData at that
     * index at tap time rather than from item.
     */
    void initImgAdapter(RecyclerView rv,int fuPosition,GetShopContentBean.DataBean item){
        List<String> imgList = new ArrayList<>();
        // The adapter keeps a reference to imgList, so the items added to the list after
        // construction are what it displays.
        ImgAdapter imgAdapter = new ImgAdapter(R.layout.item_evaluate_img,imgList) ;
        imgList.clear();
        imgList.addAll(item.getContent_pic()) ;
        // This layout manager catches IndexOutOfBoundsException during layout and only logs it, so
        // that layout pass is skipped instead of crashing the app.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false){
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    Log.e("probe", "meet a IOOBE in RecyclerView");
                }
            }
        };
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // One list is shared by all rows and reused on each tap; it is created the first
                // time a picture is tapped.
                if (imageInfoList == null) {
                    imageInfoList = new ArrayList<>();
                }
                // Cleared first so the preview shows only this row's pictures, not ones left over
                // from an earlier tap.
                imageInfoList.clear();
                // 网络图
                for (int i = 0; i < mData.get(fuPosition).getContent_pic().size(); i++) {
                    String goods_pic = mData.get(fuPosition).getContent_pic().get(i);
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setOriginUrl(goods_pic);
                    // Each URL serves as both the original and the thumbnail.
                    imageInfo.setThumbnailUrl(goods_pic);
                    imageInfoList.add(imageInfo);
                }
                // setIndex uses the tapped position in the nested list, which matches
                // imageInfoList because both are built from the same picture list in the same
                // order.
                ImagePreview
                        .getInstance()
                        // 上下文
                        .setContext(mContext)
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(position)
                        // 设置数据源
                        .setImageInfoList(imageInfoList)
                        // 设置是否显示下载按钮
                        .setShowDownButton(true)
                        // 设置加载策略
                        .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                        .setFolderName("BigImageViewDownload")
                        .setScaleLevel(1, 3, 5)
                        .setZoomTransitionDuration(300)
                        // 开始预览
                        .start();
            }
        });
    }

    List<ImageInfo> imageInfoList ;
}
