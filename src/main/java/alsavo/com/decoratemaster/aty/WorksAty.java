/*
 * Shows a two-column grid of works fetched from the server page by page, with pull-to-refresh and
 * load-more on a SmartRefreshLayout. initWorksListHttp is the single loader: it posts the token
 * and the current page, rebuilds mList with a placeholder entry at index 0 when page is 1, and
 * appends later pages. page is the shared cursor: refresh, onResume and a successful delete reset
 * it to 1, load-more increments it, and a failed request steps it back. Tapping the placeholder
 * opens ConstructionInfoAty with no id, tapping a work passes its id, and long-pressing a work
 * offers deletion followed by a reload.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import alsavo.com.decoratemaster.aty.my.ConstructionInfoAty;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.my.WorkListBean;
import alsavo.com.decoratemaster.dialog.LoginOutDialog;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

@Layout(R.layout.aty_works)
@NavigationBarBackgroundColor(a = 255, b = 0, g = 0, r = 0)
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)

public class WorksAty extends BaseAty {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;

    /**
     * Created once by initAdapter on the first successful page-1 response; after that, responses
     * only call notifyDataSetChanged.
     */
    private MyAdapter adapter; //适配器
    /**
     * Backing list handed to the adapter; it is changed in place and never reassigned after
     * initViews, so the adapter sees every change.
     */
    private List<WorkListBean.DataBean> mList; //集合
    /**
     * 1-based page number sent as "p"; it names the last page requested, or the last one loaded
     * once a failure has rolled it back.
     */
    private int page = 1;



    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Must exist before any response arrives, because the response callback clears and fills
        // it.
        mList = new ArrayList<>();


    }

    @Override
    public void initDatas(JumpParameter paramer) {
        initWorksListHttp();
    }

    @Override
    public void setEvents() {
        //刷新
        sml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the response clear mList and put the placeholder back
                // in front.
                page = 1;
                initWorksListHttp();
            }
        });

        //加载
        sml.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; if the request fails, the response handler steps
                // it back so the same page is asked for next time. Example: page 2 is loaded,
                // load-more sets 3, an error returns it to 2.
                page++;
                initWorksListHttp();
            }
        });


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * The back arrow and the RecyclerView are both wired here, but only the back arrow's id has an
     * effect; a click from any other id falls through.
     */
    @OnClick({R.id.iv_back, R.id.rv})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again from the first page each time the activity resumes, and pages
        // loaded earlier by scrolling are dropped.
        page = 1;
        initWorksListHttp();
    }

    //获取案例列表
    private void initWorksListHttp() {
        HttpRequest.POST(me, "https://www.app-server.example/index.php/Api/Auth/worksList", new Parameter()
                .add("token", token)
                .add("p", String.valueOf(page)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    // Both indicators are stopped before parsing, so they end even when the
                    // response is rejected below; sml is null once the view binding's unbind has
                    // cleared it.
                    if (sml != null) {
                        sml.finishLoadMore();
                        sml.finishRefresh();
                    }

                    // The response is read twice: first as a flat key/value map to check "code",
                    // then in full into WorkListBean.
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map == null) {
                        return;
                    }
                    if (map.get("code") == null) {
                        return;
                    }
                    // Only code "1" counts as success; any other value shows the server's
                    // "message" instead.
                    if (map.get("code").equals("1")) {
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<>()).create();
                        final WorkListBean workListBean = gson.fromJson(response, WorkListBean.class);

                        if (page == 1) {
                            mList.clear();
                            // mList was just cleared, so add(i, …) appends the items in server
                            // order.
                            for (int i = 0; i < workListBean.getData().size(); i++) {
                                mList.add(i, workListBean.getData().get(i));
                            }
                            // Placeholder at index 0: its empty title is what both click listeners
                            // test to tell it apart from real works. Example: 5 works returned
                            // give 6 items, placeholder first, laid out as 3 rows of 2.
                            WorkListBean.DataBean dataBean = new WorkListBean.DataBean();
                            dataBean.setId("1");
                            dataBean.setPic("1");
                            dataBean.setTitle("");
                            mList.add(0, dataBean);

                            if (adapter == null) {
                                initAdapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            List<WorkListBean.DataBean> list = workListBean.getData();
                            // An empty page only shows a toast; mList is unchanged and page keeps
                            // its increased value.
                            if (list.size() == 0) {
                                toast("没有更多数据了");
                                return;
                            }
                            mList.addAll(list);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }

                    } else {
                        // Rolls back a load-more so the same page is requested again; the guard
                        // keeps page from going below 1.
                        if (page > 1) page--;
                        toast(map.get("message"));
                    }
                } else {
                    if (sml != null) {
                        sml.finishLoadMore();
                        sml.finishRefresh();
                    }
                    if (page > 1) page--;
                    toast("请求失败");
                }
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // The adapter gets the same mList instance, which is why later responses only need to
        // notify it.
        adapter = new MyAdapter(R.layout.item_recy_my, mList);

        rv.setLayoutManager(new GridLayoutManager(me, 2));
        rv.setAdapter(adapter);

        // 禁用嵌套滚动
        rv.setNestedScrollingEnabled(false);
        rv.setFocusable(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The placeholder, with its empty title, opens ConstructionInfoAty without an id;
                // a real work passes its id under "id".
                if (mList.get(position).getTitle().equals("")) {
                    jump(ConstructionInfoAty.class);
                } else {
                    jump(ConstructionInfoAty.class, new JumpParameter()
                            .put("id", mList.get(position).getId()));
                }
            }
        });


        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {

                // Only real works can be deleted; the placeholder's long press falls through to
                // return false.
                if (!(mList.get(position).getTitle().equals(""))) {
                    LoginOutDialog loginOutDialog = new LoginOutDialog(me, "1", new LoginOutDialog.SignListener() {
                        @Override
                        public void sign(int type) {
                            // Only type 1 from the dialog sends the delete request; any other
                            // value does nothing here.
                            if (type == 1) {
                                HttpRequest.POST(me, "https://www.app-server.example/index.php/Api/Auth/delWorks", new Parameter()
                                        .add("id", mList.get(position).getId()), new ResponseListener() {
                                    @Override
                                    public void onResponse(String response, Exception error) {
                                        if (error == null) {
                                            // Same two-step check as the list request: a missing
                                            // map or missing code ends the callback silently.
                                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                            if (map == null) {
                                                return;
                                            }
                                            if (map.get("code") == null) {
                                                return;
                                            }
                                            if (map.get("code").equals("1")) {
                                                toast(map.get("message"));
                                                // After a successful delete, the list is requested
                                                // again from page 1.
                                                page = 1;
                                                initWorksListHttp();
                                            } else {
                                                toast(map.get("message"));
                                            }
                                        } else {
                                            toast("请求失败");
                                        }
                                    }
                                });
                            }
                        }
                    });
                    loginOutDialog.show();
                    // Consumed, so the release does not also fire the item click.
                    return true;
                }


                // The placeholder's long press is left unconsumed.
                return false;
            }
        });


    }

}
