package alsavo.com.decoratemaster.aty.my;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.GridView;

import com.bigkoo.pickerview.TimePickerView;
import com.yancy.imageselector.ImageSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

import alsavo.com.decoratemaster.AppTestCase;

import static org.robolectric.Shadows.shadowOf;

/** Steps the works screens share: following a jump, picking pictures and dates. */
public abstract class WorksTestCase extends AppTestCase {

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** Opens the screen that from has just started, as the system would. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T follow(Activity from) throws Exception {
        Intent intent = started(from);
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return next;
    }

    /** Taps the picture tile, picks the first count pictures of the Pictures folder and hands them back. */
    void pickPictures(Activity screen, View tile, int count) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "pick" + i + ".png"))) {
                out.write(PNG);
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tile.performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, request.intent).setup().get();
        GridView grid = picker.findViewById(ImageSelectorActivity.ID_GRID);
        for (int i = 0; i < count; i++) {
            grid.performItemClick(null, i, i);
        }
        picker.findViewById(ImageSelectorActivity.ID_SUBMIT).performClick();
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** Taps the date row and submits this date (month from 1) in the picker it opens. */
    void pickDate(Activity screen, int rowId, int year, int month, int day) {
        screen.findViewById(rowId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(TimePickerView.ID_DATE_PICKER)).updateDate(year, month - 1, day);
        dialog.findViewById(TimePickerView.ID_SUBMIT).performClick();
        idle();
    }

    protected static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.requestLayout();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }
}
