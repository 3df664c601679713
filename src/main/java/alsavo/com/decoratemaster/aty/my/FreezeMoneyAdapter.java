/*
 * Shows account detail entries as rows of title, creation time and amount, coloring the amount by
 * whether it holds a minus sign.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.AccountDetails;

class FreezeMoneyAdapter extends BaseQuickAdapter<AccountDetails.DataBean.DetailListBean, BaseViewHolder> {
    public FreezeMoneyAdapter(int layoutResId, @Nullable List<AccountDetails.DataBean.DetailListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountDetails.DataBean.DetailListBean item) {

        helper.setText(R.id.tv_trade_success, item.getTitle());
        helper.setText(R.id.date, item.getCreate_time());
        // An amount such as -20.00 contains a minus sign and is drawn in the theme color; 20.00 is
        // drawn in text_black3. The text itself is set the same way in both branches, and only the
        // color differs.
        if (item.getMoney().contains("-")) {
            helper.setText(R.id.tv_money, item.getMoney());
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.theme));
        } else {
            helper.setText(R.id.tv_money, item.getMoney());
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.text_black3));
        }
    }
}
