package alsavo.com.decoratemaster.aty.my;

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
import alsavo.com.decoratemaster.bean.GetCollectBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

/**
 * 我的收藏
 */

@Layout(R.layout.aty_my_collection)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class MyCollectionAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    @BindView(R.id.rv)
    RecyclerView mRv;
    View view;
    private List<GetCollectBean.DataBean> mList;
    private MyCollectionAdapter adapter;

    /**
     * Page number sent as "p". It starts at 1, is reset to 1 by pull-to-refresh and is raised by
     * one on each load-more, and lowered again when that page fails.
     */
    private int page = 1;
    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        mList = new ArrayList<>();
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        initHttp();
    }

    /**
     * Posts for page `page` of the collect list. When code is "1", page 1 replaces the list and
     * later pages are appended. Any other code shows the server's message as a toast.
     */
    void initHttp(){
        HttpRequest.POST(me, "https://www.app.example/index.php/Api/GetList/getCollect",
                new Parameter()
                .add("token",token)
                .add("p",String.valueOf(page)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null){
                    // Both indicators are stopped, so whichever gesture started this request ends
                    // on any response; a network error stops them below.
                    sml.finishRefresh();
                    sml.finishLoadMore();
                    Map<String ,String> map = JSONUtils.parseKeyAndValueToMap(response);
                    // A body that does not parse into a map, or that has no code, is dropped with
                    // no toast.
                    if (map == null ){
                        return;
                    }
                    if (map.get("code") == null){
                        return;
                    }
                    if (map.get("code").equals("1")){
                        Gson gson =new GsonBuilder()
                                .registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory())
                                .create();
                        GetCollectBean getCollectBean = gson.fromJson(response, GetCollectBean.class);
                        // Page 1 clears the list first, so a refresh does not show the old rows
                        // twice.
                        if (page == 1){
                            mList.clear();
                            mList.addAll(getCollectBean.getData());
                            // The adapter is created once the first page that arrives is in mList.
                            // After that it is only notified, because it holds mList itself.
                            if (adapter == null){
                                initAdapter();
                            }else {
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            // Later pages are appended to the list the adapter already holds. If
                            // page 1 never arrived, the adapter is created here.
                            mList.addAll(getCollectBean.getData());
                            if (adapter == null){
                                initAdapter();
                            }else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }else {
                        // A failed page is asked for again by the next load-more.
                        if (page > 1) page--;
                        toast(map.get("message"));
                    }
                }else{
                    sml.finishRefresh();
                    sml.finishLoadMore();
                    if (page > 1) page--;
                    toast("请求失败");
                    Log.e("请求失败",error.toString());
                }
            }
        });
    }

    /**
     * The adapter is bound to mList itself, so changes to mList appear after notifyDataSetChanged.
     */
    void initAdapter() {
        adapter = new MyCollectionAdapter(R.layout.item_my_collection,mList);
        mRv.setLayoutManager(new LinearLayoutManager(me,LinearLayoutManager.VERTICAL,false));
        mRv.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void setEvents() {
        sml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request, so the response takes the page-1 branch and replaces
                // the list.
                page = 1;
                initHttp();
            }
        });
        sml.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request is sent, so initHttp posts the new page number. A
                // failed request lowers it again.
                page ++;
                initHttp();
            }
        });
    }

    /**
     * Clicks on rl_head and rv are bound as well, but only iv_back has a case. The other two do
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.rl_head, R.id.rv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
