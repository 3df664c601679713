/*
 * Shows an account balance and links to a withdraw screen and a detail list. initViews binds the
 * views and first shows any "money" value the caller passed in. initDatas and every onResume then
 * call initHttp, which posts the session token and replaces that text with the balance from the
 * server. The withdraw button sends whatever text the balance view holds at that moment, so the
 * value may come from the caller or from the server.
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

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import alsavo.com.decoratemaster.aty.my.WithDrawMoneyAty;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.main.GetWalletBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

@Layout(R.layout.aty_balance)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class BalanceAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_balance_num)
    TextView mTvBalanceNum;
    @BindView(R.id.tv_out)
    TextView mTvOut;
    @BindView(R.id.tv_view_details)
    TextView mTvViewDetails;

    @Override
    public void initViews() {
        super.initViews();
        // Binding has to run before the parameter read below, because it is what fills
        // mTvBalanceNum.
        ButterKnife.bind(this);
        if (getParameter() != null) {
            mTvBalanceNum.setText(getParameter().getString("money"));
        }
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        initHttp();
    }

    @Override
    public void setEvents() {

    }

    @OnClick({R.id.iv_back, R.id.tv_view_details, R.id.tv_out, R.id.tv_balance_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_view_details:
                jump(ShopingListAty.class);
                break;
            case R.id.tv_out:
                // The displayed text is trimmed and passed as "money"; for example, a shown "
                // 120.5 " arrives as "120.5".
                jump(WithDrawMoneyAty.class, new JumpParameter().put("money", mTvBalanceNum.getText().toString().trim()));
                break;
            case R.id.tv_balance_num:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The balance is fetched again each time the screen becomes visible, for example after
        // returning from the withdraw screen. On first start this request comes in addition to the
        // one from initDatas.
        initHttp();
    }

    void initHttp() {
        //获取我的钱包信息
        HttpRequest.POST(me, "https://www.server.example/index.php/Api/Wallet/getWallet", new Parameter()
                .add("token", token), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                // A transport error shows a connect-to-network toast and leaves the current text
                // unchanged.
                if (error != null) {
                    toast("请连接网络");
                    return;
                }
                Log.e("response", response);
                Map<String, String> parseMap = JSONUtils.parseKeyAndValueToMap(response);
                // A response without a code field is dropped without any message.
                if (parseMap.get("code") == null)
                    return;
                switch (parseMap.get("code")) {
                    // Code "1" parses the full response into GetWalletBean and writes its balance
                    // through String.valueOf; any other code shows the server's message field as a
                    // toast.
                    case "1":
                        Gson gson = new GsonBuilder()
                                .registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<GetWalletBean>())
                                .create();
                        GetWalletBean getWalletBean = gson.fromJson(response, GetWalletBean.class);
                        mTvBalanceNum.setText(String.valueOf(getWalletBean.getData().getF_balance()));
                        break;
                    default:
                        toast(parseMap.get("message"));
                }
            }
        });
    }
}
