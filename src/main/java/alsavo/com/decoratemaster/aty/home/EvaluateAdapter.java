/*
 * Renders one review row per ForemanReviewBean.DataBean: reviewer name, time, text, star rating
 * and a rounded avatar loaded with Glide. When a review has photos, convert shows the photo
 * container and initImgAdapter fills a horizontal RecyclerView with them. Tapping a photo opens a
 * full-screen ImagePreview over all of that review's photos, starting at the tapped one. No state
 * is kept between rows: each bind builds its own photo adapter and preview list.
 */
package alsavo.com.decoratemaster.aty.home;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.adapter.ImgAdapter;
import alsavo.com.decoratemaster.bean.order.ForemanReviewBean;
import alsavo.com.decoratemaster.tools.GlideRoundTransform;

class EvaluateAdapter extends BaseQuickAdapter<ForemanReviewBean.DataBean, BaseViewHolder> {


    public EvaluateAdapter(int layoutResId, @Nullable List<ForemanReviewBean.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ForemanReviewBean.DataBean item) {

        // getImg_pic() must return a list, not null, since size() is called on it; an empty list
        // hides the photo container and skips building the strip.
        if(item.getImg_pic().size()>0){
            helper.setVisible(R.id.ll_phone,true);
            initImgAdapter((RecyclerView) helper.getView(R.id.rv_img),item);
        }else{
            helper.setVisible(R.id.ll_phone,false);
        }
        helper.setText(R.id.tv_name,item.getNickname());
        helper.setText(R.id.tv_time,item.getCreate_time());
        helper.setText(R.id.tv_content,item.getInfo());
        RatingBar rb = helper.getView(R.id.rc_rate);
        rb.setRating(item.getStar());

        // The placeholder shows while the avatar loads, error shows if loading fails, and fallback
        // shows when getHead_pic() is null; DiskCacheStrategy.ALL keeps both the original and the
        // transformed image in the disk cache.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_head_default)
                .error(R.drawable.icon_head_default)
                .fallback(R.mipmap.icon_head_default)
                .transform(new GlideRoundTransform(mContext, 10))
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(mContext).load(item.getHead_pic()).apply(options).into((ImageView) helper.getView(R.id.iv_order_head));
    }

    void initImgAdapter(RecyclerView rv, final ForemanReviewBean.DataBean item){
        // imgList is a new list filled from the review's URLs, so the photo adapter does not hold
        // the bean's own list object.
        List<String> imgList = new ArrayList<>();
        final List<ImageInfo> imageInfoList  = new ArrayList<>();
        imgList.addAll(item.getImg_pic());
        ImgAdapter imgAdapter = new ImgAdapter(R.layout.item_evaluate_img,imgList);
        // The layout manager catches IndexOutOfBoundsException thrown during layout and only logs
        // it, so that layout pass is dropped instead of crashing the screen.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                //try catch起来
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    Log.e("probe", "meet a IOOBE in RecyclerView");
                }
            }
        };

        rv.setLayoutManager(layoutManager);
        rv.setAdapter(imgAdapter);


        // Each URL serves as both thumbnail and original. imageInfoList keeps the same order as
        // imgList, which lets the clicked adapter position index straight into it.
        for (int i=0;i<imgList.size();i++){
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setThumbnailUrl(imgList.get(i));
            imageInfo.setOriginUrl(imgList.get(i));
            imageInfoList.add(imageInfo);
        }

        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the photo adapter and picks the first image shown; the
                // preview can page through the whole list and offers a download button.
                ImagePreview.getInstance()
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
