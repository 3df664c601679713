package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;

/**
 * The pictures of a work's content entry: each item is a picture path or URL, and an empty string
 * is the add-picture slot.
 */
class CompleteCompositionInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CompleteCompositionInfoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv_add_picture);
        if (item.equals("")) {
            Glide.with(mContext).load(R.mipmap.icon_add_picture).into(iv);
        } else {
            Glide.with(mContext).load(item).into(iv);
        }
    }
}
