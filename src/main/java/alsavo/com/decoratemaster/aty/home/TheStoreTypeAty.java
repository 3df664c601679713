/*
 * Lets a user pick shop types and place a deposit order for them. initDatas turns the user's part
 * into a deposit type ("1" for part 1, "2" for parts 2 and 3) and sends two requests. getDeposit
 * fills mList for the list, and getDeposits stores the deposit for one type and, for type 1, the
 * min and max counts. Taps on the list toggle ids in llList and recompute money. tv_next checks
 * the deposit and the limits, then opens TheShopDialog with the amount; when the user confirms, it
 * posts getDepositOrder and closes the screen on success.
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
import alsavo.com.decoratemaster.aty.my.TheStoreTypeAdapter;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.GetDepositBean;
import alsavo.com.decoratemaster.dialog.TheShopDialog;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;
import alsavo.com.decoratemaster.tools.ListUtils;

//店铺类型

@DarkNavigationBarTheme(true)
@DarkStatusBarTheme(true)
@Layout(R.layout.aty_the_store_type)
@NavigationBarBackgroundColor(a = 0, b = 0, g = 0, r = 0)// 透明
public class TheStoreTypeAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Rows on screen. The adapter is given this same list, so clearing it, refilling it and then
     * notifying is enough to redraw.
     */
    private List<GetDepositBean.DataBean> mList;
    private List<GetDepositBean.DataBean> list;
    private TheStoreTypeAdapter adapter;
    /**
     * Read from the stored user info in initDatas; it only serves to derive type.
     */
    private String part = "";
    /**
     * Deposit type sent with all three requests. It stays empty when part is none of "1", "2" or
     * "3".
     */
    private String type = "";
    /**
     * Amount shown in TheShopDialog: the selected count times the deposit for one type. It is
     * recomputed on each tap once that deposit is known, and stays 0 until then.
     */
    private double money = 0;
    /**
     * Strings from getDeposits, parsed only where used. Type 1 fills gongYaJin, maxYaJin and
     * minYaJin; any other type fills only sheYaJin, so the count limits stay null and their checks
     * are skipped.
     */
    private String gongYaJin;
    private String sheYaJin;
    private String maxYaJin;
    private String minYaJin;

    /**
     * Ids of the selected rows, in tap order. Its size drives money and the limit checks, and it
     * is joined into build_type for the order.
     */
    private List<String> llList;

    @Override
    public void initViews() {

        // The lists are created before any request is sent, so the callbacks and the click handler
        // find them non-null.
        mList = new ArrayList<>();
        list = new ArrayList<>();
        llList = new ArrayList<>();
        super.initViews();
    }

    @Override
    public void initDatas(JumpParameter paramer) {

        // part comes as a String from the stored user info and decides type below.
        part = (String) application.getUserInfo().get("part");

        // 押金需求 type：1 工长  2 设计
        if (part.equals("1")) {
            type = "1";
        } else if (part.equals("2") || part.equals("3")) {
            type = "2";
        }

        // One wait dialog covers both requests below. getDeposit's reply dismisses it, with or
        // without an error, and onDestroy dismisses it otherwise.
        WaitDialog.show(me, " ");
        initHttp();
        initYaJin();
    }

    private void initYaJin() {
        // Fetches the deposit settings for type. The list shows without them; they are needed only
        // to price and check a selection.
        HttpRequest.POST(me, "https://api.shop.example/index.php/Api/GetList/getDeposits", new Parameter()
                .add("type", type), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map == null) {
                        return;
                    }
                    // A reply without a code is dropped silently and leaves the deposit fields
                    // null, so tv_next later shows the connection toast.
                    if (map.get("code") == null) {
                        return;
                    }
                    if (map.get("code").equals("1")) {
                        // data is itself parsed as a flat key/value map, so the amounts arrive as
                        // strings.
                        Map<String, String> dataMap = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        if (type.equals("1")) {// 工长押金相关
                            gongYaJin = dataMap.get("foreman_money");
                            maxYaJin = dataMap.get("foreman_max");
                            minYaJin = dataMap.get("foreman_min");
                        } else {// 设计押金
                            sheYaJin = dataMap.get("design_money");
                        }

                    } else {
                        // On any code other than "1" the server's message is shown and the fields
                        // stay null.
                        toast(map.get("message"));
                    }
                } else {
                    toast("请求失败");
                    Log.e("请求失败", error.toString());
                }
            }
        });
    }

    /**
     * Loads the deposit items for the current type. The wait dialog is dismissed when the request
     * returns, failed or not.
     */
    private void initHttp() {
        HttpRequest.POST(me, "https://api.shop.example/index.php/Api/GetList/getDeposit", new Parameter()
                .add("type", type), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    // Dismissed before parsing, so a malformed reply that returns early still
                    // clears the dialog.
                    WaitDialog.dismiss();
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map == null) {
                        return;
                    }
                    if (map.get("code") == null) {
                        return;
                    }
                    if (map.get("code").equals("1")) {
                        // Gson with NullStringEmptyTypeAdapterFactory parses the whole reply into
                        // the bean; the flat map above only checks the code.
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory()).create();
                        GetDepositBean getDepositBean = gson.fromJson(response, GetDepositBean.class);

                        // The rows are replaced rather than appended, and every row starts
                        // unselected.
                        mList.clear();
                        mList.addAll(getDepositBean.getData());
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setSelect(false);
                        }
                        // The first successful reply builds the adapter; a later one only
                        // refreshes it.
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

    /**
     * A tap toggles the item in llList; the amount is the deposit of one type times the count.
     */
    private void initAdapter() {
        adapter = new TheStoreTypeAdapter(R.layout.item_select_goodat_type, mList);
        rv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly because the adapter shows that same list.
                GetDepositBean.DataBean item = mList.get(position);
                item.setSelect(!item.isSelect());
                if (item.isSelect()) {
                    llList.add(item.getId());
                } else {
                    // remove(Object) drops the id by equality, so deselecting removes the entry
                    // that the earlier select added.
                    llList.remove(item.getId());
                }
                adapter.notifyDataSetChanged();
                // The deposit of one type comes by getDeposits; without it tv_next stops.
                String yaJin = type.equals("1") ? gongYaJin : sheYaJin;
                if (yaJin != null) {
                    // For example, three selected rows with a deposit of "200" give 3 × 200.0 =
                    // 600.0. If the deposit is not known yet, money keeps its last value.
                    money = llList.size() * Double.parseDouble(yaJin);
                }
            }
        });
    }

    @Override
    public void setEvents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler through the generated
        // TheStoreTypeAty_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WaitDialog.dismiss();
    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // 提交押金认证订单
                // The deposit and the limits come by getDeposits, which may have failed; only the
                // foreman's type has limits.
                if ((type.equals("1") ? gongYaJin : sheYaJin) == null) {
                    toast("请连接网络");
                    return;
                }
                // Worked case: minYaJin "2" with one id selected shows the at-least toast, and
                // maxYaJin "5" with six selected shows the at-most toast. Either check is skipped
                // when its limit is null, as for the design type.
                if (minYaJin != null && llList.size() < Integer.parseInt(minYaJin)) {
                    toast(String.valueOf("至少选择" + minYaJin + "项店铺类型"));
                    return;
                }

                if (maxYaJin != null && llList.size() > Integer.parseInt(maxYaJin)) {
                    toast(String.valueOf("最多选择" + maxYaJin + "项店铺类型"));
                    return;
                }

                // The selected ids, in tap order, become the build_type parameter.
                String build_type = ListUtils.join(llList);
                // money is shown as the text of a double, e.g. "600.0". The order request starts
                // only when the dialog calls sign.
                TheShopDialog theShopDialog = new TheShopDialog(me, String.valueOf(money), new TheShopDialog.SignListener() {
                    @Override
                    public void sign(int data) {
                        // A new wait dialog covers the order request, and both the reply branch
                        // and the error branch dismiss it.
                        WaitDialog.show(me, "正在加载中...");
                        // The order request sends the deposit type of the user's part.
                        HttpRequest.POST(me, "https://api.shop.example/index.php/Api/Pay/getDepositOrder", new Parameter()
                                .add("token", token)
                                .add("build_type", build_type)
                                .add("type", type), new ResponseListener() {
                            @Override
                            public void onResponse(String response, Exception error) {
                                if (error == null) {
                                    WaitDialog.dismiss();
                                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                    if (map == null) {
                                        return;
                                    }
                                    if (map.get("code") == null) {
                                        return;
                                    }
                                    if (map.get("code").equals("1")) {
                                        // On success the server's message is shown and the screen
                                        // closes; on any other code the screen stays open for
                                        // another try.
                                        toast(map.get("message"));
                                        finish();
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
                });
                theShopDialog.show();

                break;
        }
    }
}
