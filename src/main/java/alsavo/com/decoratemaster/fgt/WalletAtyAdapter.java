/*
 * Binds ThreeUrlBean.DataBean items into fixed-size cells. For each bound item, convert resizes
 * three child views from a third of the screen width, loads the item's image into iv_img with
 * Glide and writes its name into tv_shop_name.
 */
package alsavo.com.decoratemaster.fgt;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.main.ThreeUrlBean;

class WalletAtyAdapter extends BaseQuickAdapter<ThreeUrlBean.DataBean,BaseViewHolder> {


    public WalletAtyAdapter(int layoutResId, @Nullable List<ThreeUrlBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThreeUrlBean.DataBean item) {
        RelativeLayout.LayoutParams shopNameParams = (RelativeLayout.LayoutParams) helper.getView(R.id.tv_shop_name).getLayoutParams();
        // Example: on a screen 1080 pixels wide each call returns 360, so tv_shop_name and tv_heng
        // get width 360 and tv_shu gets height 360. The casts require those three views to sit in
        // a RelativeLayout.
        shopNameParams.width = getImageWidth();

        RelativeLayout.LayoutParams hengParams = (RelativeLayout.LayoutParams) helper.getView(R.id.tv_heng).getLayoutParams();
        hengParams.width = getImageWidth();

        RelativeLayout.LayoutParams shuParams = (RelativeLayout.LayoutParams) helper.getView(R.id.tv_shu).getLayoutParams();
        shuParams.height = getImageWidth();


        // Glide is started from the adapter's mContext, and the image comes from the item's img
        // value.
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_img));

        helper.setText(R.id.tv_shop_name,item.getName());

    }
    /**
     * A third of the screen width in pixels (one grid column). It is read from the window manager
     * on every call, three times per bound row.
     */
    public int getImageWidth() {

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels / 3;
    }
}
