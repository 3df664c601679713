/*
 * Lists the contents of one work, named by w_id, in a pull-to-refresh list that loads one page at
 * a time. initHttp posts the current page: page 1 replaces the list, later pages append to it, and
 * a failed load-more rolls the page number back. Each row has an edit button, which opens
 * CompleteCompositionInfo with the content id, and a delete button, which posts delContent and
 * then reloads from page 1. onResume clears the list and reloads page 1 every time the screen
 * becomes visible, so changes made on the next screen show up on return.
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
import alsavo.com.decoratemaster.bean.WorkContentsBean;

@Layout(R.layout.aty_composition_info_addandcomplete)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
public class CompositionInfoAddandcompleteAty extends BaseAty {

    private CompleteCompositionInfoAddandcompleteAdapter adapter;
    /**
     * The adapter holds this same list, so it is always cleared and refilled in place rather than
     * replaced.
     */
    private List<WorkContentsBean.DataBean> mList;
    private int position;
    /**
     * Work id passed in by the caller; it stays empty when no parameter arrives, and the request
     * is then sent with an empty id.
     */
    private String w_id = "";
    /**
     * Content id of the row most recently tapped, used by both the edit and delete actions.
     */
    private String id = "";

    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.rv_composition_info)
    RecyclerView mRvCompositionInfo;
    /**
     * Page number starting at 1, sent as the p parameter.
     */
    private int page = 1;

    @Override
    public void initViews() {
        super.initViews();

        ButterKnife.bind(this);

        mList = new ArrayList<>();
        mRvCompositionInfo.setNestedScrollingEnabled(false);
        init();
    }

    /**
     * 初始化
     */
    void init(){

    }

    @Override
    public void initDatas(JumpParameter paramer) {
        if (paramer != null) {
            w_id = paramer.getString("w_id");
        }
        // Loads the first page for w_id.
        initHttp();
    }

    /**
     * 分页获取作品内容
     */
    void initHttp() {
        HttpRequest.POST(me, "https://www.api-server.example/index.php/Api/Auth/workContents",
                new Parameter().add("id", w_id).add("p", "" + page), new ResponseListener() {
                    @Override
                    public void onResponse(String s, Exception e) {
                        // The refresh and load-more indicators are stopped whatever the outcome.
                        sml.finishRefresh();
                        sml.finishLoadMore();
                        if (e == null) {
                            Log.e("1111111111111", s);
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(s);
                            // map.get("code") is compared with the inherited SuccessCode; the
                            // delete request below compares with "1" instead.
                            if (map.get("code").equals(SuccessCode)) {
                                if (page == 1) {
                                    mList.clear();
                                    // When page 1 has no data the list stays cleared, and an
                                    // existing adapter is notified so old rows disappear.
                                    if (!isEmpty(map.get("data"))) {
                                        WorkContentsBean workContentsBean = new Gson().fromJson(s, WorkContentsBean.class);
                                        mList.addAll(workContentsBean.getData());
                                        if (adapter == null) {
                                            initAdapter();
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                    } else if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Later pages are appended when they have data; the adapter is
                                    // built here if page 1 never built it.
                                    if (!isEmpty(map.get("data"))) {
                                        WorkContentsBean workContentsBean = new Gson().fromJson(s, WorkContentsBean.class);
                                        mList.addAll(workContentsBean.getData());
                                    }
                                    if (adapter == null) {
                                        initAdapter();
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // Example: load-more moves page from 2 to 3, and a failure returns
                                // it to 2, so the next load-more asks for page 3 again. Page 1 is
                                // never reduced.
                                if (page > 1) page--;
                                toast(map.get("message"));
                            }
                        } else {
                            // A network failure rolls the page back in the same way.
                            if (page > 1) page--;
                            toast("请求失败!");
                        }
                    }
                });
    }

    /**
     * Builds the adapter over mList with a vertical linear layout and one child-click listener for
     * the row buttons.
     */
    void initAdapter() {
        adapter = new CompleteCompositionInfoAddandcompleteAdapter(R.layout.item_composition_info_addandcomplete, mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false);
        mRvCompositionInfo.setLayoutManager(linearLayoutManager);
        mRvCompositionInfo.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read before the switch, so it applies to whichever row button was
                // tapped.
                id = mList.get(position).getId();
                switch (view.getId()) {
                    case R.id.iv_edit:
                        jump(CompleteCompositionInfo.class, new JumpParameter().put("id", id));
                        break;
                    case R.id.iv_delete:
                        // A row with an empty id sends no delete request.
                        if (!isEmpty(id)) {
                            WaitDialog.show(me, "正在删除中...");
                            HttpRequest.POST(me, "https://www.api-server.example/index.php/Api/Auth/delContent", new Parameter()
                                    .add("id", id), new ResponseListener() {
                                @Override
                                public void onResponse(String response, Exception error) {
                                    if (error == null) {
                                        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                        Log.e("123456789", response);
                                        if (map.get("code").equals("1")) {
                                            WaitDialog.dismiss();
                                            // After a delete the list is cleared and reloaded from
                                            // page 1.
                                            mList.clear();
                                            adapter.notifyDataSetChanged();
                                            // Paging restarts from page 1, since the deleted row
                                            // shifts the rows on later pages.
                                            page = 1;
                                            initHttp();
                                        } else {
                                            WaitDialog.dismiss();
                                            // The wait dialog is closed on every branch, including
                                            // failure.
                                            toast(map.get("message"));
                                        }
                                    } else {
                                        WaitDialog.dismiss();
                                        toast("请求失败!");
                                    }
                                }

                            });
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void setEvents() {
        sml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh resets to page 1, which clears and replaces the list in
                // initHttp.
                page = 1;
                initHttp();
            }
        });
        sml.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; a failed load-more takes it back.
                page++;
                initHttp();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first hides the old rows while page 1 reloads.
        mList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        initHttp();
    }

    @OnClick({R.id.iv_back, R.id.iv_add, R.id.rv_composition_info, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                // New content is created under this work's w_id.
                jump(CompleteCompositionInfo.class, new JumpParameter().put("w_id", w_id));
                break;
            // Clicks on the list itself are bound but do nothing.
            case R.id.rv_composition_info:
                break;
            // Complete only closes the screen; each add, edit or delete has already been sent.
            case R.id.tv_complete:
                finish();
                break;
        }
    }
}
