package alsavo.com.decoratemaster;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: launches MainAty under Robolectric against the backend stand-in (started by
 * AppTestCase on a free loopback port), prints the texts of the first screen and writes its picture
 * to target/screen.png. Not in the suite (its name matches none of surefire's default includes);
 * run it with `mvn -B test -Dtest=StartApp`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestCase {

    @Test
    public void start() throws IOException {
        System.out.println("[start] backend at " + backend.url());
        MainAty main = open(MainAty.class, null);
        waitUntil(() -> {
            ConvenientBanner<?> banner = main.findViewById(R.id.cb_main_banner);
            ViewGroup news = main.findViewById(R.id.marqueeView1);
            return banner.getChildCount() > 0 && news != null && news.getChildCount() > 0
                    && ShadowDialog.getLatestDialog() != null;
        });
        View screen = main.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();

        System.out.println("[start] the first screen shows:");
        print(screen);
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[start] over it, a dialog:");
            print(dialog.getWindow().getDecorView());
        }

        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View box = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.translate((screen.getWidth() - box.getWidth()) / 2f, (screen.getHeight() - box.getHeight()) / 2f);
            box.draw(canvas);
        }
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] picture: " + file.getAbsolutePath());
    }

    /** The texts of the views that are on screen (not those scrolled or paged out of sight). */
    private static void print(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace("\n", "\n  "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
