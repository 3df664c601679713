/*
 * Opens each screen that needs no backend data in turn, taps its back button and asserts that the
 * screen is finishing.
 */
package alsavo.com.decoratemaster.aty;

import android.app.Activity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.my.StandardSettingAty;

import static org.junit.Assert.assertTrue;

public class PlainScreensTest extends AppTestCase {

    @Test
    public void screensWithoutBackendOpenAndGoBack() {
        List<Class<? extends Activity>> screens = Arrays.asList(SubmitSuccess.class, CheckSuccessAty.class,
                DataSuccessAty.class, DetailAty.class, SetPasswordAty.class, ShopInfoAty.class, ShopTypeAty.class,
                SelectWorkExperienceAty.class, StandardSettingAty.class);
        for (Class<? extends Activity> screen : screens) {
            Activity activity = open(screen, null);
            activity.findViewById(R.id.iv_back).performClick();
            // The screen's simple name is the assertion message, so a failure names the screen
            // whose back button did nothing.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
