/*
 * Shop-type screen with five image options (eaves, villa, new house, old house, office) and a
 * submit text, all sent to one click switch. The back icon finishes the activity. Each option and
 * submit has a case that just breaks, so no selection is stored or sent. initDatas and setEvents
 * are empty.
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

//店铺类型
@Layout(R.layout.aty_shop_type)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
public class ShopTypeAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_eaves)
    ImageView mIvEaves;
    @BindView(R.id.iv_villa)
    ImageView mIvVilla;
    @BindView(R.id.iv_new_house)
    ImageView mIvNewHouse;
    @BindView(R.id.iv_old_house)
    ImageView mIvOldHouse;
    @BindView(R.id.iv_office)
    ImageView mIvOffice;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    @Override
    public void initViews() {
        super.initViews();
        // Binds the seven annotated views. Before this call the fields hold null.
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas(JumpParameter paramer) {

    }

    @Override
    public void setEvents() {

    }

    /**
     * A tap on any of the five images or on submit reaches an empty case, so only iv_back changes
     * anything.
     */
    @OnClick({R.id.iv_back, R.id.iv_eaves, R.id.iv_villa, R.id.iv_new_house, R.id.iv_old_house, R.id.iv_office, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_eaves:

                break;
            case R.id.iv_villa:

                break;
            case R.id.iv_new_house:

                break;
            case R.id.iv_old_house:

                break;
            case R.id.iv_office:

                break;
            case R.id.tv_submit:

                break;
        }
    }
}
