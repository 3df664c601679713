/*
 * Shows a standard-setting screen with a price input and a complete button, laid out by
 * aty_standard_setting. Views are bound in initViews, and only the back button has an effect: it
 * closes the screen. No data is loaded in initDatas and no events are set up in setEvents.
 */
package alsavo.com.decoratemaster.aty.my;

import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.util.JumpParameter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.base.BaseAty;

/**
 * 标准设置
 */
@Layout(R.layout.aty_standard_setting)
@NavigationBarBackgroundColor(r = 255, g = 255, b = 255, a = 255)
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)

public class StandardSettingAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_price_num)
    EditText mEtPriceNum;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas(JumpParameter parameter) {

    }

    @Override
    public void setEvents() {

    }

    /**
     * The price field and tv_complete are routed here too, but neither has code in the switch, so
     * tapping them changes nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_complete,R.id.et_price_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_complete:
                break;
        }
    }
}
