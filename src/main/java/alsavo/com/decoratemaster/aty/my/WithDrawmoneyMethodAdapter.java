/*
 * Fills each row of the withdrawal method list from BankListBean items: it loads the bank logo,
 * shows the name and bank number, and mirrors the item's select flag on the row's state icon.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.bank.BankListBean;

class WithDrawmoneyMethodAdapter extends BaseQuickAdapter<BankListBean.DataBean, BaseViewHolder> {

    //提现方式适配
    public WithDrawmoneyMethodAdapter(int layoutResId, @Nullable List<BankListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankListBean.DataBean item) {

        // Glide loads the logo URL into the row's image view, using the adapter's context.
        Glide.with(mContext).load(item.getLogo()).into((ImageView) helper.getView(R.id.iv_bank_picture));
        // For example, the name "ICBC" and number "6222" show as "ICBC(6222)".
        helper.setText(R.id.tv_construction_card, item.getName() + "(" + item.getBank_num() + ")");

        // Both branches set the state, so a reused row always matches its current item's flag.
        if (item.isSelect()) {
            helper.getView(R.id.iv_selectedaa).setSelected(true);
        } else {
            helper.getView(R.id.iv_selectedaa).setSelected(false);
        }
    }
}
