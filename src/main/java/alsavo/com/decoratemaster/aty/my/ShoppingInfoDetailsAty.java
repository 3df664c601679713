/*
 * Shows the shop-content entries fetched for the current token in a vertical list and lets the
 * user add, edit or delete them. initHttp posts the token, parses a successful reply with Gson
 * into mList and either builds the adapter or refreshes it. It runs from initDatas and again in
 * every onResume, so coming back from the add or edit screen reloads the list. Deletion waits for
 * confirmation in a dialog, posts the row's id and refetches on success, and the complete button
 * sets a result only when entries exist before closing.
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
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.main.GetShopContentBean;
import alsavo.com.decoratemaster.dialog.LoginOutDialog;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(r = 0,g = 0,b = 0,a = 0xff)
/*商家信息编辑*/
@Layout(R.layout.aty_shopping_info_details)
public class ShoppingInfoDetailsAty extends BaseAty {

    @BindView(R.id.rv_composition_info)
    RecyclerView mRvCompositionInfo;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        mList = new ArrayList<>() ;
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        initHttp() ;
    }

    void initHttp(){
        // The request carries only the token as a parameter.
        HttpRequest.POST(me, "https://www.decorate.example/index.php/Api/shop/getShopContent", new Parameter().add("token",token), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error==null){
                    // A reply that cannot be parsed into a map or has no code is ignored, with no
                    // toast shown.
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map==null){return;}
                    if (map.get("code")==null){return;}
                    // Only code "1" counts as success; any other code shows the server's message.
                    if (map.get("code").equals("1")) {
                        // Gson is built with NullStringEmptyTypeAdapterFactory registered, then
                        // parses the whole reply into GetShopContentBean.
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<GetShopContentBean>()).create();
                        GetShopContentBean getShopContentBean = gson.fromJson(response, GetShopContentBean.class) ;
                        // The list is emptied and refilled rather than replaced, so the adapter,
                        // which holds this same list, sees the new rows.
                        mList.clear() ;
                        mList.addAll(getShopContentBean.getData()) ;
                        // The first successful reply creates and attaches the adapter; later
                        // replies only notify it that the data changed.
                        if (adapter==null){
                            initAdapter() ;
                        }else {
                            adapter.notifyDataSetChanged() ;
                        }
                    }else {
                        toast(map.get("message"));
                    }
                }else {
                    toast("请求失败");
                    Log.e("请求失败",error.toString());
                }
            }
        });
    }

    void initAdapter(){
        // The adapter is given mList itself, which initHttp updates in place.
        adapter = new ShoppingInfoDetailsAdapter(R.layout.item_composition_info_addandcomplete,mList) ;
        mRvCompositionInfo.setLayoutManager(new LinearLayoutManager(me,LinearLayoutManager.VERTICAL,false));
        mRvCompositionInfo.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                switch (view.getId()){
                    case R.id.rl_edit:
                        // The edit screen receives the row's id under the key "id"; the add button
                        // opens the same screen with no id.
                        jump(CompleteShoppingInfoDetailsAty.class, new JumpParameter().put("id",mList.get(position).getId()));
                        break ;
                    case R.id.rl_delete:
                        // The delete request is posted only after the dialog calls sign; the type
                        // argument it passes is not used.
                        LoginOutDialog loginOutDialog = new LoginOutDialog(me, "1", new LoginOutDialog.SignListener() {
                            @Override
                            public void sign(int type) {
                                // position is read when the dialog confirms, so it indexes mList
                                // as the list stands at that moment.
                                HttpRequest.POST(me, "https://www.decorate.example/index.php/Api/shop/delShopContent",new Parameter().add("id",mList.get(position).getId()), new ResponseListener() {
                                    @Override
                                    public void onResponse(String response, Exception error) {
                                        if (error==null){
                                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                            if (map==null){return;}
                                            if (map.get("code")==null){return;}
                                            if (map.get("code").equals("1")) {
                                                toast(map.get("message"));
                                                // After a successful delete the whole list is
                                                // fetched again instead of the row being removed
                                                // locally.
                                                initHttp() ;
                                            }else {
                                                toast(map.get("message"));
                                            }
                                        }else {
                                            toast("请求失败");
                                            Log.e("请求失败",error.toString());
                                        }
                                    }
                                });
                            }
                        });loginOutDialog.show();
                        break;
                }
            }
        });
    }

    /**
     * Null until the first successful fetch; initHttp checks it to choose between building the
     * adapter and refreshing it.
     */
    ShoppingInfoDetailsAdapter adapter ;

    List<GetShopContentBean.DataBean> mList ;

    @Override
    public void setEvents() {

    }

    /**
     * Refetching on every resume picks up entries added or edited on
     * CompleteShoppingInfoDetailsAty; on first start this runs in addition to the request from
     * initDatas.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initHttp() ;
    }

    /**
     * rv_composition_info is listed here, but its case does nothing.
     */
    @OnClick({R.id.iv_add,R.id.iv_back,R.id.rv_composition_info, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                jump(CompleteShoppingInfoDetailsAty.class);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_complete:      //保存
                // A result with "com" is set only when at least one entry is loaded, and the
                // screen closes either way.
                if (mList!=null&&mList.size()!=0){
                    setResponse(new JumpParameter().put("com","com"));
                }
                finish();
                break;
            case R.id.rv_composition_info:

                break;
            default:        //默认
                break;
        }
    }
}
