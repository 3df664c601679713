package alsavo.com.decoratemaster.aty.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yancy.imageselector.ImageSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.R;

import static org.robolectric.Shadows.shadowOf;

/** The gestures and hand-overs the order screens' tests share. */
abstract class OrderTestCase extends AppTestCase {
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

    /** A finger drawn over the view by dy pixels: down (dy > 0) pulls to refresh, up loads more. */
    protected void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {100, 100 + (int) dy / 2, 100 + (int) dy, 100 + (int) dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i, actions[i], 50, ys[i], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The list's row at this position, once the list is laid out again. */
    protected View row(RecyclerView rv, int position) {
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a view in the list's row, "" while the row is not laid out. */
    protected String rowText(RecyclerView rv, int position, int id) {
        idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : text(holder.itemView, id);
    }

    /** Chooses entry i of 总订单's state pop-up (0 全部). */
    protected void filter(AllOrderAty aty, int entry) {
        aty.findViewById(R.id.tv_right).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row((RecyclerView) pop.getContentView().findViewById(R.id.rv), entry).performClick();
    }

    /** Shows tab i of OrderAty's pager and waits for its orders. */
    protected RecyclerView tab(ViewPager vp, int i) {
        vp.setCurrentItem(i);
        idle();
        View page = ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView();
        RecyclerView rv = page.findViewById(R.id.rv_order);
        waitUntil(() -> rv.getAdapter() != null && !((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty());
        return rv;
    }

    /** Taps the confirming button of the dialog on top. */
    protected void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_sure).performClick();
        idle();
    }

    protected static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Puts n new pictures in the Pictures folder, picks them in the picker the activity opened and hands them back. */
    protected void pickPictures(Activity from, int n) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + System.nanoTime() + ".png"))) {
                out.write(PNG);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, asked.intent).setup().get();
        GridView grid = picker.findViewById(ImageSelectorActivity.ID_GRID);
        for (int i = 0; i < n; i++) {
            grid.performItemClick(null, i, i);
        }
        picker.findViewById(ImageSelectorActivity.ID_SUBMIT).performClick();
        shadowOf(from).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }
}
