/*
 * Shows picture strings in a grid. A non-empty string is loaded by Glide as an image path or
 * address into iv_add_picture, and an empty string shows the add-picture icon in the same view.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;

class ConstructionInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ConstructionInfoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The empty string marks the add cell in the list.
        if (!item.equals("")){
            Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv_add_picture));
        }else{
            Glide.with(mContext).load(R.mipmap.icon_add_picture).into((ImageView) helper.getView(R.id.iv_add_picture));
        }

    }
}
