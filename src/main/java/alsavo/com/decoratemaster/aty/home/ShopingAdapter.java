/*
 * Renders one account entry per row (title, creation time and amount), with the amount colored by
 * its sign; the rows come from the list ShopingListAty keeps and fills.
 */
package alsavo.com.decoratemaster.aty.home;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.AccountDetails;

 class ShopingAdapter extends BaseQuickAdapter<AccountDetails.DataBean.DetailListBean,
        BaseViewHolder>{
    public ShopingAdapter(int layoutResId, @Nullable List<AccountDetails.DataBean.DetailListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountDetails.DataBean.DetailListBean item) {
        helper.setText(R.id.tv_trade_success, item.getTitle());
        helper.setText(R.id.date, item.getCreate_time());
        helper.setText(R.id.tv_money, item.getMoney());
        // Any "-" in the text counts as negative: "-20.00" gets text_black3 and "20.00" gets the
        // theme color. Both branches set a color, so a recycled row never keeps an old one.
        if (item.getMoney().contains("-")){
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.text_black3));
        } else {
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.theme));

        }
    }
}
