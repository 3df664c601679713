package alsavo.com.decoratemaster.aty;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;

import java.time.Duration;

import alsavo.com.decoratemaster.AppTestCase;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the identity and shop tests: camera and storage granted, list rows and taps. */
public abstract class ShopTestCase extends AppTestCase {

    @Before
    public void grantPermissions() {
        grantCameraAndStorage();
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
