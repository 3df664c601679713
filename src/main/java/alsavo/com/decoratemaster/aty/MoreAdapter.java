/*
 * Renders service pledge rows: title, content, an icon that Glide loads from the item's icon
 * value, and a state image whose selected flag follows the item's isSelect.
 */
package alsavo.com.decoratemaster.aty;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.ServicesPledgeBean;

class MoreAdapter extends BaseQuickAdapter<ServicesPledgeBean.DataBean, BaseViewHolder> {
    public MoreAdapter(int layoutResId, @Nullable List<ServicesPledgeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicesPledgeBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_tu));
        // Both branches set the flag explicitly, because a recycled row would otherwise keep the
        // previous item's selection.
        if (item.isSelect()){
            helper.getView(R.id.iv_state).setSelected(true);
        }else{
            helper.getView(R.id.iv_state).setSelected(false);
        }
    }
}
