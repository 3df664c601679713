/*
 * Shows a paged list of system messages in a pull-to-refresh list, fetched by a POST that carries
 * the token, the page number and a member type. initDatas starts the first request behind a wait
 * dialog. A pull-to-refresh resets page to 1 and load-more raises it, and both call initHttp. Its
 * callback either replaces mList (page 1) or appends to it (later pages). The adapter is built
 * over mList on the first reply that brings rows, and after that the callback only notifies it.
 * Tapping a row can open the detail screen with that row's bean.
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

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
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
import alsavo.com.decoratemaster.bean.message.SystemMsgBean;
import alsavo.com.decoratemaster.bean.my.MyInfoBean;

@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
@Layout(R.layout.aty_message)
public class MessageAty extends BaseAty {
    /**
     * Rows shown so far: page 1 clears it and later pages append to it, and initAdapter builds the
     * adapter over this same list.
     */
    private List<SystemMsgBean.DataBean> mList;
    /**
     * Null until a reply with rows arrives; the callback checks for null to choose between
     * initAdapter and a notify.
     */
    private MessageAdapter adapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    MyInfoBean myInfoBean;
    /**
     * One-based page index sent as "p". Load-more increments it before the request, and a failed
     * request steps it back down, never below 1.
     */
    private int page = 1;
    private String member_type="";

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        mList=new ArrayList<>();
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        WaitDialog.show(me, " ");
        // Fixed member type sent with every request from this screen; it is set before the first
        // initHttp call so the parameter is filled.
        member_type="2";
        initHttp();
    }

    /**
     * Posts the current page and routes the reply. A reply with success or failure code dismisses
     * the wait dialog and ends both the refresh and load-more animations, so the layout does not
     * stay spinning whichever gesture started the call.
     */
    void initHttp(){
        HttpRequest.POST(me, "https://app.example/index.php/Api/Msg/systemMsg", new Parameter()
                .add("token", token)
                .add("p", page + "")
                .add("member_type",member_type), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    WaitDialog.dismiss();
                    // The reply is read twice: first as a flat map for code, message and data,
                    // then through Gson into SystemMsgBean for the rows.
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code").equals(SuccessCode)) {
                        sml.finishRefresh();
                        sml.finishLoadMore();
                        // Page 1 comes from initDatas or a pull-to-refresh, so the old rows are
                        // dropped rather than kept.
                        if (page==1){
                            mList.clear();
                            // An empty first page leaves the list cleared and tells the adapter, if
                            // there is one yet. The adapter is built once a page with data arrives.
                            if (!isEmpty(map.get("data"))){
                                SystemMsgBean systemMsgBean = new Gson().fromJson(response, SystemMsgBean.class);
                                mList.addAll(systemMsgBean.getData());
                                if (adapter==null){
                                    initAdapter();
                                }else{
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            SystemMsgBean systemMsgBean = new Gson().fromJson(response, SystemMsgBean.class);
                            List<SystemMsgBean.DataBean> data = systemMsgBean.getData();
                            // An empty or missing later page shows the toast and returns before
                            // any notify call, so the shown list is unchanged.
                            if (data == null || data.size()==0){
                                toast("没有更多数据了");
                                return;
                            }
                            mList.addAll(data);
                            // The first page may have come back empty or failed, leaving no adapter.
                            if (adapter == null) {
                                initAdapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        sml.finishRefresh();
                        sml.finishLoadMore();
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again; e.g. failing on page 3 sets page back to 2, and the
                        // retry requests 3.
                        if (page > 1) page--;
                        toast(map.get("message"));
                    }
                } else {
                    WaitDialog.dismiss();
                    sml.finishRefresh();
                    sml.finishLoadMore();
                    if (page > 1) page--;
                    toast("请求失败!");
                }
            }
        });
    }

    void initAdapter(){
        adapter = new MessageAdapter(R.layout.item_message, mList);
        rv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        // emptyView comes from BaseAty; the adapter shows it while mList has no rows, such as
        // after a later refresh returns nothing.
        adapter.setEmptyView(emptyView);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows without a msg_id open the detail screen, and rows carrying one ignore
                // the tap. The bean is passed under "messData", the key MessageDetailsAty reads.
                if (mList.get(position).getMsg_id()==null){
                    jump(MessageDetailsAty.class,new JumpParameter().put("messData",mList.get(position)));
                }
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
     * The back arrow closes this screen; the binding routes its clicks here through a debounced
     * listener.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
