/*
 * Fills each row of the all-orders list. The title shows the land name, or the contact name when
 * the land name is null or empty, and the address is copied as is. The numeric status string is
 * mapped to a state label.
 */
package alsavo.com.decoratemaster.aty.home;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.order.AllOrderBean;

//全部订单列表适配器
class AllOrderAdapter extends BaseQuickAdapter<AllOrderBean.DataBean, BaseViewHolder> {
    public AllOrderAdapter(int layoutResId, @Nullable List<AllOrderBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllOrderBean.DataBean item) {
        // Example: land_name "" with linkman set shows the linkman as the title.
        if (item.getLand_name() != null&& !item.getLand_name().equals("")) {
            helper.setText(R.id.tv_title, item.getLand_name());
        }else {
            helper.setText(R.id.tv_title, item.getLinkman());
        }

        helper.setText(R.id.tv_address, item.getAddress());
        // Status "3" takes its label from the server's status_name, and "10" and "13" share one
        // label; an unlisted code such as "9" or "11" sets no text, so tv_state keeps whatever
        // text the row already had.
        switch (item.getStatus()) {
            case "1":
                helper.setText(R.id.tv_state, "竣工");
                break;
            case "2":
                helper.setText(R.id.tv_state, "待添加工地");
                break;
            case "3":
                helper.setText(R.id.tv_state, item.getStatus_name());
                break;
            case "4":
                helper.setText(R.id.tv_state, "施工中");
                break;

            case "5":
                helper.setText(R.id.tv_state, "等待评价中");
                break;
            case "6":
                helper.setText(R.id.tv_state, "已完成");
                break;
            case "7":
                helper.setText(R.id.tv_state, "退款");
                break;
            case "8":
                helper.setText(R.id.tv_state, "待付款");

                break;

            case "10":
            case "13":
                helper.setText(R.id.tv_state, "已失效");
                break;

            case "12":
                helper.setText(R.id.tv_state, "待开工");
                break;

        }

    }


}
