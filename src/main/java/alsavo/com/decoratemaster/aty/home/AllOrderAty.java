/*
 * Screen that lists orders from a paged POST endpoint, filters them by an order type picked from a
 * popup, opens a details screen when an order is tapped and offers deletion when one is
 * long-pressed. Every load goes through initHttp, which reads the shared page and order_type
 * fields and fills mList, the list the adapter shows. Refresh, load-more, the filter popup,
 * onResume and a successful delete only set those fields before calling initHttp. The adapter and
 * its click handlers are built once by initAdapter after the first successful response. init must
 * have filled popList before inPop shows the filter.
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

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import alsavo.com.decoratemaster.bean.PopBean;
import alsavo.com.decoratemaster.bean.order.AllOrderBean;
import alsavo.com.decoratemaster.bean.order.ForemanOrderListBean;
import alsavo.com.decoratemaster.dialog.LoginOutDialog;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@Layout(R.layout.aty_all_order)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
public class AllOrderAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    /**
     * Page number is 1-based. Page 1 replaces mList and later pages append to it. Refresh, a
     * filter change, a return to the screen and a delete reset it to 1, and load-more raises it
     * before requesting (a failed request takes it back down).
     */
    private int page = 1;
    /**
     * Stays null until the first successful response, and initHttp uses that to choose between
     * initAdapter and notifyDataSetChanged.
     */
    private AllOrderAdapter adapter;
    /**
     * Backing list for the adapter. It is cleared and refilled in place rather than reassigned,
     * and the click handlers index it by adapter position.
     */
    private List<AllOrderBean.DataBean> mList;
    private List<PopBean> popList;
    /**
     * Sent as order_type. It starts as the id of the first popup entry and is replaced by the id
     * of whichever entry is picked.
     */
    private String order_type = "1";
    PopupWindow mPopWindow;
    private PopAdapter popAdapter;
    /**
     * Shown by the adapter while mList is empty, so it has to be inflated before initAdapter
     * attaches it.
     */
    private View empty_zi;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        popList = new ArrayList<>();
        // popList is filled here, so the popup adapter built on the first tap of tvRight already
        // has every entry.
        init();
        empty_zi = View.inflate(me, R.layout.layout_empty_zi, null);
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        // Every reply to initHttp dismisses this dialog before the body is looked at, on failure
        // as well as on success.
        WaitDialog.show(me, " ");
        initHttp();
    }

    /**
     * Builds the six filter entries in display order. Each id is sent unchanged as order_type when
     * its entry is picked, and the first entry's id equals the default order_type.
     */
    void init() {
        PopBean popBean = new PopBean();
        popBean.setId("1");
        popBean.setTitle("全部");
        PopBean popBean1 = new PopBean();
        popBean1.setId("8");
        popBean1.setTitle("待开工");
        PopBean popBean2 = new PopBean();
        popBean2.setId("4");
        popBean2.setTitle("施工中");
        PopBean popBean3 = new PopBean();
        popBean3.setId("5");
        popBean3.setTitle("未评价");
        PopBean popBean4 = new PopBean();
        popBean4.setId("6");
        popBean4.setTitle("已完成");
        PopBean popBean5 = new PopBean();
        popBean5.setId("7");
        popBean5.setTitle("退款");
        popList.add(popBean);
        popList.add(popBean1);
        popList.add(popBean2);
        popList.add(popBean3);
        popList.add(popBean4);
        popList.add(popBean5);
    }

    /**
     * Requests page 1 again with the current order_type every time the screen comes to the
     * foreground, so the fresh first page replaces what was loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        initHttp();
    }

    /**
     * Posts token, order_type and page (sent as p) and handles the reply. Page 1 replaces mList,
     * while a later page appends to it, and an empty later page leaves mList unchanged and shows a
     * toast instead. A code other than "1" shows the server's message. A reply that does not parse
     * to a map, or has no code, is dropped after the indicators stop.
     */
    void initHttp() {
        HttpRequest.POST(me, "https://www.orderservice.example/index.php/Api/Order/foremanOrderList",
                new Parameter().add("token", token)
                        .add("order_type", order_type)
                        .add("p", String.valueOf(page)),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            WaitDialog.dismiss();
                            // Stopping both indicators before any parsing means neither spinner
                            // stays up, even when the body is then ignored.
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
                                // A new Gson with the project's type adapter factory registered is
                                // built for each successful reply and parses the whole body into
                                // AllOrderBean.
                                Gson gson = new GsonBuilder()
                                        .registerTypeAdapterFactory(
                                                new NullStringEmptyTypeAdapterFactory<AllOrderBean>())
                                        .create();
                                AllOrderBean allOrderBean = gson.fromJson(response, AllOrderBean.class);
                                // The adapter is created lazily on the first successful page (a
                                // later page too when page 1 failed). This way the layout manager,
                                // empty view and listeners are set only once, and later results
                                // only notify.
                                if (page == 1) {
                                    mList.clear();
                                    mList.addAll(allOrderBean.getData());
                                    if (adapter == null) {
                                        initAdapter();
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {

                                    // Example: with 10 rows shown, a load-more that returns 5 rows
                                    // gives 15. One that returns none keeps the 10 rows, and page
                                    // stays at the value load-more raised it to.
                                    List<AllOrderBean.DataBean> list = allOrderBean.getData();
                                    if (list.size() == 0) {
                                        toast("没有更多数据了");
                                    } else {
                                        mList.addAll(list);
                                        if (adapter == null) {
                                            initAdapter();
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            } else {
                                // The server's message is shown as is, and mList and page are left
                                // unchanged.
                                toast(map.get("message"));
                            }
                        } else {
                            // A failed request ends the dialog and whichever indicator started it,
                            // and a failed load-more gives its page back.
                            WaitDialog.dismiss();
                            if (sml != null) {
                                sml.finishLoadMore();
                                sml.finishRefresh();
                            }
                            if (page > 1) {
                                page--;
                            }
                            toast("请求失败");
                            Log.e("请求失败", error.toString());
                        }
                    }
                });
    }

    /**
     * Runs at most once, because initHttp calls it only while adapter is null. It sets a vertical
     * LinearLayoutManager, attaches mList and the empty view, and installs the tap and long-press
     * handlers.
     */
    void initAdapter() {
        adapter = new AllOrderAdapter(R.layout.item_under_order, mList);
        rv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        adapter.setEmptyView(empty_zi);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An order with status "3" and is_contract "0" opens ToAddOrderDetailsAty with a
                // ForemanOrderListBean.DataBean copied field by field from the row, plus a niding
                // extra. Every other order goes to AllOrderDetailsAty with the row itself. Both
                // screens also get contract_id as its own extra.
                if (mList.get(position).getStatus().equals("3") && mList.get(position).getIs_contract().equals("0")) {
                    ForemanOrderListBean.DataBean dataBean = new ForemanOrderListBean.DataBean();
                    dataBean.setAddress(mList.get(position).getAddress());
                    dataBean.setContract_id(mList.get(position).getContract_id());
                    dataBean.setMember_head_pic(mList.get(position).getMember_head_pic());
                    dataBean.setLinkman(mList.get(position).getLinkman());
                    dataBean.setPhone(mList.get(position).getPhone());
                    dataBean.setInfo(mList.get(position).getInfo());
                    dataBean.setOrder_num(mList.get(position).getOrder_num());
                    dataBean.setCreate_time(mList.get(position).getCreate_time());
                    dataBean.setM_id(mList.get(position).getM_id());

                    jump(ToAddOrderDetailsAty.class, new JumpParameter()
                            .put("dataBean", dataBean)
                            .put("niding", "niding")
                            .put("contract_id", mList.get(position).getContract_id()));

                } else {
                    jump(AllOrderDetailsAty.class, new JumpParameter()
                            .put("dataBean", mList.get(position))
                            .put("contract_id", mList.get(position).getContract_id()));
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with status 7, 3, 10 or 13 offer deletion. Returning true consumes the
                // long press for them, and false lets it pass on for every other row.
                if (mList.get(position).getStatus().equals("7")
                        || mList.get(position).getStatus().equals("3")
                        || mList.get(position).getStatus().equals("10")
                        || mList.get(position).getStatus().equals("13")) {
                    // The dialog's confirm callback posts delOrder with this row's order_id and
                    // member_type 2. The type value passed to sign is not read.
                    LoginOutDialog loginOutDialog = new LoginOutDialog(me, "1",
                            new LoginOutDialog.SignListener() {
                                @Override
                                public void sign(int type) {
                                    HttpRequest.POST(me, "https://www.orderservice.example/index.php/Api/Order/delOrder",
                                            new Parameter()
                                                    .add("token", token)
                                                    .add("order_id", mList.get(position).getOrder_id())
                                                    .add("member_type", "2"),
                                            new ResponseListener() {
                                                @Override
                                                public void onResponse(String response, Exception error) {
                                                    if (error == null) {
                                                        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                                        if (map == null) {
                                                            return;
                                                        }
                                                        if (map.get("code") == null) {
                                                            return;
                                                        }
                                                        // On success the list is reloaded from page 1 through
                                                        // initHttp with the current filter. The failure
                                                        // branch shows the same message without reloading.
                                                        if (map.get("code").equals("1")) {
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
                            });
                    loginOutDialog.show();
                    return true;
                }
                return false;
            }
        });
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
                page++;
                initHttp();
            }
        });
    }

    /**
     * Builds a new popup over popList each time tvRight is tapped and shows it below tvRight.
     * Picking an entry closes the popup after starting the reload.
     */
    public void inPop() {
        //设置contentView
        View contentView = LayoutInflater.from(me).inflate(R.layout.popuplayout, null);
        mPopWindow = new PopupWindow(contentView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rv = contentView.findViewById(R.id.rv);
        mPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_quan_bai));
        mPopWindow.setFocusable(true);
        mPopWindow.showAsDropDown(tvRight);
        mPopWindow.setOutsideTouchable(true);

        popAdapter = new PopAdapter(R.layout.item_pop_text, popList);
        rv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(popAdapter);
        popAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // order_type is set before the reload, so refresh, load-more, onResume and deletes
                // keep using this filter until another one is picked.
                order_type = popList.get(position).getId();
                tvRight.setText(popList.get(position).getTitle());
                Drawable nav_up = getResources().getDrawable(R.mipmap.icon_hui_jiantou_down);
                // setCompoundDrawables draws nothing unless bounds are set, so the arrow's bounds
                // are taken from its own minimum size.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvRight.setCompoundDrawables(null, null, nav_up, null);
                page = 1;
                initHttp();
                mPopWindow.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Drawable nav_up = getResources().getDrawable(R.mipmap.icon_hui_jiantou_up);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvRight.setCompoundDrawables(null, null, nav_up, null);
                inPop();
                break;
        }
    }
}
