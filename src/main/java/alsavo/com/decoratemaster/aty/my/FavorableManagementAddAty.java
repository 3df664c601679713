/*
 * Lists the user's coupons and lets the user add, edit or delete them. initHttp posts the token to
 * the coupon list endpoint, parses the reply with Gson into CouponBean and refills the shared
 * mList in place. The adapter is created on the first successful load and only notified after
 * that. Adding and editing both open FavorableManagementAty; the edit case passes the coupon id as
 * displayId. Deleting posts the id and reloads on success, and the list is also requested on every
 * resume, so returning from the edit screen shows fresh data.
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
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.aty.FavorableManagementAty;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.CouponBean;

@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
@Layout(R.layout.aty_favorable_management_add)
@NavigationBarBackgroundColor(a = 255, b = 0, g = 0, r = 0)
//优惠券管理
public class FavorableManagementAddAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.srl_guide)
    SmartRefreshLayout srlGuide;
    /**
     * Backing list shared with the adapter by reference; it must be changed in place, not
     * replaced, or the adapter would keep drawing the old list.
     */
    private List<CouponBean.DataBean> mList;
    private FavorableManagementAddAdapter adapter;
    /**
     * Id of the coupon in the row most recently tapped; it is set before the switch so the delete
     * branch can check it.
     */
    private String id = "";//ID
    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // mRv is looked up again after ButterKnife.bind; both assignments target the view with id
        // rv.
        mRv = findViewById(R.id.rv);
        mList = new ArrayList<>();
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        initHttp();
    }

    void initHttp(){
        HttpRequest.POST(me, "https://api.decorate.example/index.php/Api/coupon/couponList", new Parameter()
                        .add("token",token)
                , new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        // On a network error only a failure toast appears and the current list is
                        // left unchanged.
                        if (error != null) {
                            toast("请求失败!");
                            return;
                        }
                        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                        // The refresh and load-more indicators are stopped only on a success code,
                        // so a failed reply leaves them as they were.
                        if (map.get("code").equals(SuccessCode)) {
                            srlGuide.finishRefresh();//刷新完成
                            srlGuide.finishLoadMore();//加载完成
                            Gson gson = new Gson();
                            CouponBean couponBean = gson.fromJson(response, CouponBean.class);
                            // A missing data array leaves the previous rows on screen; otherwise
                            // the list is cleared before refilling, so a reload never duplicates
                            // rows.
                            if (couponBean.getData() != null) {
                                mList.clear();
                                mList.addAll(couponBean.getData());
                                mRv.setVisibility(View.VISIBLE);
                                // The adapter is built lazily on the first successful response,
                                // once the list holds data and the RecyclerView is bound.
                                if (adapter == null) {
                                    initAdapter();
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }

                        } else {
                            toast(map.get("message"));
                        }
                    }
                }
        );

    }

    @Override
    protected void onResume() {
        super.onResume();
        initHttp();
    }

    void initAdapter(){
        adapter = new FavorableManagementAddAdapter(R.layout.item_favorable_management, mList);
        mRv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly, since the adapter was built over that same list
                // object.
                id = mList.get(position).getId();
                switch (view.getId()) {
                    case R.id.iv_edit://修改
                        // displayId carries the coupon id to the add/edit screen; the add button
                        // opens the same screen without it.
                        jump(FavorableManagementAty.class, new JumpParameter().put("displayId",mList.get(position).getId()));
                        break;
                    case R.id.iv_delete://删除
                        // A blank id skips the request, so such a row cannot be deleted from here.
                        if(!isEmpty(id)){
                            HttpRequest.POST(me, "https://api.decorate.example/index.php/Api/coupon/delCoupon", new Parameter()
                                            .add("id", id)
                                    , new ResponseListener() {
                                        @Override
                                        public void onResponse(String response, Exception error) {
                                            if (error != null) {
                                                toast("请求失败!");
                                                return;
                                            }
                                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                            if (map.get("code").equals(SuccessCode)) {
                                                // initHttp reloads asynchronously, so this immediate
                                                // notify redraws the unchanged list and the real
                                                // update arrives with the list reply.
                                                initHttp();
                                                adapter.notifyDataSetChanged();
                                            } else {
                                                toast(map.get("message"));
                                            }
                                        }
                                    }
                            );
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void setEvents() {

    }

    /**
     * rv is registered for clicks but has no case below, so tapping it does nothing.
     */
    @OnClick({R.id.iv_back, R.id.rv, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                jump(FavorableManagementAty.class);
                break;
        }
    }
}
