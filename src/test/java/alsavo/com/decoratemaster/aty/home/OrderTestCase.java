package alsavo.com.decoratemaster.aty.home;

import android.app.Dialog;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.R;

import static org.robolectric.Shadows.shadowOf;

/** The gestures and hand-overs the order screens' tests share. */
abstract class OrderTestCase extends AppTestCase {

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
}
