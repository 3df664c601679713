/*
 * Shows a fixed completion layout with a back button and a complete button, and loads no data.
 * initViews binds the two views after the base setup. The back button finishes the activity. The
 * complete button receives clicks, but its case takes no action, so tapping it keeps the user on
 * this screen.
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

@Layout(R.layout.aty_data_success)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)

public class DataSuccessAty extends BaseAty {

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

    @OnClick({R.id.iv_back, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // A tap reaches this case, but nothing is done.
            case R.id.tv_complete:
                break;
        }
    }
}
