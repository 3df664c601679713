/*
 * Renders one HouseListBean.DataBean per row, showing getH_name() in tv_name and mirroring
 * isSelect on iv_state's selected state. The owning screen changes the flags and triggers the
 * redraw.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.main.HouseListBean;

class SelectGoodatTypeAdapter2 extends BaseQuickAdapter<HouseListBean.DataBean, BaseViewHolder> {


    public SelectGoodatTypeAdapter2(int layoutResId, @Nullable List<HouseListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseListBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getH_name());

       // The selected state is written in both cases so that a recycled row never shows the
       // previous item's selection.
       if(item.isSelect()){
          helper.getView(R.id.iv_state).setSelected(true);
       }else {
           helper.getView(R.id.iv_state).setSelected(false);
       }
    }
}
