/*
 * Builds a company address from a region chosen on SelectCityAgainAty and a typed street line. The
 * region screen's reply fills area and city_id; save requires both the region and the street line,
 * posts the city id on EventBus when one came back, sets the joined text as this screen's response
 * and closes.
 */
package alsavo.com.decoratemaster.aty.my;

import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.OnResponseListener;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.MessageEvent;

/**
 * 公司地址: the region (province, city, area from SelectCityAgainAty) and the street address of the
 * company. Answers the whole address as "name", and posts the chosen city's id as a MessageEvent
 * for ShoppingInfoAty.
 */
@Layout(R.layout.aty_company_adr)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class CompanyAdrAct extends BaseAty {

    private ImageView ivBack;
    private RelativeLayout rlArea;
    private TextView tvArea;
    private EditText etAddress;
    private TextView tvSave;

    /**
     * Region text from the picker; "" until one is chosen, which save rejects.
     */
    private String area = "";
    /**
     * Id of the chosen city; stays "" when the picker answers without one, and then no event is
     * posted.
     */
    private String city_id = "";

    @Override
    public void initViews() {
        super.initViews();
        ivBack = findViewById(R.id.iv_back);
        rlArea = findViewById(R.id.rl_area);
        tvArea = findViewById(R.id.tv_area);
        etAddress = findViewById(R.id.et_address);
        tvSave = findViewById(R.id.tv_save);
    }

    @Override
    public void initDatas(JumpParameter paramer) {

    }

    @Override
    public void setEvents() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //选择所在地区
        rlArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jump(SelectCityAgainAty.class, new OnResponseListener() {
                    @Override
                    public void OnResponse(JumpParameter paramer) {
                        // The picker may finish without a choice (null response) or without an
                        // address; both leave the previous region unchanged.
                        if (paramer != null && paramer.getString("address") != null) {
                            area = paramer.getString("address");
                            city_id = paramer.getString("city_id") == null ? "" : paramer.getString("city_id");
                            tvArea.setText(area);
                            tvArea.setTextColor(getResources().getColor(R.color.text_black3));
                        }
                    }
                });
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEmpty(area)) {
                    toast("请选择所在地区");
                    return;
                }
                String address = etAddress.getText().toString().trim();
                if (isEmpty(address)) {
                    toast("请输入详细地址");
                    return;
                }
                if (!isEmpty(city_id)) {
                    EventBus.getDefault().post(new MessageEvent(city_id));
                }
                // The two parts are joined with no separator: area "North District" and address "5
                // Main Road" give "North District5 Main Road". setResponse comes before finish
                // because BaseAty captures the value at the moment finish runs; leaving by the
                // back button answers null.
                setResponse(new JumpParameter().put("name", area + address));
                finish();
            }
        });
    }
}
