/*
 * Fills one row of the collection list from a GetCollectBean.DataBean: the nickname and date go in
 * as text, and the head picture is loaded through Glide with a default head image for loading, for
 * failure and for a null address. The collected picture is loaded plainly. BaseQuickAdapter calls
 * convert for each row it binds, and it reads the list passed to the constructor.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.GetCollectBean;

/**
 * 收藏
 */

class MyCollectionAdapter extends BaseQuickAdapter<GetCollectBean.DataBean,BaseViewHolder> {
    public MyCollectionAdapter(int layoutResId, @Nullable List<GetCollectBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCollectBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getNickname());//用户昵称
        helper.setText(R.id.tv_date,item.getCreate_time());//收藏日期

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_head_default)// 站位图
                .error(R.drawable.icon_head_default)// 错误的的图片
                .fallback(R.mipmap.icon_head_default)//资源已清空或为null
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存策略

        Glide.with(mContext)
                .load(item.getHead_pic())
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.iv_order_head));

        // Unlike the head image, this picture gets no placeholder, error image or disk cache
        // strategy.
        Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.tv_img));
    }
}
