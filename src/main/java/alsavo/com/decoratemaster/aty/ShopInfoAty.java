/*
 * Shop-information screen that binds its selectors for city, style, work experience and service
 * guarantee, plus a next button, and routes all clicks through one switch. Only the back icon has
 * an effect, finishing the activity. Every other listed case breaks with no action. initDatas and
 * setEvents are empty, so nothing is loaded.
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

//店铺信息
@Layout(R.layout.aty_shop_info)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
public class ShopInfoAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_select_goodat_style)
    TextView mTvSelectGoodatStyle;
    @BindView(R.id.tv_select_work_experience)
    TextView mTvSelectWorkExperience; //选择工作年限
    @BindView(R.id.tv_select_service_guarantee)
    TextView mTvSelectServiceGuarantee; //选择服务保证
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_select_city)
    TextView mTvSelectCity;

    @Override
    public void initViews() {
        super.initViews();
        // The field binding needs to follow super.initViews(), and nothing here reads the views
        // before that.
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas(JumpParameter paramer) {

    }

    @Override
    public void setEvents() {

    }

    /**
     * Each listed id has a case below. The order of the ids in this list does not matter to the
     * switch.
     */
    @OnClick({R.id.iv_back, R.id.tv_select_city, R.id.tv_select_work_experience, R.id.tv_select_goodat_style, R.id.tv_select_service_guarantee, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select_goodat_style:

                break;
            case R.id.tv_select_work_experience:

                break;
            case R.id.tv_select_service_guarantee:

                break;
            // Like the style, experience, guarantee and next cases, the city selector currently
            // does nothing when tapped.
            case R.id.tv_select_city:

                    break;
            case R.id.tv_next:

                break;
        }
    }
}
