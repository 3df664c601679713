/*
 * Helpers for the works screen tests: one answers the date picker dialog, and two read a
 * RecyclerView's rows and item count.
 */
package alsavo.com.decoratemaster.aty.my;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.TimePickerView;

import org.robolectric.shadows.ShadowDialog;

import alsavo.com.decoratemaster.AppTestCase;

import static org.robolectric.Shadows.shadowOf;

/** Steps the works screens share: picking dates, list rows. */
public abstract class WorksTestCase extends AppTestCase {

    /** Taps the date row and submits this date (month from 1) in the picker it opens. */
    void pickDate(Activity screen, int rowId, int year, int month, int day) {
        // Tapping the row opens the picker, which is then taken as the latest dialog.
        screen.findViewById(rowId).performClick();
        // `DatePicker` counts months from zero, so a month of 3 is passed on as 2.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(TimePickerView.ID_DATE_PICKER)).updateDate(year, month - 1, day);
        // Submits the picker and idles, so the screen has received the date before the caller
        // checks it.
        dialog.findViewById(TimePickerView.ID_SUBMIT).performClick();
        idle();
    }

    /**
     * Scrolls to the position, forces a layout and runs the main looper so a view holder exists
     * for that position. Without this, an off-screen row would have no holder, and the call below
     * would fail.
     */
    protected static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.requestLayout();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns 0 when no adapter is set yet, so waits can poll before the data arrives.
     */
    protected static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }
}
