/*
 * Binds each HomeBean to a list row by setting visibility on the row's views and then filling
 * them. An item whose count is 3 hides its background image, text and left image. Its state flag
 * shows or hides the right image, and Glide then loads the background and left images and the text
 * is set whatever the visibility.
 */
package alsavo.com.decoratemaster.fgt;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.HomeBean;

class HomeAdapter extends BaseQuickAdapter<HomeBean,BaseViewHolder> {
    public HomeAdapter(int layoutResId, @Nullable List<HomeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        ImageView iv_back = helper.itemView.findViewById(R.id.iv_back);
        TextView tv_neirong = helper.itemView.findViewById(R.id.tv_neirong);
        ImageView iv_left = helper.itemView.findViewById(R.id.iv_left);
        // Rows are reused, so both branches must set all three views; setting only GONE would
        // leave a reused row hidden for the next item.
        if (item.count == 3) {
            iv_back.setVisibility(View.GONE);
            tv_neirong.setVisibility(View.GONE);
            iv_left.setVisibility(View.GONE);
        } else {
            iv_back.setVisibility(View.VISIBLE);
            tv_neirong.setVisibility(View.VISIBLE);
            iv_left.setVisibility(View.VISIBLE);
        }
        // Like the block above, each call sets iv_right explicitly so no reused row keeps an old
        // value.
        if (item.isState()) {
            helper.getView(R.id.iv_right).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_right).setVisibility(View.GONE);
        }
        // The images load even when the item's count hides these views.
        Glide.with(mContext).load(item.getBack()).into((ImageView) helper.getView(R.id.iv_back));
        Glide.with(mContext).load(item.getLeft_img()).into((ImageView) helper.getView(R.id.iv_left));
        helper.setText(R.id.tv_neirong,item.getName());

    }
}
