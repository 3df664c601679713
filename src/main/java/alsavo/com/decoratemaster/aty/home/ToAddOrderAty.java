/*
 * Lists the foreman's orders of order type "2" page by page, with pull-to-refresh and load-more,
 * and opens ToAddOrderDetailsAty for the tapped order. Every load goes through initHttp, which
 * posts the current page and then replaces mList on page 1 or appends to it on later pages; the
 * first reply builds the adapter. page is the shared state: refresh and onResume set it to 1,
 * load-more raises it, and a failed load-more lowers it again. Each reply also ends the wait
 * dialog and both refresh indicators.
 */
package alsavo.com.decoratemaster.aty.home;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import alsavo.com.decoratemaster.bean.order.ForemanOrderListBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

@DarkNavigationBarTheme(false)// 非深色导航栏主题
@DarkStatusBarTheme(true)// 深色状态栏主题
@Layout(R.layout.aty_to_add_order)
@NavigationBarBackgroundColor(a = 255, b = 0, g = 0, r = 0)// 黑色导航
public class ToAddOrderAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;

    private ToAddOrderAdapter adapter;
    private List<ForemanOrderListBean.DataBean> mList;
    /**
     * Sent as p. Page 1 replaces the list and higher pages append to it.
     */
    private int page = 1;
    /**
     * Shown by the adapter when mList is empty; inflated once, without a parent.
     */
    private View empty_zi;
    /**
     * Holds the last parsed reply; only its data list is read.
     */
    ForemanOrderListBean foremanOrderListBean;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

        mList = new ArrayList<>();
        empty_zi = View.inflate(me, R.layout.layout_empty_zi, null);
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        WaitDialog.show(me, " ");
        initHttp();
    }

    // 请求数据
    void initHttp() {
        // token and order_type "2" go with every page; only p changes between calls.
        HttpRequest.POST(me, "https://api.shop.example/index.php/Api/Order/foremanOrderList", new Parameter()
                .add("token", token)
                .add("order_type", "2")
                .add("p", String.valueOf(page)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    WaitDialog.dismiss();
                    // Both indicators are ended on every reply, whichever of them started the
                    // request.
                    if (sml != null) {
                        sml.finishLoadMore();
                        sml.finishRefresh();
                    }
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map == null) {
                        return;
                    }
                    if (map.get("code") == null) {
                        return;
                    }
                    if (map.get("code").equals("1")) {
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory()).create();
                        foremanOrderListBean = gson.fromJson(response, ForemanOrderListBean.class);
                        // Page 1 replaces the rows, so a refresh or a return to the screen drops
                        // any rows from later pages.
                        if (page == 1) {
                            mList.clear();
                            mList.addAll(foremanOrderListBean.getData());
                            if (adapter == null) {
                                initAdapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            List<ForemanOrderListBean.DataBean> tempList = foremanOrderListBean.getData();
                            // An empty later page leaves the rows as they are and only tells the
                            // user; page keeps the number just requested.
                            if (tempList.size() == 0) {
                                toast("没有更多数据了");
                                return;
                            } else {

                                mList.addAll(tempList);
                                if (adapter == null) {
                                    initAdapter();
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                    } else {
                        toast(map.get("message"));
                    }
                } else {
                    // A failed request ends the dialog and the indicator as a reply does, and a
                    // failed load-more gives its page back, so the next one asks for it again.
                    WaitDialog.dismiss();
                    if (sml != null) {
                        sml.finishLoadMore();
                        sml.finishRefresh();
                    }
                    // E.g. a failed request for page 3 sets page back to 2, so the next load-more
                    // asks for 3 again. A failed page 1 stays at 1.
                    if (page > 1) {
                        page--;
                    }
                    toast("请求失败");
                    Log.e("请求失败", error.toString());
                }
            }
        });
    }

    // 初始化适配器
    void initAdapter() {
        adapter = new ToAddOrderAdapter(R.layout.item_to_add_order, mList);
        rv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        // The empty view appears whenever mList has no rows, e.g. when page 1 comes back empty.
        adapter.setEmptyView(empty_zi);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole DataBean is passed under "dataBean" to the details screen.
                jump(ToAddOrderDetailsAty.class, new JumpParameter()
                        .put("dataBean", mList.get(position)));
            }
        });
    }

    // 返回页面时刷新数据
    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, without the wait dialog.
        page = 1;
        initHttp();
    }

    @Override
    public void setEvents() {
        sml.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; the failure branch of initHttp lowers it again.
                page++;
                initHttp();
            }
        });

        sml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes initHttp replace the list instead of appending to it.
                page = 1;
                initHttp();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
