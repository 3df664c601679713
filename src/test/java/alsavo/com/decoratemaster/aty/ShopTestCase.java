package alsavo.com.decoratemaster.aty;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import alsavo.com.decoratemaster.AppTestCase;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the identity and shop tests: pictures to pick, the picker, list rows, started screens. */
public abstract class ShopTestCase extends AppTestCase {

    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Writes n small PNG files to the Pictures folder; the picker lists the first one first. */
    protected void writePictures(int n) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            File f = new File(dir, "photo" + i + ".png");
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
            f.setLastModified(1700000000000L - i * 1000L);
        }
    }

    /** Picks these grid positions in the picker that the caller opened, and hands the result back. */
    protected void pick(Activity caller, int... positions) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, started.intent).setup().get();
        GridView grid = picker.findViewById(ImageSelectorActivity.ID_GRID);
        for (int p : positions) {
            grid.performItemClick(null, p, p);
        }
        if (!picker.isFinishing()) {
            picker.findViewById(ImageSelectorActivity.ID_SUBMIT).performClick();
        }
        shadowOf(caller).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** Starts the screen that from started last, as the app would, after checking its class. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = started(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** The row at this position of a list, laid out first; with childId, that view of the row. */
    protected static View row(Activity activity, int listId, int position, int childId) {
        RecyclerView rv = activity.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 2000, 2000);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        return childId == 0 ? item : item.findViewById(childId);
    }

    /** Taps a view; ButterKnife takes the next tap only once the main thread has run. */
    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps these rows of a list, one after another. */
    protected void tap(Activity activity, int listId, int... positions) {
        for (int p : positions) {
            row(activity, listId, p, 0).performClick();
            idle();
        }
    }

    protected static int count(Activity activity, int listId) {
        RecyclerView rv = activity.findViewById(listId);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Waits while letting delayed work (the screens' postDelayed uploads) come due. */
    protected void waitDelayed(java.util.function.BooleanSupplier condition) {
        waitUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }
}
