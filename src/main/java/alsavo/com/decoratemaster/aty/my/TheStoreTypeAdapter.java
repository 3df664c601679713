/*
 * Fills list rows of GetDepositBean items for a property list: each row shows the item's build
 * name and marks its state icon selected when the item's select flag is true.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.GetDepositBean;

public class TheStoreTypeAdapter extends BaseQuickAdapter<GetDepositBean.DataBean, BaseViewHolder> {

    //楼盘列表适配
    public TheStoreTypeAdapter(int layoutResId, @Nullable List<GetDepositBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDepositBean.DataBean item) {

        helper.setText(R.id.tv_name,item.getBuild_name());

        // The selected state is set on every bind, both true and false, so a recycled row never
        // keeps the previous item's mark.
        if (item.isSelect())
            helper.getView(R.id.iv_state).setSelected(true);
        else
            helper.getView(R.id.iv_state).setSelected(false);
    }
}
