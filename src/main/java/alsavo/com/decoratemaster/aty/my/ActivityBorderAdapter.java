/*
 * Binds each border entry to a list row: Glide loads the entry's picture into the image view, and
 * the state icon's selected flag mirrors the entry's select value.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.my.ActiveListBean;

/**
 * The shop borders to choose from: the border picture, and a ticked mark on the selected one.
 */
class ActivityBorderAdapter extends BaseQuickAdapter<ActiveListBean.DataBean, BaseViewHolder> {
    public ActivityBorderAdapter(int layoutResId, @Nullable List<ActiveListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveListBean.DataBean item) {
        Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.iv_img));
        // Set on every bind, not only when true, so a recycled row that showed a ticked border is
        // cleared.
        helper.getView(R.id.iv_state).setSelected(item.isSelect());
    }
}
