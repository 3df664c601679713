/*
 * Shows a list of picture strings as image rows. An empty string shows the add-picture icon with
 * the delete icon hidden. Any other value is loaded by Glide with delete visible. Taps on either
 * icon are reported to the adapter's child-click listener.
 */
package alsavo.com.decoratemaster.aty.my;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;

class DecorateEffectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DecorateEffectAdapter( int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Log.d("zdlaaa","==================item==========="+item);
        ImageView iv = helper.getView(R.id.iv_add_picture);
        if(item.equals("")){
            Glide.with(mContext).load(R.mipmap.icon_add_picture).into(iv);
            helper.setVisible(R.id.iv_delete,false);
        }else{
            Glide.with(mContext).load(item).into(iv);
            helper.setVisible(R.id.iv_delete,true);
        }

        // Both child ids are registered on every row, so the add slot and real pictures all report
        // iv_add_picture; the listener has to inspect the item to tell them apart.
        helper.addOnClickListener(R.id.iv_add_picture);
        helper.addOnClickListener(R.id.iv_delete);
    }
}
