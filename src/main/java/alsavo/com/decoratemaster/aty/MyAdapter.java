/*
 * Renders work items. Each cell is sized from the screen width. It then shows either the add
 * placeholder (empty title) or the work card with its picture, title and a marker for status "2".
 * The three size helpers read the display metrics on every call and return pixels.
 */
package alsavo.com.decoratemaster.aty;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.annotations.Nullable;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.my.WorkListBean;

class MyAdapter extends BaseQuickAdapter<WorkListBean.DataBean, BaseViewHolder> {


    public MyAdapter(int layoutResId, @Nullable List<WorkListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkListBean.DataBean item) {
        // rl_add_construction and rl_shangpin must sit in a LinearLayout and the picture in a
        // RelativeLayout, or these casts throw; their params are changed in place.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) helper.<RelativeLayout>getView(R.id.rl_add_construction).getLayoutParams();
        params1.width = getImageWidth();
        params1.height = getImageHeight();
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) helper.<RelativeLayout>getView(R.id.rl_shangpin).getLayoutParams();
        params2.width = getImageWidth();
        params2.height = getImageHeight();
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) helper.<ImageView>getView(R.id.iv_picture_display).getLayoutParams();
        params3.width = getImageWidth();
        params3.height = getPictureHeight();

        // A null status leaves tv_shibai as the row last had it; "2" shows it and any other value
        // hides it.
        if (item.getStatus() != null) {
            if (item.getStatus().equals("2")) {
                helper.getView(R.id.tv_shibai).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_shibai).setVisibility(View.GONE);
            }
        }

        // An empty title marks the add-new placeholder item.
        if (item.getTitle().equals("")) {
            helper.<RelativeLayout>getView(R.id.rl_add_construction).setVisibility(View.VISIBLE);
            helper.<RelativeLayout>getView(R.id.rl_shangpin).setVisibility(View.GONE);
        } else {
            helper.<RelativeLayout>getView(R.id.rl_add_construction).setVisibility(View.GONE);
            helper.<RelativeLayout>getView(R.id.rl_shangpin).setVisibility(View.VISIBLE);
        }
        // Corner radius of 10 pixels, applied to the picture by Glide.
        RoundedCorners roundedCorners = new RoundedCorners( 10);
        //通过RequestOptions扩展功能
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
        Glide.with(mContext).load(item.getPic()).apply(options).into((ImageView) helper.getView(R.id.iv_picture_display));
        helper.setText(R.id.tv_introduction, item.getTitle());
    }

    /**
     * Half the screen width after 30 dp of margins. The int cast happens before the division, so
     * the division is on integers: at 1080 px and density 3, (1080 − 90) / 2 = 495.
     */
    public int getImageWidth() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return (int) (width - dm.density * 30) / 2;
    }

    /**
     * Picture height: at 1080 px and density 3, (1080 + 105) casts to 1185, then 1185 / 2 = 592,
     * so the picture is taller than it is wide.
     */
    public int getPictureHeight() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return (int) (width + dm.density * 35) / 2;
    }

    /**
     * Container height: at 1080 px and density 3, (1080 + 390) / 2 = 735, which leaves 143 px
     * below the 592 px picture.
     */
    public int getImageHeight() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return (int) (width + dm.density * 130) / 2;
    }
}
