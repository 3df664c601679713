/*
 * Fills each invite record row with the friend's nickname, the date, the reward amount with a plus
 * sign in front, and an avatar loaded through Glide.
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
import alsavo.com.decoratemaster.bean.InviteListBean;

class InviteFriendRecordAdapter extends BaseQuickAdapter<InviteListBean.DataBean, BaseViewHolder> {

    public InviteFriendRecordAdapter(int layoutResId, @Nullable List<InviteListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteListBean.DataBean item) {
        helper.setText(R.id.tv_nick_name, item.getNickname());
        helper.setText(R.id.tv_date, item.getCreate_time());
        // The plus is always added, so money "5" shows as "+5" and "-5" would show as "+-5".
        helper.setText(R.id.tv_money, "+" + item.getMoney());
        // Glide shows the placeholder while the image loads, the error image when loading fails,
        // and the fallback when the URL is null; ALL caches both the source and the resized image
        // on disk.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_head_default)
                .error(R.drawable.icon_head_default)
                .fallback(R.mipmap.icon_head_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The avatar view is looked up by id and cast to ImageView so Glide can load into it.
        Glide.with(mContext).load(item.getHead_pic()).apply(options).into((ImageView) helper.getView(R.id.iv_order_head));
    }
}
