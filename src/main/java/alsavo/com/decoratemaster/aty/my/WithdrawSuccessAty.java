/*
 * Confirmation screen with two text views whose texts switch to an order-placed message when the
 * opening parameter holds "xiadan" under the key "xiadan". Views are bound by ButterKnife and
 * initDatas picks the texts. The back arrow and tv_success both finish the screen, and iv_kefu
 * opens CommonProblemAty.
 */
package alsavo.com.decoratemaster.aty.my;

import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.util.JumpParameter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.home.CommonProblemAty;
import alsavo.com.decoratemaster.base.BaseAty;

@Layout(R.layout.aty_withdraw_success)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, b = 0, g = 0, r = 0)
public class WithdrawSuccessAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    @BindView(R.id.tv_miaoshu)
    TextView tvMiaoshu;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_success)
    TextView tvSuccess;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        // Only the exact value "xiadan" changes the texts; any other value keeps the layout's
        // defaults. equals is called on getString's result, so a passed parameter must carry that
        // key.
        if (paramer!=null&&paramer.getString("xiadan").equals("xiadan")){
            tvMiaoshu.setText("下单成功");
            tvCenter.setText("下单成功");
        }

    }

    @Override
    public void setEvents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Clicks on iv_back and tv_success do the same thing: close this screen.
     */
    @OnClick({R.id.iv_back, R.id.iv_kefu, R.id.tv_success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_kefu:
                jump(CommonProblemAty.class);
                break;
            case R.id.tv_success:
                finish();
                break;
        }
    }


}
