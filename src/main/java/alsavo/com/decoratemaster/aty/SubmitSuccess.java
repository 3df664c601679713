/*
 * Screen shown after a successful submission, with a back icon and a complete button. Both clicks
 * finish the activity, so there is no other path off this screen. initDatas and setEvents are
 * empty.
 */
package alsavo.com.decoratemaster.aty;

import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.util.JumpParameter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.base.BaseAty;

//发布成功页面
@Layout(R.layout.aty_submit_success)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
public class SubmitSuccess extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas(JumpParameter paramer) {

    }

    @Override
    public void setEvents() {

    }

    /**
     * Back and complete do exactly the same thing: each simply calls finish(), with no result
     * passed back.
     */
    @OnClick({R.id.iv_back, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_complete:
                finish();
                break;
        }
    }
}
