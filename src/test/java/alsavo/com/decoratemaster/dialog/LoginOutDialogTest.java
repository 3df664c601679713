/*
 * Shows the sign-out prompt on a plain activity and checks its text, that confirming reports 1
 * once through the callback, and that the dialog closes afterwards.
 */
package alsavo.com.decoratemaster.dialog;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import alsavo.com.decoratemaster.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class LoginOutDialogTest {

    @Test
    public void signOutPromptReportsConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> results = new ArrayList<>();
        // The callback `results::add` records every value the dialog reports, so a missing or
        // repeated report would change the list's size.
        LoginOutDialog dialog = new LoginOutDialog(activity, "6", results::add);
        dialog.show();

        assertEquals("您是否确认退出?", ((TextView) dialog.findViewById(R.id.tv_dialog_relieve)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();

        // Confirming reports exactly one value, 1, and dismisses the dialog.
        assertEquals(1, results.size());
        assertEquals(1, (int) results.get(0));
        assertFalse(dialog.isShowing());
    }
}
