/*
 * Pages through the foreman's orders of one fixed type, sending the token, order_type "4" and page
 * number p, and shows them with AllOrderAdapter and an empty placeholder. Every onResume and every
 * pull-to-refresh resets to page 1 and reloads; load-more raises page before requesting. A single
 * callback stops both refresh animations, parses the body with a Gson carrying
 * NullStringEmptyTypeAdapterFactory, and replaces mList on page 1 or appends on later pages. It
 * builds the adapter on the first success, and tapping a row opens the detail page with that row's
 * bean and contract_id.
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

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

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
import alsavo.com.decoratemaster.bean.order.AllOrderBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

/**
 * 施工中: the foreman's orders under construction (order_type "4", as 施工中 in AllOrderAty's
 * filter); a row opens AllOrderDetailsAty.
 */
@Layout(R.layout.aty_under_order)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class UnderOrderAty extends BaseAty {

    private ImageView ivBack;
    private RecyclerView rv;
    private SmartRefreshLayout sml;

    private AllOrderAdapter adapter;
    private List<AllOrderBean.DataBean> mList;
    /**
     * The page last requested, starting at 1; load-more raises it before the call, while refresh
     * and onResume set it back to 1.
     */
    private int page = 1;
    /**
     * Inflated once here and handed to the adapter as its empty view when the adapter is built.
     */
    private View empty_zi;

    @Override
    public void initViews() {
        super.initViews();
        ivBack = findViewById(R.id.iv_back);
        rv = findViewById(R.id.rv);
        sml = findViewById(R.id.sml);
        mList = new ArrayList<>();
        empty_zi = View.inflate(me, R.layout.layout_empty_zi, null);
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        // Only the dialog is shown here; the request itself comes from onResume, which Android
        // calls after the page opens, so data is fetched on every appearance.
        WaitDialog.show(me, " ");
    }

    // 返回页面时刷新数据
    @Override
    protected void onResume() {
        super.onResume();
        // Reset so that returning from a detail page replaces the list instead of appending to it.
        page = 1;
        initHttp();
    }

    void initHttp() {
        HttpRequest.POST(me, "https://www.orderservice.example/index.php/Api/Order/foremanOrderList", new Parameter()
                .add("token", token)
                .add("order_type", "4")
                .add("p", String.valueOf(page)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                WaitDialog.dismiss();
                // Both finish calls run on every response, whichever gesture started the request,
                // so no spinner is left running.
                sml.finishLoadMore();
                sml.finishRefresh();
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map == null || map.get("code") == null) {
                        return;
                    }
                    if (map.get("code").equals("1")) {
                        Gson gson = new GsonBuilder()
                                .registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<AllOrderBean>())
                                .create();
                        // The whole response is parsed again as AllOrderBean; the map above served
                        // only to read the code and message.
                        AllOrderBean allOrderBean = gson.fromJson(response, AllOrderBean.class);
                        // A null data array is treated as an empty page.
                        List<AllOrderBean.DataBean> list = allOrderBean.getData() == null
                                ? new ArrayList<AllOrderBean.DataBean>() : allOrderBean.getData();
                        // Page 1 replaces the list, even with zero rows; a later page with rows
                        // appends them, and an empty later page only toasts and leaves the list
                        // unchanged.
                        if (page == 1) {
                            mList.clear();
                            mList.addAll(list);
                        } else if (list.size() == 0) {
                            toast("没有更多数据了");
                            return;
                        } else {
                            mList.addAll(list);
                        }
                        // The adapter is created on the first success only; later loads just
                        // notify it, since it shares mList.
                        if (adapter == null) {
                            initAdapter();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        toast(map.get("message"));
                    }
                } else {
                    toast("请求失败");
                    Log.e("请求失败", error.toString());
                }
            }
        });
    }

    void initAdapter() {
        adapter = new AllOrderAdapter(R.layout.item_under_order, mList);
        rv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        adapter.setEmptyView(empty_zi);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly, because that list is the adapter's own data.
                jump(AllOrderDetailsAty.class, new JumpParameter()
                        .put("dataBean", mList.get(position))
                        .put("contract_id", mList.get(position).getContract_id()));
            }
        });
    }

    @Override
    public void setEvents() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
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
                // Raised before the request so the callback sees a page above 1 and appends
                // instead of replacing.
                page++;
                initHttp();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog still showing if the page goes away before a response arrives.
        WaitDialog.dismiss();
    }
}
