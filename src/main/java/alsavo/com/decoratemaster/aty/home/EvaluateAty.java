/*
 * Shows the paged reviews for one order. initViews reads order_id from the launch parameters, and
 * initDatas shows a wait dialog and requests page 1. The refresh and load-more listeners set in
 * setEvents call the same initHttp after setting page to 1 or raising it by one. Each successful
 * response is parsed with Gson into ForemanReviewBean; its data replaces mList on page 1 or is
 * appended on later pages. The EvaluateAdapter is built over mList the first time a response
 * reaches the list update and is only notified afterwards. The page field is shared by all
 * requests and is rolled back when a later page fails or comes back empty.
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

import android.os.Bundle;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.order.ForemanReviewBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

@Layout(R.layout.aty_evaluate)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
public class EvaluateAty extends BaseAty {

    /**
     * Stays empty unless initViews finds an order_id parameter; an empty id is still sent with the
     * request.
     */
    private String order_id             = "";
    /**
     * Page number sent as "p". It starts at 1, is reset to 1 by refresh and is raised by
     * load-more.
     */
    private int page                    = 1;
    /**
     * The adapter is built on this same list instance, so it is cleared and refilled in place
     * rather than replaced. It is created in initViews and must exist before any response arrives.
     */
    private List<ForemanReviewBean.DataBean> mList;
    private EvaluateAdapter adapter;

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

        mList                           = new ArrayList<>();

        // Without parameters or an order_id entry, order_id stays empty; a present value is
        // converted with toString() and trimmed.
        if (getParameter()!=null){
            if(getParameter().get("order_id")!=null){
                order_id                = getParameter().get("order_id").toString().trim();
            }
        }
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        // The wait dialog is dismissed when the request returns, with or without an error.
        WaitDialog.show(me," ");
        initHttp();

    }

    /**
     * Posts order_id and the current page. Both the success and failure branches dismiss the wait
     * dialog and stop the refresh and load-more indicators before anything else, so a pull that
     * ends at an early return still clears its spinner.
     */
    void initHttp(){
        HttpRequest.POST(me, "https://www.service.example/index.php/Api/review/foremanReview", new Parameter()
                        .add("order_id",order_id)
                        .add("p",String.valueOf(page))
                        , new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            WaitDialog.dismiss();
                            if(sml!=null){
                                sml.finishRefresh();
                                sml.finishLoadMore();
                            }
                            // A response that yields no map, or a map with no "code" key, ends
                            // handling here with no message shown.
                            Map<String,String> map = JSONUtils.parseKeyAndValueToMap(response);

                            if(map==null) {
                                return;
                            }

                            if(map.get("code")==null){
                                return;
                            }

                            // Only code "1" counts as success; any other code shows the server's
                            // "message" value as a toast.
                            if(map.get("code").equals("1")){

                                // The whole response is parsed again here, this time into
                                // ForemanReviewBean, with NullStringEmptyTypeAdapterFactory
                                // registered on the Gson instance.
                                Gson gson = new GsonBuilder()
                                        .registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<ForemanReviewBean>())
                                        .create();
                                ForemanReviewBean foremanReviewBean = gson.fromJson(response, ForemanReviewBean.class);
                               // Page 1 replaces the list contents even when the returned data is
                               // empty, so a refresh that finds no reviews clears the screen.
                               if (page==1)
                               {
                                   mList.clear();
                                   mList.addAll(foremanReviewBean.getData());
                                   // The adapter is created on the first successful response
                                   // and reused afterwards.
                                   if (adapter==null){
                                       initAdapter();
                                   }else {
                                       adapter.notifyDataSetChanged();
                                   }

                               }
                               else
                               {

                                    // An empty page shows a toast and leaves the list unchanged;
                                    // page goes back, so the next load-more asks for it again.
                                    List<ForemanReviewBean.DataBean> list= foremanReviewBean.getData();
                                     if(list.size()==0){
                                         page--;
                                         toast("没有更多数据了");
                                          return;
                                     }
                                    mList.addAll(list);
                                    // Page 1 may have failed, so the adapter may not exist yet.
                                    if (adapter==null){
                                        initAdapter();
                                    }else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                            }else{
                                // Example: load-more raised page from 2 to 3 and the server
                                // answers with a code other than "1", so page goes back to 2. On
                                // page 1 it stays at 1, because refresh always sends 1.
                                if (page > 1) {
                                    page--;
                                }
                                toast(map.get("message"));
                            }
                        } else {
                            // A failed request ends the dialog and the indicators too, and a
                            // failed load-more gives its page back.
                            WaitDialog.dismiss();
                            if(sml!=null){
                                sml.finishRefresh();
                                sml.finishLoadMore();
                            }
                            if (page > 1) {
                                page--;
                            }
                            toast("请求失败");
                            Log.e("请求失败",error.toString());
                        }
                    }
                });
    }

    /**
     * Builds the adapter over mList itself, so later changes only need notifyDataSetChanged. The
     * vertical layout manager is also set here, so rv has no layout manager or adapter until the
     * first response reaches the list update.
     */
    void initAdapter(){

        adapter = new EvaluateAdapter(R.layout.item_evaluate,mList);
        rv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void setEvents() {
        sml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always starts again at the first page; the response handler then clears
                // mList before refilling it.
                page = 1;
                initHttp();
            }
        });
        sml.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request, so the request asks for the next
                // page; a failed or empty page sets it back.
                page++;
                initHttp();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
