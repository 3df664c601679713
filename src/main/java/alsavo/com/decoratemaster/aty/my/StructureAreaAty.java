/*
 * Collects a structure area as text and returns it to the screen that opened this one. Confirming
 * trims the input, passes it back under the "area" key with setResponse and finishes. Back
 * finishes without a response.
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
 * 结构面积
 */
@Layout(R.layout.aty_structure_area)
@NavigationBarBackgroundColor(r = 255, g = 255, b = 255, a = 255)
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
public class StructureAreaAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * Read only when tv_confirm is tapped; no format check is applied, so any text, including an
     * empty one, is returned.
     */
    @BindView(R.id.et_input_area)
    EditText mEtInputArea;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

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
     * iv_back finishes; tv_confirm answers the typed area to the caller and finishes.
     */
    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.et_input_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Trimming turns " 120 " into "120"; the value stays a String, and an empty field
                // returns "".
                setResponse(new JumpParameter().put("area", mEtInputArea.getText().toString().trim()));
                finish();
                break;
            case R.id.et_input_area:
                // Taps on the input itself fall through with no action.
                break;
        }
    }

}
