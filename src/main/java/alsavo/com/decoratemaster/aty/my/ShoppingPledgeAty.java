/*
 * Shows the user's shopping deposit and lets them open the deposit details list or apply to
 * withdraw the deposit. initHttp posts the stored token to the wallet endpoint and writes the
 * returned deposit amount into mTvBalanceNum. It is called from both initDatas and onResume, so
 * the figure is fetched again whenever the screen comes back to the foreground. The withdraw path
 * goes through LoginOutDialog: only its sign callback sends the depositCash request, and a code of
 * "1" closes the screen.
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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.aty.home.ShopingListAty;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.main.GetWalletBean;
import alsavo.com.decoratemaster.dialog.LoginOutDialog;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

/**
 * 购物保证金
 */
@Layout(R.layout.aty_shopping_pledge)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
public class ShoppingPledgeAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * Shows "¥" followed by the deposit amount written by initHttp; it keeps whatever the layout
     * sets until the first successful response.
     */
    @BindView(R.id.tv_balance_num)
    TextView mTvBalanceNum;
    @BindView(R.id.tv_out)
    TextView mTvOut;
    @BindView(R.id.rl_background)
    RelativeLayout rlBackground;


    @BindView(R.id.tv_view_details)
    TextView mTvViewDetails;

    @BindView(R.id.tv_balance)
    TextView tvBalance;


    /**
     * Handles the four bound views by id; a tap on the balance text is bound but falls through
     * with no action.
     */
    @OnClick({R.id.iv_back, R.id.tv_balance_num, R.id.tv_view_details, R.id.tv_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_balance_num:
                break;
            case R.id.tv_view_details:
                //保证金明细
                jump(ShopingListAty.class, new JumpParameter().put("yajin", "yajin"));
                break;
            case R.id.tv_out:
                //弹出对话框申请退出
                LoginOutDialog loginOutDialog = new LoginOutDialog(me, "5", new LoginOutDialog.SignListener() {
                    @Override
                    public void sign(int type) {

                        //申请退出 发送网络请求
                        HttpRequest.POST(me, "https://api.service.example/index.php/Api/Account/depositCash", new Parameter().add("token", token), new ResponseListener() {
                            @Override
                            public void onResponse(String response, Exception error) {

                                if (error == null) {
                                    // A null map or a missing "code" ends the callback silently,
                                    // with no toast and the screen left open.
                                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                    if (map == null) {
                                        return;
                                    }
                                    if (map.get("code") == null) {
                                        return;
                                    }
                                    if (map.get("code").equals("1")) {//申请提交成功
                                        toast(map.get("message"));
                                        // Closing the screen after a successful application
                                        // returns the user to the previous screen, so the old
                                        // deposit figure is no longer shown.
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
                    }
                });
                loginOutDialog.show();
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas(JumpParameter paramer) {


        initHttp();
    }

    /**
     * Called on every resume, so each return to this screen posts one more wallet request with the
     * current token.
     */
    void initHttp() {
        //购物保证金余额
        HttpRequest.POST(me, "https://api.service.example/index.php/Api/Wallet/getWallet", new Parameter().add("token", token), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error != null) {
                    toast("请求失败");
                    Log.e("请求失败", error.toString());
                    return;
                }
                Log.e("response", response);
                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                // Only a "code" of "1" is treated as success; any other code shows the server's
                // "message" as a toast.
                if (map.get("code") == null) {
                    return;
                }
                if (map.get("code").equals("1")) {
                    // The full response is parsed a second time into GetWalletBean, with
                    // NullStringEmptyTypeAdapterFactory registered for that parse.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<>()).create();
                    GetWalletBean getWalletBean = gson.fromJson(response, GetWalletBean.class);
                    // For example, an f_deposit of "200.00" is shown as "¥200.00".
                    mTvBalanceNum.setText("¥" + getWalletBean.getData().getF_deposit());
                } else {
                    toast(map.get("message"));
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
        // Views are bound here as well as in initViews, so the @BindView fields are set by
        // whichever of the two runs first.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initHttp();
    }
}
