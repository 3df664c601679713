/*
 * Wallet screen that posts the user token to a wallet endpoint and shows the balance, frozen,
 * deposit and guarantee amounts from the reply. Replies are parsed twice: first into a key map to
 * check code, then with Gson into GetWalletBean when code is "1". The request runs from initDatas
 * and again on every onResume. The deposit from the last successful reply is kept in f_deposit,
 * which decides whether tapping the deposit row opens the payment screen. Other rows open their
 * own detail screens.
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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import alsavo.com.decoratemaster.aty.home.CommonProblemAty;
import alsavo.com.decoratemaster.aty.my.FreezeMoneyAty;
import alsavo.com.decoratemaster.aty.my.GuaranteeMoneyAty;
import alsavo.com.decoratemaster.aty.my.PayPledgeAty;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.main.GetWalletBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;
import alsavo.com.decoratemaster.tools.PreferencesUtils;

//我的钱包
@Layout(R.layout.aty_wallet)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
public class WalletAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_pledge_num)
    TextView mTvPledgeNum;
    @BindView(R.id.ll_pledge)
    LinearLayout mLlPledge;
    @BindView(R.id.tv_guarantee_num)
    TextView mTvGuaranteeNum;
    @BindView(R.id.ll_guarantee)
    LinearLayout mLlGuarantee;
    @BindView(R.id.tv_freeze_num)
    TextView mTvFreezeNum;
    @BindView(R.id.ll_freeze)
    LinearLayout mLlFreeze;
    @BindView(R.id.tv_question)
    ImageView mTvQuestion;

    @BindView(R.id.tv_balance1)
    TextView tvBalance1;
    @BindView(R.id.rl_qianbao)
    RelativeLayout rlQianbao;
    /**
     * Deposit from the latest successful reply. It stays 0.00 until one arrives.
     */
    private double f_deposit = 0.00;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

        // The guarantee row stays visible only when the stored "part" preference equals "1".
        // Otherwise it is removed from the layout.
        if (!PreferencesUtils.getString(me, "part").equals("1")) {
            mLlGuarantee.setVisibility(View.GONE);
        }
    }

    @Override
    public void initDatas(JumpParameter paramer) {

        initHttp();
    }

    void initHttp() {
        HttpRequest.POST(me, "https://www.app-server.example/index.php/Api/Wallet/getWallet", new Parameter()
                .add("token", token), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                // Any network error shows a toast and stops, leaving the figures on screen
                // unchanged.
                if (error != null) {
                    toast("请连接网络");
                    return;
                }
                Log.e("response", response);
                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                
                // A reply without a code key is ignored, with no toast.
                if (map.get("code")==null) return;
                
                if (map.get("code").equals("1")) {

                    // Gson here is built with NullStringEmptyTypeAdapterFactory, which deals with
                    // null strings while the bean is read.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<>()).create();

                    GetWalletBean getWalletBean = gson.fromJson(response, GetWalletBean.class);

                    mTvBalance.setText(String.valueOf(getWalletBean.getData().getF_balance()));
                    // The frozen, deposit and guarantee amounts get a "¥" prefix, but the balance
                    // is shown as a bare number.
                    mTvFreezeNum.setText("¥" + getWalletBean.getData().getFreez());
                    // Stores the deposit so the click handler can check it later.
                    f_deposit = getWalletBean.getData().getF_deposit();
                    mTvPledgeNum.setText("¥" + getWalletBean.getData().getF_deposit());
                    mTvGuaranteeNum.setText("¥" + getWalletBean.getData().getF_bond());
                } else {
                    // Any code other than "1" shows the server's message as a toast.
                    toast(map.get("message"));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sends the request again each time the screen comes back to the front. Figures change
        // after returning from a deposit or other screen.
        initHttp();
    }

    @Override
    public void setEvents() {

    }

    /**
     * tv_balance is in this list but has no case, so tapping it does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_question, R.id.tv_balance, R.id.ll_freeze, R.id.ll_pledge, R.id.ll_guarantee, R.id.rl_qianbao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_pledge:
                // The payment screen opens only while the deposit is exactly 0. Before any reply
                // arrives f_deposit is 0.00, so a tap opens it. After a reply with a deposit of
                // 500, the tap does nothing.
                if (f_deposit == 0) {
                    jump(PayPledgeAty.class);
                }
                break;
            case R.id.ll_guarantee:
                jump(GuaranteeMoneyAty.class);
                break;
            case R.id.ll_freeze:
                jump(FreezeMoneyAty.class);
                break;
            case R.id.tv_question:
                jump(CommonProblemAty.class);
                break;
            case R.id.rl_qianbao:
                jump(BalanceAty.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields after super.onCreate. initViews also binds them.
        ButterKnife.bind(this);
    }
}
