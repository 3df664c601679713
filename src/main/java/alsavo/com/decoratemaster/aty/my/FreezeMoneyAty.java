/*
 * Shows a paged list of account entries and a money total for the signed-in user, fetched from the
 * accountDetail endpoint with member_type 2 and type 2. initViews binds the views and inflates a
 * header whose text view shows the total, and initDatas reads the token and requests page 1. The
 * refresh and load-more gestures set page and call initHttp again. Each successful reply replaces
 * mList for page 1 or appends to it for later pages, and the adapter is built on the first
 * success. The page field and mList are shared between the gesture listeners and the response
 * callback.
 */
package alsavo.com.decoratemaster.aty.my;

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
import android.widget.TextView;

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
import alsavo.com.decoratemaster.bean.AccountDetails;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

@Layout(R.layout.aty_freemoney_money)
@NavigationBarBackgroundColor(r = 0x00, g = 0x00, b = 0x00, a = 0xff)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
public class FreezeMoneyAty extends BaseAty {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    /**
     * Text view inside the header view, set to the money total on every successful reply.
     */
    private TextView textView;
    /**
     * Sent as the token parameter, so it must be filled in initDatas before initHttp runs.
     */
    private String token = "";
    /**
     * Page sent as "p". Page 1 replaces mList and any higher page is appended to it.
     */
    private int page = 1;
    /**
     * Header view, inflated with no parent in initViews and attached to the list only when
     * initAdapter runs.
     */
    View view;

    private FreezeMoneyAdapter adapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place and never reassigned
     * after initViews, so the adapter keeps seeing every change.
     */
    private List<AccountDetails.DataBean.DetailListBean> mList;

    @Override
    public void initViews() {
        super.initViews();
        // Binding has to come first, because sml is used two lines below.
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        view = View.inflate(me, R.layout.item_guarantee_money, null);
        // Load-more then fires only on the user's pull-up, not on its own when the end of the list
        // is reached.
        sml.setEnableAutoLoadMore(false);
        textView = view.findViewById(R.id.tv_guarantee_num);
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        // The token has to be set before initHttp, because the request reads it.
        token = application.getUserInfo().get("token");
        initHttp();
    }

    void initHttp() {
        HttpRequest.POST(me, "https://www.backend.example/index.php/Api/Account/accountDetail", new Parameter()
                .add("token", token)
                .add("member_type", "2")
                .add("type", "2").add("p", String.valueOf(page)), new ResponseListener() {
            @Override
            public void onResponse(String ret, Exception e) {
                // Both indicators are stopped whichever gesture started the request, failed or
                // not. The null check covers a response that arrives after the views were unbound.
                if (sml != null) {
                    sml.finishRefresh();
                    sml.finishLoadMore();
                }
                if (e == null) {
                    // A reply that does not parse, or that has no code, is dropped without a
                    // message; the indicators were already stopped above.
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(ret);
                    if (map == null) return;
                    if (map.get("code") == null) return;
                    if (map.get("code").equals("1")) {
                        // The whole reply is parsed into AccountDetails with a Gson that has a
                        // custom adapter factory registered.
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory()).create();
                        AccountDetails accountDetails = gson.fromJson(ret, AccountDetails.class);
                        // The total is updated from every successful page, not only from page 1.
                        textView.setText("¥" + accountDetails.getData().getMoney());

                        if (page == 1) {
                            mList.clear();
                            mList.addAll(accountDetails.getData().getDetail_list());
                            // The adapter is created on the first successful reply. Later
                            // refreshes only notify it.
                            if (adapter == null) {
                                initAdapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            mList.addAll(accountDetails.getData().getDetail_list());
                            // Built here when the page-1 request failed and never built it.
                            if (adapter == null) {
                                initAdapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A server-side failure on load-more lowers page, so the next pull-up asks
                        // for the same page again: page 3 fails, page goes back to 2, and the next
                        // load-more sends 3. Page 1 is never lowered.
                        if (page > 1) page--;
                        toast(map.get("message"));
                    }
                } else {
                    // A network error undoes the page step in the same way as a server-side
                    // failure.
                    if (page > 1) page--;
                    toast("请求失败");
                    Log.e("请求失败", e.toString());
                }
            }
        });
    }

    /**
     * Builds the adapter over mList, adds the header and the empty view, and sets it on the list.
     * It runs only while adapter is null, so only once.
     */
    void initAdapter() {
        adapter = new FreezeMoneyAdapter(R.layout.item_success_freeze, mList);
        mRv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        // When the first reply has no entries, the header stays visible together with the empty
        // view.
        if (mList.size() == 0) {
            adapter.setHeaderAndEmpty(true);
        }
        adapter.setHeaderView(view);
        adapter.setEmptyView(emptyView);
        mRv.setAdapter(adapter);
    }

    @Override
    public void setEvents() {
        sml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // A refresh always starts again from page 1, so its reply replaces mList instead
                // of adding to it.
                page = 1;
                initHttp();
            }
        });
        sml.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the request is sent, and lowered again if it fails.
                page++;
                initHttp();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
