/*
 * Renders one coupon per row as five labelled lines (threshold, discount, issued count, the count
 * shown as remaining, validity range) and reports taps on the row's edit and delete icons to the
 * adapter's child-click listener.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.CouponBean;

class FavorableManagementAddAdapter extends BaseQuickAdapter<CouponBean.DataBean, BaseViewHolder> {
    public FavorableManagementAddAdapter( int layoutResId, @Nullable List<CouponBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.DataBean item) {
        helper.addOnClickListener(R.id.iv_edit);
        helper.addOnClickListener(R.id.iv_delete);
        // Values are concatenated as returned by the bean, so a null field shows as the text null
        // after its label.
        helper.setText(R.id.tv_full,"满： ¥"+item.getFull_price());
        helper.setText(R.id.tv_minus,"减： ¥"+item.getPreferential_price());
        helper.setText(R.id.tv_give,"发：  "+item.getNum());
        helper.setText(R.id.tv_remain,"剩：  "+item.getIssue_num());
        helper.setText(R.id.tv_qixian,"期：  "+item.getStar_time() + " 至 "+item.getEnd_time());
    }
}
