/*
 * Binds each PopBean to one row by putting its title in tv_title; clicks are handled through the
 * adapter's listeners, which the owner sets.
 */
package alsavo.com.decoratemaster.aty.home;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.PopBean;

/**
 * The entries of the order filter pop-up: each PopBean's title.
 */
class PopAdapter extends BaseQuickAdapter<PopBean, BaseViewHolder> {
    public PopAdapter(int layoutResId, @Nullable List<PopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
