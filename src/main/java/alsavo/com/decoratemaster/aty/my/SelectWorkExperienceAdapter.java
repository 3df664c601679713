/*
 * Shows each ExperienceBean.DataBean entry's name in tv_name and mirrors its select flag in
 * iv_state's selected state. SelectWorkExperienceAty updates those flags and refreshes the list.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.my.ExperienceBean;

class SelectWorkExperienceAdapter extends BaseQuickAdapter<ExperienceBean.DataBean, BaseViewHolder> {

    public SelectWorkExperienceAdapter(int layoutResId, @Nullable List<ExperienceBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperienceBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getName());
        // Both branches set the state, because a recycled row view would otherwise keep the
        // previous entry's selection.
        if (item.isSelect()){
            helper.getView(R.id.iv_state).setSelected(true);
        }else{
            helper.getView(R.id.iv_state).setSelected(false);
        }

    }
}
