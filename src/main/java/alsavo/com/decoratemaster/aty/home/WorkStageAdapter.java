package alsavo.com.decoratemaster.aty.home;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.base.BaseBean;

/**
 * The work stages of a contract: the stage name, a ticked mark when chosen (isTrue), and grey text
 * when it cannot be chosen together with the current choice (isHui).
 */
class WorkStageAdapter extends BaseQuickAdapter<BaseBean, BaseViewHolder> {
    public WorkStageAdapter(int layoutResId, @Nullable List<BaseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(item.isHui() ? R.color.text_black9 : R.color.text_black3));
        helper.getView(R.id.iv_state).setSelected(item.isTrue());
    }
}
