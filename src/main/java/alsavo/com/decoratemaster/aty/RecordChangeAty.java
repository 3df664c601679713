/*
 * Shows the change log of one order as a paged pull-to-refresh list. initViews reads order_id from
 * the jump parameter. initDatas shows a wait dialog and requests page 1. Refresh and load-more
 * re-run the same request after setting page to 1 or raising it by one. Each response dismisses
 * the dialog and finishes both indicators before the body is read. Page 1 replaces mList and later
 * pages append to it, and the adapter uses its own empty-record view instead of the base one.
 */
package alsavo.com.decoratemaster.aty;

import administrator.example.com.framing.HttpRequest;
import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.listener.ResponseListener;
import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.Parameter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kongzue.dialog.v2.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.RecordChangeBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
@Layout(R.layout.aty_change_record)
public class RecordChangeAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;


    private List<RecordChangeBean.DataBean> mList;
    private ChangeRecordAdapter adapter;
    /**
     * Stays empty when no jump parameter was passed, and is then sent as an empty order_id.
     */
    private String order_id = "";
    /**
     * Inflated from layout_empty_jilu in initViews and given to the adapter in initAdapter.
     */
    private View emptyViewWei;
    private int page = 1;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        emptyViewWei = View.inflate(me, R.layout.layout_empty_jilu, null);
        // With auto load-more off, reaching the bottom of the list does not start load-more by
        // itself; the user has to pull.
        sml.setEnableAutoLoadMore(false);
        if (getParameter() != null) {
            order_id = getParameter().getString("order_id");
        }

    }

    @Override
    public void initDatas(JumpParameter paramer) {
        // Both branches of the response dismiss the dialog, so it closes whether or not the
        // request succeeds.
        WaitDialog.show(me, " ");
        initHttp();
    }

    /**
     * Posts token, order_id and p. The error argument decides between reading the body and the
     * failure branch, which lowers page and shows a toast with the error logged.
     */
    void initHttp() {
        HttpRequest.POST(me, "https://api.example/index.php/Api/Order/updateLog", new Parameter()
                .add("token", token)
                .add("order_id", order_id)
                .add("p", String.valueOf(page)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    WaitDialog.dismiss();
                    // Skipped when sml is null, so a response that arrives after the field was
                    // cleared does not touch it.
                    if (sml != null) {
                        sml.finishRefresh();
                        sml.finishLoadMore();
                    }

                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    // A response that yields no map or no code ends here, with no toast and page
                    // left as it is.
                    if (map == null) {
                        return;
                    }
                    if (map.get("code") == null) {
                        return;
                    }
                    if (map.get("code").equals("1")) {
                        // This Gson is built with NullStringEmptyTypeAdapterFactory before the
                        // whole response is read into RecordChangeBean.
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<>()).create();
                        RecordChangeBean recordChangeBean = gson.fromJson(response, RecordChangeBean.class);
                        if (page == 1) {
                            mList.clear();
                            mList.addAll(recordChangeBean.getData());
                            if (adapter == null) {
                                initAdapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            List<RecordChangeBean.DataBean> list = recordChangeBean.getData();
                            // An empty later page leaves mList and page unchanged and only shows
                            // the no-more-data toast.
                            if (list.size() == 0) {
                                toast("没有更多数据了");
                                return;
                            }
                            mList.addAll(list);
                            // The adapter is still missing when page 1 never arrived.
                            if (adapter == null) {
                                initAdapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Lowers page again so that a failed load-more is retried with the same
                        // page; page 1 stays 1.
                        if (page > 1) page--;
                        toast(map.get("message"));
                    }
                } else {
                    WaitDialog.dismiss();
                    if (sml != null) {
                        sml.finishRefresh();
                        sml.finishLoadMore();
                    }
                    if (page > 1) page--;
                    toast("请求失败");
                    Log.e("请求失败", error.toString());
                }
            }
        });
    }

    /**
     * Creates the adapter over mList with item_record_change rows, attaches it to a vertical list,
     * and sets emptyViewWei as its empty view. Callers reach it only while adapter is null.
     */
    void initAdapter() {
        adapter = new ChangeRecordAdapter(R.layout.item_record_change, mList);
        mRv.setLayoutManager(new LinearLayoutManager(me, RecyclerView.VERTICAL, false));
        mRv.setAdapter(adapter);
        adapter.setEmptyView(emptyViewWei);
    }

    @Override
    public void setEvents() {
        sml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initHttp();
            }
        });
        sml.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request and goes back on failure.
                page++;
                initHttp();
            }
        });
    }

    /**
     * rl_title is bound to this handler as well, but only iv_back does anything; taps on the title
     * bar are ignored.
     */
    @OnClick({R.id.iv_back, R.id.rl_title})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views again after the base onCreate has run.
        ButterKnife.bind(this);
    }
}
