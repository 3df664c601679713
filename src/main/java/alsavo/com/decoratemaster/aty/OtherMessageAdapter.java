/*
 * Renders order message rows with title, content and creation time.
 */
package alsavo.com.decoratemaster.aty;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.message.OrderMsgBean;

class OtherMessageAdapter extends BaseQuickAdapter<OrderMsgBean.DataBean, BaseViewHolder> {
    public OtherMessageAdapter(int layoutResId, @Nullable List<OrderMsgBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMsgBean.DataBean item) {
        // Registering tv_more lets the adapter's child-click listener receive taps on it, apart
        // from a click on the whole row.
        helper.addOnClickListener(R.id.tv_more);
        helper.setText(R.id.tv_name,item.getTitle());
        helper.setText(R.id.tv_dizhi,item.getContent());
        helper.setText(R.id.tv_date,item.getCreate_time());
    }
}
