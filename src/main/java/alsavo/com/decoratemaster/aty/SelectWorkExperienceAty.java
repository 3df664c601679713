/*
 * Work-experience screen with a back button and four selectable images. Its layout and bar colours
 * come from the class annotations. ButterKnife binds the images in onCreate, and every click goes
 * to onViewClicked, where the back button closes the activity.
 */
package alsavo.com.decoratemaster.aty;

import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.util.JumpParameter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.base.BaseAty;

@Layout(R.layout.aty_select_work_experience)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
public class SelectWorkExperienceAty extends BaseAty {
    /**
     * Each field is filled by ButterKnife from the id in its annotation once bind runs.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * The four choice images are numbered 0, 1, 3 and 5, following their layout ids.
     */
    @BindView(R.id.iv_select0)
    ImageView mIvSelect0;
    @BindView(R.id.iv_select1)
    ImageView mIvSelect1;
    @BindView(R.id.iv_select3)
    ImageView mIvSelect3;
    @BindView(R.id.iv_select5)
    ImageView mIvSelect5;


    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void initDatas(JumpParameter paramer) {

    }

    @Override
    public void setEvents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, so the base class has set the content view by this
        // point.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_back,R.id.iv_select0, R.id.iv_select1, R.id.iv_select3, R.id.iv_select5})
    public void onViewClicked(View view) {
        // Clicks are told apart by view id; the back case finishes the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_select0:
                break;
            case R.id.iv_select1:
                break;
            case R.id.iv_select3:
                break;
            case R.id.iv_select5:
                break;
        }
    }

}
