/*
 * Binds each region map to a row, showing region_name. Flag "222" turns the text to the theme
 * colour and sets iv_state selected, so its state drawable can show the tick.
 */
package alsavo.com.decoratemaster.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Map;

import alsavo.com.decoratemaster.R;

/**
 * The regions of the chosen city: region_name, and a ticked mark on each selected region (flag
 * "222").
 */
public class AreaAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public AreaAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // Any other flag, or none, leaves the row unselected in text_black3.
        boolean selected = "222".equals(item.get("flag"));
        helper.setText(R.id.tv_name, item.get("region_name"));
        helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(selected ? R.color.theme : R.color.text_black3));
        helper.getView(R.id.iv_state).setSelected(selected);
    }
}
