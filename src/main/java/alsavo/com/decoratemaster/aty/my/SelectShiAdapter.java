/*
 * Shows each AreaBean.DataBean entry by writing its region name into tv_name of the item layout
 * passed to the constructor, over the list supplied there.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.city.AreaBean;

class SelectShiAdapter extends BaseQuickAdapter<AreaBean.DataBean, BaseViewHolder> {

    public SelectShiAdapter(int layoutResId, @Nullable List<AreaBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getRegion_name());
    }
}
