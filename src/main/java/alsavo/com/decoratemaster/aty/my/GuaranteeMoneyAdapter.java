/*
 * Fills each account-entry row with its title, date and amount, and colours the amount according
 * to its sign.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.AccountDetails;

class GuaranteeMoneyAdapter extends BaseQuickAdapter<AccountDetails.DataBean.DetailListBean, BaseViewHolder> {
    public GuaranteeMoneyAdapter(int layoutResId, @Nullable List<AccountDetails.DataBean.DetailListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountDetails.DataBean.DetailListBean item) {
        helper.setText(R.id.tv_trade_success, item.getTitle());
        helper.setText(R.id.date, item.getCreate_time());
        // Any amount containing a minus sign, such as "-50.00", is drawn in the theme colour, and
        // any other amount, such as "120.00", in text_black3.
        if (item.getMoney().contains("-")) {
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.theme));
        } else {
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.text_black3));
        }
        // The amount text is set after its colour, as the raw string from the entry.
        helper.setText(R.id.tv_money, item.getMoney());
    }
}
