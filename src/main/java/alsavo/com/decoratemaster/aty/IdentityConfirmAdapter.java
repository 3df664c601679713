/*
 * Renders a list of image path strings as tiles, each half the screen wide. A non-empty string is
 * loaded with Glide and shows the delete icon, while an empty string shows the upload placeholder.
 * Clicks on the picture and on the delete icon both go to the adapter's child-click listener.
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

class IdentityConfirmAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public IdentityConfirmAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // An empty item shows the upload mark without the delete icon, also in a recycled holder
        // that showed a picture before.
        if(!item.equals("")){
            Glide.with(mContext).load(item).into((ImageView)helper.getView(R.id.iv));
            helper.setVisible(R.id.iv_delete, true);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_upload_picture).into((ImageView)helper.getView(R.id.iv));
            helper.setVisible(R.id.iv_delete, false);
        }
        helper.addOnClickListener(R.id.iv);
        helper.addOnClickListener(R.id.iv_delete);
        RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) ((ImageView)helper.getView(R.id.iv)).getLayoutParams(); //取控件当前的布局参数
        // The width is recomputed on every bind. For example, a screen 1080 pixels wide gives
        // tiles 540 pixels wide.
        linearParams.width = getImageWidth();// 控件的宽设成屏幕宽度的一半
    }
    public int getImageWidth(){
        //得到主屏幕的像素宽度
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Integer division rounds down, so a 1081-pixel-wide screen also gives 540.
        return width/2;

    }
}
