/*
 * Adapter for a row of picture slots given as strings. An empty string shows the add-picture icon
 * with delete hidden; any other string is loaded by Glide as an image with delete shown. Both the
 * picture and the delete view report child clicks to the host. getImageWidth splits the screen
 * width, less 50 px, into three.
 */
package alsavo.com.decoratemaster.aty.my;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;

class CompleteShoppingInfoDetailsAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public CompleteShoppingInfoDetailsAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // An empty string marks the placeholder slot, which cannot be deleted.
        if (item.equals("")){
            Glide.with(mContext).load(R.mipmap.icon_add_picture).into((ImageView) helper.getView(R.id.iv_add_picture));
            helper.setVisible(R.id.iv_delete,false);
        }else {
            Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv_add_picture));
            helper.setVisible(R.id.iv_delete,true);
        }
        // Both listeners are attached on every bind, so the host tells the tapped view apart by
        // its id.
        helper.addOnClickListener(R.id.iv_add_picture);
        helper.addOnClickListener(R.id.iv_delete);
    }
    /**
     * Gives a pixel width for three items side by side across the default display.
     */
    public int getImageWidth() {
        //获取当前窗口管理器
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        //新建一个显示器
        DisplayMetrics dm = new DisplayMetrics();
        //获取默认显示器
        wm.getDefaultDisplay().getMetrics(dm);
        //获取宽度
        int width = dm.widthPixels;
        //获取密度
        float density = dm.density;
        //进行计算 获得 itemWidth
        int itemWidth = (width - 50) / 3;
        // Integer division drops the remainder: a width of 1080 px gives (1080 - 50) / 3 = 343.
        return itemWidth;
    }
}
