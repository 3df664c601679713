/*
 * Adapter that writes each item's region name into its row's tv_name text view; SelectCityAgainAty
 * uses it for the first, province-level list.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.city.ProvinceBean;

class SelectCityAdapter extends BaseQuickAdapter<ProvinceBean.DataBean,BaseViewHolder> {

    public SelectCityAdapter(int layoutResId, @Nullable List<ProvinceBean.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ProvinceBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getRegion_name());//省

    }
}
