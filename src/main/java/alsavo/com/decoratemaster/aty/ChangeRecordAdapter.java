/*
 * Turns a list of RecordChangeBean.DataBean entries into rows of a recycler item layout, one row
 * per entry.
 */
package alsavo.com.decoratemaster.aty;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.RecordChangeBean;

class ChangeRecordAdapter extends BaseQuickAdapter<RecordChangeBean.DataBean, BaseViewHolder> {

    public ChangeRecordAdapter(int layoutResId, @Nullable List<RecordChangeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordChangeBean.DataBean item) {
       // Each row shows the name, the last_money value, the money value and the creation time,
       // each copied into its text view by id.
       helper.setText(R.id.tv_name,item.getPro_name());
        helper.setText(R.id.tv_yuan_jie_num,item.getLast_money());
        helper.setText(R.id.tv_gai_jie_num,item.getMoney());
        helper.setText(R.id.tv_time_num,item.getCreate_time());
    }
}
