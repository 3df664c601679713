package alsavo.com.decoratemaster.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Map;

import alsavo.com.decoratemaster.R;

/**
 * The cities of the service-area picker: city_name, and the selected city (flag "222") in the
 * theme colour on white, the others grey.
 */
public class ServiceAreaAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public ServiceAreaAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        boolean selected = "222".equals(item.get("flag"));
        helper.setText(R.id.tv_name, item.get("city_name"));
        helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(selected ? R.color.theme : R.color.text_black3));
        helper.setBackgroundColor(R.id.tv_name, mContext.getResources().getColor(selected ? R.color.white : R.color.page_bg));
        helper.getView(R.id.tv_name).setSelected(selected);
    }
}
