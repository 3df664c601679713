/*
 * Fills one row of the fans list from a GetFansBean.DataBean, setting the nickname and loading the
 * head picture with Glide. BaseQuickAdapter calls convert for each row it shows and reads the list
 * given to the constructor.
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
import alsavo.com.decoratemaster.bean.GetFansBean;

/**
 * 粉丝列表
 */

class MyFansAdapter extends BaseQuickAdapter<GetFansBean.DataBean,BaseViewHolder> {
    public MyFansAdapter(int layoutResId, @Nullable List<GetFansBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetFansBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getNickname());//用户昵称

        // The default head image stands in while loading, when loading fails and when the address
        // is null; DiskCacheStrategy.ALL caches both the fetched data and the decoded image.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_head_default)// 站位图
                .error(R.drawable.icon_head_default)// 错误的的图片
                .fallback(R.mipmap.icon_head_default)//资源已清空或为null
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存策略

        Glide.with(mContext)
                .load(item.getHead_pic())
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.iv_order_head));

    }
}
