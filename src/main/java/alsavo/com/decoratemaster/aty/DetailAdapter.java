package alsavo.com.decoratemaster.aty;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Placeholder rows for DetailAty: each item is an empty string, so every row shows the row
 * layout as it is.
 */
class DetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DetailAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
