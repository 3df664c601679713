/*
 * Shows a vertical list of placeholder rows and a back button, without any network request.
 * initViews binds the views and fills mList with two empty strings. initDatas then calls initHttp,
 * which attaches a DetailAdapter on the first call and only notifies it afterwards, so the screen
 * shows two rows of the trade-detail item layout.
 */
package alsavo.com.decoratemaster.aty;

import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.util.JumpParameter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.base.BaseAty;

@Layout(R.layout.aty_detail)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class DetailAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv)
    RecyclerView mRv;
    View view;
    private List<String> mList;
    private DetailAdapter adapter;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        init();
    }

    /**
     * Adds exactly two empty entries; the number of rows on screen comes only from this loop.
     */
    void init() {
        for (int i = 0; i < 2; i++) {
            mList.add("");
        }
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        initHttp();
    }

    /**
     * The adapter is created once so mRv stays bound to the same mList; later calls only refresh
     * it.
     */
    void initHttp() {
        if (adapter == null) {
            initAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    void initAdapter() {
        adapter = new DetailAdapter(R.layout.item_detail_trade_success, mList);
        mRv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(adapter);
    }

    @Override
    public void setEvents() {

    }

    @OnClick({R.id.iv_back, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The complete button is handled by id only, with no bound field, and nothing happens
            // when it is tapped.
            case R.id.btn_complete:
                break;
        }
    }
}
