/*
 * Binds each string to a photo tile: an empty string shows the upload icon with delete hidden, and
 * any other string is loaded as an image path with delete shown. Both views report clicks to the
 * child-click listener, and each tile is sized to half the screen width.
 */
package alsavo.com.decoratemaster.aty;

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

class IdentityManagementAtyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public IdentityManagementAtyAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (!item.equals("")) {
            Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv));
            helper.setVisible(R.id.iv_delete, true);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_upload_picture).into((ImageView) helper.getView(R.id.iv));
            helper.setVisible(R.id.iv_delete, false);
        }
        helper.addOnClickListener(R.id.iv);
        helper.addOnClickListener(R.id.iv_delete);
        // 设置布局的宽度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((ImageView) helper.getView(R.id.iv)).getLayoutParams();
        layoutParams.width = getImageWidth();
    }

    /**
     * Reads display metrics on every bind. A 1080-pixel-wide screen gives 540, and integer
     * division drops the odd pixel, so 1081 also gives 540.
     */
    public int getImageWidth() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;


        return width / 2;
    }
}
