/*
 * Lets the user submit a deposit order, choosing rows from a list the server supplies when the
 * type is "1". initDatas sets type from the inherited thispart value, shows a wait dialog and
 * starts two POSTs: initHttp fills mList and builds the adapter, while initYaJin stores the
 * deposit amounts and, for type "1", the minimum and maximum selection counts. Row taps keep
 * llList in step with each row's select flag. The next button checks the size of llList against
 * those limits, then posts the order with the joined ids, or with "6" for other types. The two
 * replies can arrive in either order.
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

import android.os.Bundle;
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
import com.kongzue.dialog.v2.WaitDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.GetDepositBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;
import alsavo.com.decoratemaster.tools.ListUtils;

@Layout(R.layout.aty_pay_pledge)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
public class PayPledgeAty extends BaseAty {
    /**
     * Request and order type: "1" or "2" once initDatas has matched thispart; otherwise it stays
     * empty and both loads send an empty type.
     */
    private String type = "";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.iv_yajin)
    ImageView ivYajin;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Rows shown by the adapter; the adapter is built over this same list object, so initHttp
     * refills it in place rather than replacing it.
     */
    private List<GetDepositBean.DataBean> mList;
    private List<GetDepositBean.DataBean> list;
    private TheStoreTypeAdapter adapter;
    private double money = 0;
    private String build_type = "";
    /**
     * Values read as strings from the settings reply: only the type "1" branch sets gongYaJin,
     * maxYaJin and minYaJin, and only the other branch sets sheYaJin.
     */
    private String gongYaJin;
    private String sheYaJin;
    private String maxYaJin;
    private String minYaJin;
    /**
     * Ids of the selected rows in tap order; its size is what the next button compares with
     * minYaJin and maxYaJin.
     */
    private List<String> llList;

    @Override
    public void initViews() {
        super.initViews();
        // text_bottom has no binding annotation, so it is looked up directly; initYaJin later puts
        // the selection hint in it.
        text_bottom = findViewById(R.id.text_bottom);
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        list = new ArrayList<>();
        llList = new ArrayList<>();
        if (getParameter() != null){
            getParameter().get("money");
        }

    }

    /**
     * Puts an adapter over mList on rv, with a tap handler that toggles selection; initHttp calls
     * this once, on its first successful reply.
     */
    private void initAdapter() {
        adapter = new TheStoreTypeAdapter(R.layout.item_select_goodat_type, mList);
        rv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap updates both the row flag and llList, so llList follows the flags;
                // remove drops one matching id, e.g. tapping rows with ids "3", then "5", then "3"
                // again leaves ["5"].
                if (mList.get(position).isSelect()) {
                    mList.get(position).setSelect(false);
                    adapter.notifyDataSetChanged();
                    llList.remove(mList.get(position).getId());
                } else {
                    mList.get(position).setSelect(true);
                    adapter.notifyDataSetChanged();
                    llList.add(mList.get(position).getId());
                }
            }
        });
    }

    //获取押金
    private void initYaJin() {
        // Fetches the deposit settings for the current type; a reply with no parsed map or no code
        // is ignored silently, and any code other than "1" shows the server message.
        HttpRequest.POST(me, "https://www.server.example/index.php/Api/GetList/getDeposits", new Parameter()
                .add("type", type), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map == null) return;
                    if (map.get("code") == null) return;
                    if (map.get("code").equals("1")) {
                        Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        // For type "1" the limits also go into the bottom hint, e.g. min "1" and
                        // max "3" put 1 and 3 into its text; other types hide the hint and keep
                        // only the design amount.
                        if (type.equals("1")) {
                            gongYaJin = data.get("foreman_money");
                            maxYaJin = data.get("foreman_max");
                            minYaJin = data.get("foreman_min");
                            text_bottom.setText( "请选择"+minYaJin+"至"+maxYaJin+"个擅长类型,提交后不可修改");
                            text_bottom.setVisibility(View.VISIBLE);

                        } else {
                            text_bottom.setVisibility(View.GONE);
                            sheYaJin = data.get("design_money");
                        }
                    } else {
                        toast(map.get("message"));
                    }
                } else {
                    toast("请求失败");
                    Log.e("请求失败", error.toString());
                }
            }
        });
    }

    private void initHttp() {

        // Loads the selectable rows. The wait dialog shown in initDatas is dismissed on any reply,
        // a network error included.
        HttpRequest.POST(me, "https://www.server.example/index.php/Api/GetList/getDeposit", new Parameter()
                .add("type", type), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {

                    WaitDialog.dismiss();
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map == null) return;
                    if (map.get("code") == null) return;
                    if (map.get("code").equals("1")) {
                        // Parses the whole reply into the bean, with the project's adapter factory
                        // registered for GetDepositBean.
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(
                                new NullStringEmptyTypeAdapterFactory<GetDepositBean>()).create();
                        GetDepositBean getDepositBean = gson.fromJson(response, GetDepositBean.class);
                        // Clears and refills because the adapter keeps the list it was given;
                        // every row then starts unselected.
                        mList.clear();
                        mList.addAll(getDepositBean.getData());
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setSelect(false);
                        }
                        // The adapter is made only on the first successful reply; later replies
                        // just notify it.
                        if (adapter == null) {
                            initAdapter();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        toast(map.get("message"));
                    }
                } else {
                    WaitDialog.dismiss();
                    toast("请求失败");
                    Log.e("请求失败", error.toString());
                }
            }
        });
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        log("=====================thispart=========187==========" + thispart);
        log("=====================thispart======191=============" + thispart);

        // thispart comes from the base screen: "1" shows the selectable list, "2" and "3" hide it
        // and use type "2"; any other value leaves type empty and rv as the layout sets it.
        if (thispart.equals("1")) {
            type = "1";
            rv.setVisibility(View.VISIBLE);

        } else if (thispart.equals("2")||thispart.equals("3")) {
            type = "2";
            rv.setVisibility(View.GONE);

        }

        // Both requests start only after type is set, because each sends it; only the row
        // request's reply closes the wait dialog.
        WaitDialog.show(me, " ");
       initHttp();

        initYaJin();

    }

    private TextView text_bottom;

    @Override
    public void setEvents() {

    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // For type "1", build_type is the selected ids joined by ListUtils.join; every
                // other type sends "6".
                if (type.equals("1")) {
                    build_type = ListUtils.join(llList);
                } else {
                    build_type = "6";
                }
                // Integer.valueOf needs the limits to hold decimal integers, and only the
                // getDeposits response sets them; until it has, the foreman can't go on.
                if (type.equals("1") && (maxYaJin == null || minYaJin == null)) {
                    toast("请连接网络");
                    return;
                }
                // Example with min "2" and max "4": one selected id stops here, five stop at the
                // next check, and two to four ids go on to the order request.
                if (type.equals("1") && llList.size() < Integer.valueOf(minYaJin)) {
                    toast("至少选择" + minYaJin + "个");
                    return;
                }
                if (type.equals("1") && llList.size() > Integer.valueOf(maxYaJin)) {
                    toast("最多可选择" + maxYaJin + "个");
                    return;
                }
                // Sends the inherited token with build_type and type; on code "1" the screen shows
                // the server message and closes, otherwise it stays open so the user can try
                // again.
                HttpRequest.POST(me, "https://www.server.example/index.php/Api/Pay/getDepositOrder", new Parameter()
                        .add("token", token)
                        .add("build_type", build_type)
                        .add("type", type), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map == null) return;
                            if (map.get("code") == null) return;
                            if (map.get("code").equals("1")) {
                                toast(map.get("message"));
                                finish();

                            } else {
                                toast(map.get("message"));
                            }
                        } else {
                            toast("请求失败");
                            Log.e("请求失败", error.toString());
                        }
                    }
                });

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers; initViews binds as well, and each bind
        // assigns the same fields.
        ButterKnife.bind(this);
    }
}
