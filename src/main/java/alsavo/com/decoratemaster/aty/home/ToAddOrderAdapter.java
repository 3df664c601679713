/*
 * Fills each order row from a ForemanOrderListBean.DataBean: the member's head picture, the
 * contact name and phone, the address, the note and the size.
 */
package alsavo.com.decoratemaster.aty.home;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.order.ForemanOrderListBean;

class ToAddOrderAdapter extends BaseQuickAdapter<ForemanOrderListBean.DataBean, BaseViewHolder> {
    public ToAddOrderAdapter(int layoutResId, @Nullable List<ForemanOrderListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForemanOrderListBean.DataBean item) {
        // Glide shows the default head while loading, on error and when the picture url is null,
        // and caches both the source and the resized image on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_head_default)
                .error(R.drawable.icon_head_default)
                .fallback(R.mipmap.icon_head_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(item.getMember_head_pic()).apply(options).into((ImageView) helper.getView(R.id.iv_head));
        // Name and phone share one line, separated by four spaces.
        helper.setText(R.id.tv_title, item.getLinkman() + "    " + item.getPhone());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_info, "备注：" + item.getInfo());
        helper.setText(R.id.tv_miaoshu, "规格：" + item.getNum() + "㎡面积：" + item.getNum());
    }
}
