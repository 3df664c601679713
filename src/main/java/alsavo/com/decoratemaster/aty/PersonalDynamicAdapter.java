/*
 * Fills one list row for each dynamics entry. Title, nickname, creation time and content go into
 * four text views, and Glide loads the head picture into iv_head. The caller supplies the row
 * layout and the data list, and BaseQuickAdapter calls convert for each position it binds.
 */
package alsavo.com.decoratemaster.aty;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.message.DynamicsBean;

class PersonalDynamicAdapter extends BaseQuickAdapter<DynamicsBean.DataBean, BaseViewHolder> {
    public PersonalDynamicAdapter(int layoutResId, @Nullable List<DynamicsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicsBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_zhuangtai, item.getNickname());
        helper.setText(R.id.tv_date, item.getCreate_time());
        helper.setText(R.id.tv_content, item.getContent());
        // The placeholder shows while the picture loads, the error drawable shows if loading
        // fails, and the fallback shows when the URL is null. DiskCacheStrategy.ALL keeps both the
        // fetched data and the decoded image on disk.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_head_default)
                .error(R.drawable.icon_head_default)
                .fallback(R.mipmap.icon_head_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(item.getHead_pic()).apply(requestOptions).into((ImageView) helper.getView(R.id.iv_head));
    }
}
