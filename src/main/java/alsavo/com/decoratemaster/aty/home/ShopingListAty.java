/*
 * Shows a paged, pull-to-refresh list of account entries from the server. initViews picks the type
 * sent with every request, initDatas shows a wait dialog and loads page 1, and the refresh and
 * load-more listeners change page before calling initHttp again. Each successful response is
 * parsed with Gson into AccountDetails and merged into mList, which the adapter shows directly, so
 * later pages only need notifyDataSetChanged.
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kongzue.dialog.v2.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.AccountDetails;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

@DarkNavigationBarTheme(true)
@DarkStatusBarTheme(true)
@Layout(R.layout.aty_shoping_list)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
public class ShopingListAty extends BaseAty {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The page that the next initHttp call asks for; it starts at 1 and the listeners move it
     * before each call.
     */
    private int page = 1;
    /**
     * Created once and handed to the adapter, so it is changed in place and never replaced.
     */
    private List<AccountDetails.DataBean.DetailListBean> mList;
    private ShopingAdapter adapter;
    /**
     * Sent as "type" with every page; set once in initViews.
     */
    private String type = "";

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        mList = new ArrayList<>();

        // type is "4" only when the jump parameter "yajin" holds the text "yajin"; having no
        // parameter gives "1".
        if (getParameter() != null){
            if (getParameter().getString("yajin").equals("yajin")){
                type = "4";
            } else {
                type = "1";
            }
        } else {
            type = "1";
        }
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        // The dialog is dismissed on both the success and the failure path of the response.
        WaitDialog.show(me, " ");

        initHttp();

    }

    /**
     * Loads the page held in page, sent as "p". The same callback serves first load,
     * pull-to-refresh and load-more, so both refresh and load-more are finished on every
     * response, a failed one too.
     */
    void initHttp(){
        HttpRequest.POST(me, "https://www.shop-service.example/index.php/Api/Account/accountDetail",new Parameter()
                .add("token",token)
                .add("member_type", "2")
                .add("type", type)
                .add("p",String.valueOf(page)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null){
                    // The dialog is closed and both loaders are stopped before parsing, so the
                    // early returns below leave nothing spinning.
                    WaitDialog.dismiss();

                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();

                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);

                    // An unparseable response, or one without a code, ends here with no message.
                    if (map == null)
                        return;

                    if (map.get("code") == null)
                        return;

                    if (map.get("code").equals("1")){

                        // Gson reads the whole response again into AccountDetails, apart from the
                        // map used for the code check.
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<>()).create();
                        AccountDetails accountDetails = gson.fromJson(response, AccountDetails.class);
                        // Page 1 replaces the list. The adapter is created only after the first
                        // successful page (a later one too when page 1 failed), so its empty view
                        // appears only after that.
                        if (page == 1) {
                            mList.clear();
                            mList.addAll(accountDetails.getData().getDetail_list());
                            if (adapter == null) {
                                initAdapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            List<AccountDetails.DataBean.DetailListBean> list = accountDetails.getData().getDetail_list();
                            // An empty later page leaves mList and page as they are: an empty page
                            // 3 keeps page at 3, so the next load-more asks for 4.
                            if (list.size()==0){
                                toast("没有更多数据了");
                                return;
                            }
                            mList.addAll(list);
                            if (adapter == null) {
                                initAdapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }


                    }else {
                        // Any code other than "1" shows the server's message; page is not moved
                        // back here, unlike on a request error.
                        toast(map.get("message"));
                    }

                } else {
                    WaitDialog.dismiss();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // A failed load-more gives its page back, so the next one asks for it again.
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
     * Builds the adapter over mList itself with a vertical layout; emptyView comes from the base
     * class.
     */
    void initAdapter(){
        adapter = new ShopingAdapter(R.layout.item_success_freeze, mList);
        mRv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
    }



    @Override
    public void setEvents() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again at page 1, which replaces mList on success.
                page = 1;
                initHttp();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is raised before the request because initHttp reads it when it builds the
                // parameters.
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
