/*
 * Fills each row's iv_img with the picture at the item's URL string, loaded through Glide.
 */
package alsavo.com.decoratemaster.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;

/**
 * A strip of pictures: each item is a picture URL, loaded into the row's iv_img.
 */
public class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImgAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // DiskCacheStrategy.ALL keeps both the original download and the resized result on disk,
        // so a picture shown once is not fetched over the network again.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(item).apply(options).into((ImageView) helper.getView(R.id.iv_img));
    }
}
