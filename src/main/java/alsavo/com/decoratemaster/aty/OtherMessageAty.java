/*
 * Shows a paged list of order messages for the signed-in member. On start it first posts to the
 * personal-info endpoint to turn the member's part into member_type. Only when that call returns
 * code "1" does it post to the order-message endpoint; both requests send the token from BaseAty.
 * Page 1 replaces the shared mList, later pages append to it, and the adapter is built by the
 * first successful response that reaches initAdapter. Refresh and load-more both go through
 * initHttp and reuse the member_type already resolved, which is empty until the personal call has
 * answered.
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import alsavo.com.decoratemaster.bean.message.OrderMsgBean;
import alsavo.com.decoratemaster.bean.my.MyInfoBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
@Layout(R.layout.aty_other_message)
public class OtherMessageAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;

    /**
     * The same list object is handed to the adapter in initAdapter, and responses clear or append
     * to it in place before notifying. Replacing it with a new list after the adapter exists would
     * leave the adapter showing the old one.
     */
    private List<OrderMsgBean.DataBean> mList;
    private OtherMessageAdapter adapter;
    /**
     * A 1-based page number sent as "p". Refresh sets it to 1 and load-more raises it. A failed
     * request lowers it again, but never below 1.
     */
    private int page = 1;
    /**
     * Filled from the personal response: part "1" gives "2", and parts "2" and "3" both give "3".
     * Any other part leaves the previous value, which is empty at first.
     */
    private String member_type = "";

    @Override
    public void initViews() {
        super.initViews();
        // Binds the @BindView fields, so rv and sml can be used by the responses and by setEvents.
        ButterKnife.bind(this);
        mList = new ArrayList<>();
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        // Starts the two-step load; the message request is sent from the personal call's callback,
        // not from here.
        initHttppart();
    }
    /**
     * Posts is_foreman=1 with the token. A response without a code is ignored silently, and no
     * message request follows. Code "1" is parsed into MyInfoBean, member_type is mapped from
     * data.part, and initHttp is called. Any other code only shows the server's message.
     */
    private void initHttppart() {
        HttpRequest.POST(me, "https://api.example/index.php/Api/Member/personal", new Parameter()
                .add("token", token)
                .add("is_foreman", "1"), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                if (map.get("code") == null) {
                    return;
                }
                if (map.get("code").equals("1")) {
                    // This Gson is built with NullStringEmptyTypeAdapterFactory, unlike the plain
                    // Gson used for the message pages.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<>()).create();
                    MyInfoBean myInfoBean = gson.fromJson(response, MyInfoBean.class);
                    // Example: part "2" sets member_type to "3", so the first message request
                    // sends p=1 and member_type=3.
                    if (myInfoBean.getData().getPart().equals("1")) {
                        member_type = "2";
                    } else if (myInfoBean.getData().getPart().equals("2")) {
                        member_type = "3";
                    } else if (myInfoBean.getData().getPart().equals("3")) {
                        member_type = "3";
                    }
                    initHttp();
                } else {
                    toast(map.get("message"));
                }
            }
        });
    }
    /**
     * Posts token, p and member_type, then merges the result into mList according to page. The
     * error argument chooses between parsing the body and the network-failure branch. Each of the
     * three branches finishes both refresh indicators.
     */
    void initHttp() {
        HttpRequest.POST(me, "https://api.example/index.php/Api/Msg/orderMsg", new Parameter()
                .add("token", token)
                .add("p", page + "")
                .add("member_type", member_type), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    // SuccessCode comes from BaseAty; only a matching code is read as data.
                    if (map.get("code").equals(SuccessCode)) {
                        // Either refresh or load-more may have started the request, so both
                        // indicators are finished, in the other branches too.
                        sml.finishRefresh();
                        sml.finishLoadMore();
                        // Page 1 replaces the list. The adapter, and with it the empty view, is
                        // created from the first page 1 even when it holds no data.
                        if (page == 1) {
                            mList.clear();
                            // isEmpty is checked on the raw data value before any parsing, so an
                            // empty data field leaves mList cleared and the adapter's empty view
                            // showing.
                            if (!isEmpty(map.get("data"))) {
                                OrderMsgBean orderMsgBean = new Gson().fromJson(response, OrderMsgBean.class);
                                mList.addAll(orderMsgBean.getData());
                            }
                            if (adapter == null) {
                                initAdapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Later pages append to the shared list. The adapter is still missing
                            // when page 1 never arrived.
                            OrderMsgBean orderMsgBean = new Gson().fromJson(response, OrderMsgBean.class);
                            mList.addAll(orderMsgBean.getData());
                            if (adapter == null) {
                                initAdapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        sml.finishRefresh();
                        sml.finishLoadMore();
                        // Undoes the load-more increment so that the next pull asks for the same
                        // page again. Example: a request for page 3 fails, page goes back to 2,
                        // and the next load-more asks for 3 again. Page 1 stays 1.
                        if (page > 1) page--;
                        toast(map.get("message"));
                    }
                } else {
                    sml.finishRefresh();
                    sml.finishLoadMore();
                    if (page > 1) page--;
                    toast("请求失败!");
                }
            }
        });
    }

    /**
     * Creates the adapter over mList, gives rv a vertical LinearLayoutManager and sets emptyView
     * from BaseAty as its empty view. Both call sites reach it only while adapter is null.
     */
    void initAdapter() {
        adapter = new OtherMessageAdapter(R.layout.item_message, mList);
        rv.setLayoutManager(new LinearLayoutManager(me, RecyclerView.VERTICAL, false));
        rv.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void setEvents() {
        // Refresh restarts at page 1 without repeating the personal call.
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
                // page is advanced before the request and goes back if the request fails.
                page++;
                initHttp();
            }
        });
    }

    /**
     * The generated binding wires iv_back to this method through a debouncing click listener.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views again after the base onCreate has run.
        ButterKnife.bind(this);
    }
}
