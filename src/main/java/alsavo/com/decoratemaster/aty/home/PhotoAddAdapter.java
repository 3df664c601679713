package alsavo.com.decoratemaster.aty.home;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;

/**
 * The photos of the paper contract: each item is a picture path, and an empty string is the
 * add-photo slot. Real photos show the delete mark, whose tap reaches the child click listener.
 */
class PhotoAddAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PhotoAddAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv_add_picture);
        if (item.equals("")) {
            Glide.with(mContext).load(R.mipmap.icon_add_picture).into(iv);
            helper.setVisible(R.id.iv_delete, false);
        } else {
            Glide.with(mContext).load(item).into(iv);
            helper.setVisible(R.id.iv_delete, true);
        }
        helper.addOnClickListener(R.id.iv_delete);
    }
}
