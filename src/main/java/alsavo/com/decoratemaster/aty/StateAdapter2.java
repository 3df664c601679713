/*
 * Fills each list row with a work item's name and its percentage in brackets, using
 * BaseQuickAdapter. It also loads one fixed mipmap icon into the row's state image with Glide.
 */
package alsavo.com.decoratemaster.aty;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.order.LookContractBean;

class StateAdapter2 extends BaseQuickAdapter<LookContractBean.DataBean.WorkInfoBean, BaseViewHolder> {
    public StateAdapter2(int layoutResId, @Nullable List<LookContractBean.DataBean.WorkInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LookContractBean.DataBean.WorkInfoBean item) {
        helper.setText(R.id.tv_leixing, item.getName());
        // A percent of 30 becomes the text "(30%)".
        helper.setText(R.id.tv_bili, "(" + item.getPercent() + "%)");

        // Every row gets the same icon, whatever the item holds.
        Glide.with(mContext).load(R.mipmap.icon_gongdi_weikaishi).into((ImageView) helper.getView(R.id.iv_state));

    }
}
