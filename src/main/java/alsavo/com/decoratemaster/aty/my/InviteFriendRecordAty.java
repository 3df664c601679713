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
import alsavo.com.decoratemaster.bean.InviteListBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

/**
 * 邀请好友的记录
 */

@Layout(R.layout.aty_invited_record)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class InviteFriendRecordAty extends BaseAty {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private List<InviteListBean.DataBean> mList;
    private InviteFriendRecordAdapter adapter;
    private View emptyViewWei;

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
        // Inflated once with no parent, so the same view can be handed to the adapter as its empty
        // view.
        emptyViewWei = View.inflate(me, R.layout.layout_empty_yao, null);
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        initHttp();
    }

    /**
     * Posts for page `page` of the invite list. When code is "1", page 1 replaces the list
     * contents and later pages are appended. Any other code shows the server's message as a toast.
     */
    void initHttp(){
        HttpRequest.POST(me, "https://www.app.example/index.php/Api/Share/inviteList",
                new Parameter()
                .add("token",token)
                .add("p",String.valueOf(page)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null){
                    // Both indicators are stopped, so whichever gesture started this request ends
                    // on any response; a network error stops them below.
                    sml.finishLoadMore();
                    sml.finishRefresh();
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
                        InviteListBean inviteListBean = gson.fromJson(response, InviteListBean.class);
                        // Page 1 clears the list first, so a refresh does not show the old rows
                        // twice.
                        if (page == 1){
                            mList.clear();
                            mList.addAll(inviteListBean.getData());
                            // The adapter is created once the first page that arrives is in mList.
                            // From then on it is only notified, because it holds mList itself.
                            if (adapter==null){
                                initAdapter();
                            }else{
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            // Later pages are appended to the same list the adapter was built on,
                            // so notifying is enough to show them. If page 1 never arrived, the
                            // adapter is created here.
                            mList.addAll(inviteListBean.getData());
                            if (adapter==null){
                                initAdapter();
                            }else{
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }else{
                        // A failed page is asked for again by the next load-more.
                        if (page > 1) page--;
                        toast(map.get("message"));
                    }
                }else{
                    sml.finishLoadMore();
                    sml.finishRefresh();
                    if (page > 1) page--;
                    toast("请求失败");
                    Log.e("请求失败",error.toString());
                }
            }
        });
    }

    /**
     * Binds the adapter to mList itself, not a copy, so changes to mList appear after
     * notifyDataSetChanged. The empty view shows when mList has no rows.
     */
    void initAdapter(){
        adapter = new InviteFriendRecordAdapter(R.layout.item_invited_record,mList);
        mRv.setLayoutManager(new LinearLayoutManager(me,LinearLayoutManager.VERTICAL,false));
        mRv.setAdapter(adapter);
        adapter.setEmptyView(emptyViewWei);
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
                page++;
                initHttp();
            }
        });
    }

    /**
     * Clicks on both iv_back and rv arrive here, but only iv_back has a case. A click on rv does
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.rv})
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
