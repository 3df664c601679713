/*
 * Shows a list of dynamics from the dynamics endpoint in the aty_message layout, with the centre
 * title set in initViews. initDatas sends one request with the token and p. A successful response
 * with data replaces mList and creates the adapter the first time. setEvents registers no
 * listeners, and page is never assigned after its declaration, so every request asks for page 1.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.message.DynamicsBean;

@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
@Layout(R.layout.aty_message)
public class PersonalDynamicAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    @BindView(R.id.tv_center)
    TextView tvCenter;

    /**
     * Passed to the adapter in initAdapter; responses clear or append to this same object.
     */
    private List<DynamicsBean.DataBean> mList;
    private PersonalDynamicAdapter adapter;
    /**
     * Sent as "p". No code here changes it, so it stays 1.
     */
    private int page = 1;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        // tv_center is the shared title view in aty_message; this screen sets its own text there.
        tvCenter.setText("个人动态");
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        initHttp();
    }

    /**
     * Posts token and p. On a success code it finishes both refresh indicators and fills mList. A
     * failed request or a non-success code only shows a toast and leaves the indicators and the
     * list as they were.
     */
    void initHttp() {
        HttpRequest.POST(me, "https://api.example/index.php/Api/Msg/dynamics", new Parameter()
                .add("token", token)
                .add("p", page + ""), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Log.e("aaaaaaaaaaaaaaaaa", response);
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code").equals(SuccessCode)) {
                        sml.finishRefresh();
                        sml.finishLoadMore();
                        if (page == 1) {
                            mList.clear();
                            // The adapter is created inside this data check, so it is made only
                            // once page 1 brings data.
                            if (!isEmpty(map.get("data"))) {
                                DynamicsBean dynamicsBean = new Gson().fromJson(response, DynamicsBean.class);
                                mList.addAll(dynamicsBean.getData());
                                if (adapter == null) {
                                    initAdapter();
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }

                        } else {
                            DynamicsBean dynamicsBean = new Gson().fromJson(response, DynamicsBean.class);
                            mList.addAll(dynamicsBean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        toast(map.get("message"));
                    }
                } else {
                    toast("请求失败!");
                }
            }
        });
    }

    /**
     * Wires a vertical list to PersonalDynamicAdapter over mList with item_personal_dynamic rows.
     * The empty view is given to the adapter before the adapter is attached to rv.
     */
    void initAdapter() {
        adapter = new PersonalDynamicAdapter(R.layout.item_personal_dynamic, mList);
        rv.setLayoutManager(new LinearLayoutManager(me, RecyclerView.VERTICAL, false));
        adapter.setEmptyView(emptyView);
        rv.setAdapter(adapter);
    }

    @Override
    public void setEvents() {

    }


    /**
     * The generated binding routes iv_back clicks here through a debouncing listener.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
