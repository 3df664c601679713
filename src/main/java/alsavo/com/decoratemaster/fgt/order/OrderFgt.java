/*
 * Shows the orders of one order type in a paged, pull-to-refresh list. Tapping a row opens its
 * details, and item buttons delete an order or agree to a refund after a confirmation dialog.
 * initHttp is the single loader: it posts token, member type, order type and page number, then
 * either replaces orderList (page 1) or appends to it, and the adapter draws from that same list.
 * Refresh, resume and each successful delete or refund reset page to 1 and reload, while load-more
 * advances page, which is stepped back when a later page fails. The list's views reach this class
 * through ButterKnife-bound fields that are cleared when the view is destroyed.
 */
package alsavo.com.decoratemaster.fgt.order;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import alsavo.com.decoratemaster.aty.home.OrderDetailsAty;
import alsavo.com.decoratemaster.base.BaseFgt;
import alsavo.com.decoratemaster.bean.order.OrderListBean;
import alsavo.com.decoratemaster.dialog.LoginOutDialog;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

@Layout(R.layout.fgt_order)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(true)
public class OrderFgt extends BaseFgt {

    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;

    /**
     * Created once by initAdapter; later loads only call notifyDataSetChanged on it.
     */
    private OrderAdapter adapter;
    /**
     * The one list the adapter was built over, so it must be cleared and filled in place rather
     * than replaced, or the adapter would keep drawing the old list.
     */
    private List<OrderListBean.DataBean> orderList;
    /**
     * Sent as order_type with each request; set by newInstance, otherwise 1.
     */
    private int type = 1;
    /**
     * One-based page number sent as p: refresh, resume and successful delete or refund set it back
     * to 1, and load-more adds 1.
     */
    private int page = 1;
    /**
     * Member type sent as member_type with the list request; read from user info in initDatas.
     */
    private String part;
    OrderListBean orderListBean;
    /**
     * Read from user info in initViews and sent with every request this class makes.
     */
    private String token = "";
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Handed to the adapter in initAdapter, which shows it when orderList has no items.
     */
    private View empty_zi;

    @Override
    public void initViews() {
        orderList = new ArrayList<>();
        rvOrder = (RecyclerView) findViewById(R.id.rv_order);
        sml = (SmartRefreshLayout) findViewById(R.id.sml);
        token = application.getUserInfo().get("token");
        empty_zi = View.inflate(me, R.layout.layout_empty_zi, null);
    }

    @Override
    public void initDatas() {
        // The wait dialog is closed again at the start of initHttp.
        WaitDialog.show(me, " ");
        part = application.getUserInfo().get("part");
        initHttp();
    }

    @Override
    public void setEvents() {
        sml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initHttp();
            }
        });
        sml.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                initHttp();
            }
        });
    }

    /**
     * The list is requested again from page 1 each time the fragment resumes, so the response
     * replaces it.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        initHttp();
    }

    /**
     * 获取接单列表
     */
    void initHttp() {
        WaitDialog.dismiss();

        // Only the label is logged for the token, never its value.
        log("==========数据源========="+"token"+"======================" + "***");
        log("===========数据源========"+"member_type"+"======================" + part);
        log("===========数据源========"+"order_type"+"======================" + type);
        log("==========数据源========="+"p"+"======================" + page);
        HttpRequest.POST(me, "https://www.orders.example/index.php/Api/Order/orderList",
                new Parameter()
                        .add("token", token)
                        .add("member_type", part)
                        .add("order_type", String.valueOf(type))
                        .add("p", String.valueOf(page)),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            // After unbind the field is null, so a response that arrives once the
                            // view is gone skips the indicators instead of failing.
                            if (sml != null) {
                                sml.finishLoadMore();
                                sml.finishRefresh();
                            }
                            log("================数据源==================" + response);
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);//用JSON工具类解析接口返回的code和message。
                            // An unparseable reply or one without a code is dropped silently; the
                            // indicators have already been stopped above.
                            if (map == null) return;
                            if (map.get("code") == null) return;

                            if (map.get("code").equals("1")) {
                                // The whole response is parsed again, this time into
                                // OrderListBean, with the project's
                                // NullStringEmptyTypeAdapterFactory registered.
                                Gson gson = new GsonBuilder()
                                        .registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory()).create();
                                orderListBean = gson.fromJson(response, OrderListBean.class);
                                // Page 1 replaces the list: for example, a refresh that returns 5
                                // orders leaves exactly those 5, whatever was loaded before.
                                if (page == 1) {//如果page是第一页
                                    //那么先把原来的集合清空在添加
                                    orderList.clear();
                                    orderList.addAll(orderListBean.getData());
                                    log("=============数据源==============" + orderListBean.getData().size());
                                    if (adapter == null) {
                                        initAdapter();
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {//如果page不是第一页
                                    List<OrderListBean.DataBean> list = orderListBean.getData();
                                    // An empty later page only shows a toast and leaves the list
                                    // as it is.
                                    if (list.size() == 0) {//如果获取的数据是空的
                                        toast("没有更多数据了");
                                        return;
                                    } else {//如果获取的数据有，那么就添加到集合中
                                        orderList.addAll(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // A rejected load-more gives its page back: if page 3 fails, page
                                // returns to 2, so the next load-more asks for page 3 again.
                                if (page > 1) page--;
                                toast(map.get("message"));
                            }
                        } else {
                            // A failed request ends the indicators too, and a failed load-more
                            // gives its page back.
                            if (sml != null) {
                                sml.finishLoadMore();
                                sml.finishRefresh();
                            }
                            if (page > 1) page--;
                            toast("请求失败");
                            Log.e("请求失败", error.toString());
                        }
                    }
                });
        // Makes sure the RecyclerView has an adapter over orderList as soon as a request is
        // issued; once one exists, this only redraws.
        if (adapter == null) {
            initAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置适配器
     */
    void initAdapter() {
        adapter = new OrderAdapter(R.layout.item_order, orderList);
        // Lays the orders out in a vertical, non-reversed list.
        rvOrder.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        rvOrder.setAdapter(adapter);
        adapter.setEmptyView(empty_zi);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the details screen and passes the clicked row's DataBean under the key
                // dataBean.
                jump(OrderDetailsAty.class, new JumpParameter().put("dataBean", orderList.get(position)));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are told apart by the trimmed text of the clicked TextView: one
                // label deletes, the other agrees to a refund, and any other text does nothing.
                switch (((TextView) view).getText().toString().trim()){
                    case "删除订单":
                        LoginOutDialog loginOutDialog = new LoginOutDialog(me, "9", new LoginOutDialog.SignListener() {

                            @Override
                            public void sign(int type) {
                                //删除订单接口
                                HttpRequest.POST(me, "https://www.orders.example/index.php/Api/Order/delOrder", new Parameter()
                                        .add("token", token)
                                        .add("order_id", orderList.get(position).getOrder_id())
                                        .add("member_type", "2"), new ResponseListener() {
                                    @Override
                                    public void onResponse(String response, Exception error) {
                                        if (error == null) {
                                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                            if (map == null) return;
                                            if (map.get("code") == null) return;

                                            if (map.get("code").equals("1")) {
                                                toast(map.get("message"));
                                                // On success the list is requested again from page
                                                // 1, so the response replaces it.
                                                page = 1;
                                                initHttp();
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
                        });
                        loginOutDialog.show();
                        break;
                    case "同意退款":
                        LoginOutDialog loginOutDialog1 = new LoginOutDialog(me, "10", new LoginOutDialog.SignListener() {
                            @Override
                            public void sign(int type) {
                                //同意退款接口
                                if (orderList.get(position).getDo_status() == 1) {
                                    if (orderList.get(position).getDo_status() == 1) {
                                        HttpRequest.POST(me, "https://www.orders.example/index.php/Api/Order/agreeRefundOrder", new Parameter().add("token", token).add("order_id", orderList.get(position).getOrder_id()), new ResponseListener() {
                                            @Override
                                            public void onResponse(String response, Exception error) {
                                                if (error == null) {
                                                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                                    if (map == null) return;
                                                    if (map.get("code") == null) return;

                                                    if (map.get("code").equals("1")) {
                                                        // The server message is shown in both branches, and
                                                        // only a success reloads from page 1.
                                                        toast(map.get("message"));
                                                        page = 1;
                                                        initHttp();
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
                                }
                            }
                        });
                        loginOutDialog1.show();
                        break;
                }
            }
        });
    }

    /**
     * 初始化碎片的方法
     */
    public static OrderFgt newInstance(int type) {
        OrderFgt fragment = new OrderFgt();
        // The chosen type is stored directly on the new instance.
        fragment.type = type;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = super.onCreateView(inflater, container, savedInstanceState);
        // Binds rvOrder and sml from the inflated root and keeps the Unbinder so that
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, viewRoot);
        return viewRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which is why the response handler checks sml for null.
        unbinder.unbind();
    }
}
