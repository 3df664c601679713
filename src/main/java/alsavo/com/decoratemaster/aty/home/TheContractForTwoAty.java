/*
 * An Android screen that gathers a construction contract's details (total amount, site name, work
 * location, area, contact name and phone, house type, payment mode) and posts them with compressed
 * photos to a remote endpoint. initDatas fills name and phone from stored preferences and takes
 * contract_id, photo paths, work_info and address from the launching screen's parameters. The
 * location and house-type rows open picker screens whose replies update address and house_id. On
 * submit, the fields are checked in order and a wait dialog is shown. The activity receives the
 * result through its BaseView callbacks: onComplete shows the server message and closes the
 * screen, while onException and onError dismiss the dialog and show a toast.
 */
package alsavo.com.decoratemaster.aty.home;

import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.OnResponseListener;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v2.WaitDialog;
import com.lidroid.xutils.http.RequestParams;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.ApiTool2;
import alsavo.com.decoratemaster.api.BaseView;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.aty.WebViewAty;
import alsavo.com.decoratemaster.aty.WorkPlaceAty;
import alsavo.com.decoratemaster.aty.my.SelectGoodatTypeOneAty;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.tools.PreferencesUtils;

/**
 * 施工合同
 */

@Layout(R.layout.aty_the_contract_for_two)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
public class TheContractForTwoAty extends BaseAty implements BaseView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_mianji)
    EditText etMianji;
    @BindView(R.id.tv_m)
    TextView tvM;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_hetong)
    TextView tvHetong;
    @BindView(R.id.tv_quankuan)
    TextView tvQuankuan;
    @BindView(R.id.tv_fenqi)
    TextView tvFenqi;
    @BindView(R.id.rl_didian)
    RelativeLayout rlDidian;
    @BindView(R.id.rl_fangwu_leixing)
    RelativeLayout rlFangwuLeixing;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_all_money)
    EditText tvAllMoney;
    @BindView(R.id.tv_land_name)
    EditText tvLandName;
    @BindView(R.id.tv_didian)
    TextView tvDidian;
    @BindView(R.id.tv_leixing)
    TextView tvLeixing;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_land_name_qian)
    TextView tvLandNameQian;
    /**
     * contract_id and work_info come only from the launch parameters and are sent unchanged.
     */
    private String contract_id = "";
    private String work_info = "";
    /**
     * house_id stays empty until the house-type picker replies, so submitting fails at the
     * house-type check until a type is chosen.
     */
    private String house_id = "";
    String address = "";
    /**
     * Starts as an empty list in initViews and is replaced by the launcher's list in initDatas.
     * Each non-empty entry is treated as a local file path at submit.
     */
    private List<String> photoList;


    @Override
    public void initViews() {
        ButterKnife.bind(this);
        photoList = new ArrayList<String>();
        super.initViews();
        // Full payment is the default, so pay_type is "1" unless the user taps installments.
        tvQuankuan.setSelected(true);
        apiTool2 = new ApiTool2();
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        etName.setText(PreferencesUtils.getString(me, "realname", ""));
        etPhone.setText(PreferencesUtils.getString(me, "account", ""));

        // With no parameters, contract_id, work_info and address keep their empty defaults, and
        // the address check blocks submit until a location is picked.
        if (paramer != null) {
            contract_id = paramer.getString("contract_id");
            photoList = (List<String>) paramer.get("photoList");
            work_info = paramer.getString("work_info");
            address = paramer.getString("address");
            tvAddress.setText(address);
        }
    }

    @Override
    public void setEvents() {


        tvLandName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on each edit from the full current text, e.g. 4 characters shows
                // "工地名称（4/6）".
                tvLandNameQian.setText("工地名称（" + s.length() + "/6）");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_hetong, R.id.tv_fenqi, R.id.rl_didian, R.id.rl_fangwu_leixing, R.id.tv_submit, R.id.tv_quankuan})
    public void onViewClicked(View view) {
        // The two payment views act as a pair: selecting one always deselects the other, and
        // submit reads only tvQuankuan's state.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_hetong:
                jump(WebViewAty.class, new JumpParameter().put("title", "施工合同"));
                break;
            case R.id.tv_quankuan:
                tvQuankuan.setSelected(true);
                tvFenqi.setSelected(false);
                break;
            case R.id.tv_fenqi:
                tvQuankuan.setSelected(false);
                tvFenqi.setSelected(true);
                break;
            case R.id.rl_didian:
                // The current address goes to the picker so it can start from it. The trimmed
                // reply replaces both the field and the label.
                jump(WorkPlaceAty.class, new JumpParameter().put("address", address), new OnResponseListener() {
                    @Override
                    public void OnResponse(JumpParameter jumpParameter) {
                        if (jumpParameter != null) {
                            address = jumpParameter.getString("address").trim();
                            tvAddress.setText(address);
                        }
                    }
                });
                break;
            case R.id.rl_fangwu_leixing:
                // The current house_id is sent as "decoration". The reply supplies a display
                // "title" and an "l_id" that becomes house_id, and the label switches to the
                // normal text colour.
                jump(SelectGoodatTypeOneAty.class, new JumpParameter().put("decoration", house_id), new OnResponseListener() {
                    @Override
                    public void OnResponse(JumpParameter jumpParameter) {
                        if (jumpParameter != null) {
                            tvLeixing.setText(jumpParameter.get("title").toString());
                            tvLeixing.setTextColor(getResources().getColor(R.color.text_black3));
                            house_id = jumpParameter.get("l_id").toString();
                        }
                    }
                });
                break;
            case R.id.tv_submit:
                final String y_money = tvAllMoney.getText().toString().trim();
                String land_name = tvLandName.getText().toString().trim();
                final String num = etMianji.getText().toString().trim();
                String f_name = etName.getText().toString().trim();
                String f_phone = etPhone.getText().toString().trim();
                // Full payment (tvQuankuan, the first choice) is sent as "1", installments as "2".
                String pay_type = tvQuankuan.isSelected() ? "1" : "2";
                // The empty check must come before parseDouble, which throws on an empty string.
                if (isEmpty(y_money)) {
                    toast("请输入总金额");
                    return;
                }

                // The limit is inclusive: "2000" passes and "1999.5" is rejected.
                if (Double.parseDouble(y_money) < 2000) {
                    toast("订单总金额不得低于2000元");
                    return;
                }


                // Checks run in this order and stop at the first failure, so only one toast
                // appears per tap.
                if (isEmpty(land_name)) {
                    toast("请输入工地名称");
                    return;
                } else if (isEmpty(address)) {
                    toast("请输入工作地点");
                    return;
                } else if (isEmpty(num)) {
                    toast("请输入面积");
                    return;
                } else if (isEmpty(f_name)) {
                    toast("请输入姓名");
                    return;
                } else if (isEmpty(f_phone)) {
                    toast("请输入电话");
                    return;
                } else if (isEmpty(house_id)) {
                    toast("请选择房屋类型");
                    return;
                }


                // The dialog is dismissed in onException or onError. On success the screen closes
                // instead.
                WaitDialog.show(me, "正在上传中...");
                apiTool2 = new ApiTool2();

                RequestParams params = new RequestParams();

                // token is inherited from the base class and is not set in this class.
                params.addBodyParameter("token", token);
                params.addBodyParameter("contract_id", contract_id);
                // work_type is fixed at "1" for every request from this screen.
                params.addBodyParameter("work_type", "1");
                params.addBodyParameter("work_info", work_info);
                params.addBodyParameter("pay_type", pay_type);
                params.addBodyParameter("y_money", y_money);
                params.addBodyParameter("address", address);
                params.addBodyParameter("num", num);
                params.addBodyParameter("house_id", house_id);

                params.addBodyParameter("f_name", f_name);
                params.addBodyParameter("f_phone", f_phone);
                params.addBodyParameter("land_name", land_name);


                try {
                    // The index i keeps the photo's list position, so skipped empty paths leave
                    // gaps: for ["a", "", "c"] the keys are contract_pic[0] and contract_pic[2].
                    for (int i = 0; i < photoList.size(); i++) {
                        if (!isEmpty(photoList.get(i))) {
                            File pic = new Compressor(this).compressToFile(new File(photoList.get(i)));
                            params.addBodyParameter("contract_pic[" + i + "]", pic);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // This URL must match the one checked in onComplete, or the success reply is
                // ignored.
                apiTool2.postApi("https://www.api.example/index.php/Api/Contract/foremanMake", params, this);

                break;
        }
    }

    @Override
    public void onException(Exception e) {
        WaitDialog.dismiss();
        toast("上传失败");
        Log.e("exception", e.toString());
    }

    @Override
    public void onComplete(String uri, String json) {
        // Only a reply from the contract endpoint is handled. The "message" value is shown
        // whatever the outcome, and the screen is then closed.
        if (uri.equals("https://www.api.example/index.php/Api/Contract/foremanMake")) {
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(json);
            toast(map.get("message"));
            finish();
        }
    }

    @Override
    public void onError(String uri, Map<String, String> errorMap) {
        // The server's "message" is shown and logged. The screen stays open so the user can edit
        // and resubmit.
        WaitDialog.dismiss();
        toast(errorMap.get("message"));
        Log.e("exception", errorMap.get("message"));
    }


    /**
     * Created in initViews and again on each submit.
     */
    ApiTool2 apiTool2;
}
