/*
 * Shows the user's shop, deposit and ID-card status and their fans and collection counts, fetched
 * by posting the session token with is_foreman set to "1". initDatas shows a spinner and sends the
 * request, and onResume sends it again each time the screen comes back. The reply is checked as a
 * flat map for code "1", then parsed into MyInfoBean to fill the labels and set isClick.
 * onViewClicked uses isClick to gate the shop info and deposit rows, while the works, discount,
 * fans and collection rows need a login instead.
 */
package alsavo.com.decoratemaster.aty;

import administrator.example.com.framing.HttpRequest;
import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.listener.ResponseListener;
import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.OnResponseListener;
import administrator.example.com.framing.util.Parameter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.aty.my.FavorableManagementAddAty;
import alsavo.com.decoratemaster.aty.my.MyCollectionAty;
import alsavo.com.decoratemaster.aty.my.MyFansAty;
import alsavo.com.decoratemaster.aty.my.PayPledgeAty;
import alsavo.com.decoratemaster.aty.my.ShoppingInfoAty;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.my.MyInfoBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;
import alsavo.com.decoratemaster.tools.Config;

@Layout(R.layout.aty_identification)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0 ,a = 255)
public class IdentificationAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_not_perfect)
    TextView tvNotPerfect;
    @BindView(R.id.rl_not_perfect)
    RelativeLayout rlNotPerfect;
    @BindView(R.id.tv_unpaid)
    TextView tvUnpaid;
    @BindView(R.id.rl_unpaid)
    RelativeLayout rlUnpaid;
    @BindView(R.id.tv_zuopin)
    TextView tvZuopin;
    @BindView(R.id.rl_zuopin)
    RelativeLayout rlZuopin;
    @BindView(R.id.tv_discont)
    TextView tvDiscont;
    @BindView(R.id.rl_discont)
    RelativeLayout rlDiscont;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.rl_fans)
    RelativeLayout rlFans;
    @BindView(R.id.tv_shoucang_num)
    TextView tvShoucangNum;
    @BindView(R.id.rl_shoucang)
    RelativeLayout rlShoucang;
    /**
     * Copied from the user info "part" entry when one is present; otherwise stays empty.
     */
    private String part = "";
    /**
     * Holds the "count" jump parameter; stays empty when the caller passes none, which keeps the
     * deposit row visible.
     */
    private String count = "";
    /**
     * Becomes true only after a successful reply whose idcard_status is "1". It is false until the
     * first reply arrives, so an early tap on the shop or deposit row only shows the toast.
     */
    private boolean isClick = false;
    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        // count is read only when the caller supplied it. A value of "1" hides the deposit row,
        // and no code here shows it again.
        if(paramer.get("count") != null){
            count = paramer.getString("count");
        }
        if(count.equals("1")){
            rlUnpaid.setVisibility(View.GONE);
        }
        // The null check keeps part at its empty default when the user info has no such entry.
        if(application.getUserInfo().get("part") != null){
            part = application.getUserInfo().get("part");
        }
        // The blank message shows only the spinner. It is dismissed when the response arrives, on
        // success and on failure.
        WaitDialog.show(me, " ");
        initHttp();
    }

    @Override
    public void setEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so changes made in ShoppingInfoAty or PayPledgeAty appear
        // when the user returns.
        initHttp();

    }

    void initHttp(){
        HttpRequest.POST(me,
                "https://www.backend.example/index.php/Api/Member/personal",
                new Parameter()
                        .add("token" , token)
                        .add("is_foreman" , "1"),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if(error == null){
                            WaitDialog.dismiss();
                            // The reply is first read as a flat key/value map only to check code.
                            // If the map is null or has no code, the callback returns silently and
                            // the labels keep their previous text.
                            Map<String, String> stringStringMap = JSONUtils.parseKeyAndValueToMap(response);
                            if(stringStringMap == null){
                                return;
                            }
                            if(stringStringMap.get("code") == null){
                                return;
                            }
                            if(stringStringMap.get("code").equals("1")){
                                // On code "1" the whole reply is parsed again with
                                // NullStringEmptyTypeAdapterFactory registered, this time into the
                                // typed bean.
                                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory()).create();
                                MyInfoBean myInfoBean = gson.fromJson(response, MyInfoBean.class);
                                // Shop status 0, 2 and 3 use the theme color and 1 uses
                                // text_black3. Any other value leaves the label's text and color
                                // unchanged.
                                if(myInfoBean.getData().getShop_status() == 0){
                                    tvNotPerfect.setText("未完善");
                                    tvNotPerfect.setTextColor(getResources().getColor(R.color.theme));
                                }else if(myInfoBean.getData().getShop_status() == 1){
                                    tvNotPerfect.setText("已完善");
                                    tvNotPerfect.setTextColor(getResources().getColor(R.color.text_black3));
                                }else if(myInfoBean.getData().getShop_status() == 2){
                                    tvNotPerfect.setText("待审核");
                                    tvNotPerfect.setTextColor(getResources().getColor(R.color.theme));
                                }else if(myInfoBean.getData().getShop_status() == 3){
                                    tvNotPerfect.setText("审核失败");
                                    tvNotPerfect.setTextColor(getResources().getColor(R.color.theme));
                                }
                                // Deposit status 0 sets the pending-choice text that the deposit
                                // row checks before opening PayPledgeAty. Status 1 changes only
                                // the text, so the color stays as before.
                                if(myInfoBean.getData().getDeposit_status() == 0){
                                    tvUnpaid.setText("待选择");
                                    tvUnpaid.setTextColor(getResources().getColor(R.color.theme));
                                }else if(myInfoBean.getData().getDeposit_status() == 1){
                                    tvUnpaid.setText("已选择");
                                }
                                // isClick follows the ID card status on every reply, so a later
                                // reply with any value but "1" blocks the two rows again.
                                if(myInfoBean.getData().getIdcard_status().equals("1")){
                                    isClick = true;
                                }else {
                                    isClick = false;
                                }
                                // The fans and collection counts come from the bean as strings and
                                // are shown without conversion.
                                tvFansNum.setText(myInfoBean.getData().getFans());
                                tvShoucangNum.setText(myInfoBean.getData().getCollect());
                            }else {
                                // For a non-success code, the server's message is shown as the
                                // toast.
                                toast(stringStringMap.get("message"));
                            }
                        }else {
                            WaitDialog.dismiss();
                            toast("请求失败");
                            Log.e("请求失败", error.toString());
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields and click handlers to this activity's views; initViews also calls
        // ButterKnife.bind.
        ButterKnife.bind(this);
    }

    /**
     * Back closes the screen. The shop and deposit rows need isClick, and the remaining four rows
     * need a login.
     */
    @OnClick({R.id.iv_back, R.id.rl_not_perfect, R.id.rl_unpaid, R.id.rl_zuopin, R.id.rl_discont, R.id.rl_fans, R.id.rl_shoucang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_not_perfect:
                if(!isClick){
                    toast("实名认证未完成！");
                    return;
                }
                jump(ShoppingInfoAty.class, new OnResponseListener() {
                    @Override
                    public void OnResponse(JumpParameter jumpParameter) {
                        // A "success" result from ShoppingInfoAty marks the shop as pending review
                        // at once, without waiting for the next fetch. A null result changes
                        // nothing.
                        if(jumpParameter != null && jumpParameter.getString("success").equals("success")){
                            tvNotPerfect.setText("待审核");
                            tvNotPerfect.setTextColor(getResources().getColor(R.color.theme));
                        }
                    }
                });
                break;
            case R.id.rl_unpaid:
                if(!isClick){
                    toast("实名认证未完成！");
                    return;
                }
                // PayPledgeAty opens only while the label shows the pending-choice text set for
                // deposit status 0. For any other text the tap does nothing.
                if(tvUnpaid.getText().toString().trim().equals("待选择")){
                    jump(PayPledgeAty.class);
                }
                break;
            case R.id.rl_zuopin:
                // A user who is not logged in is sent to LoginAty instead; the discount, fans and
                // collection rows below do the same.
                if(!Config.isLogin()){
                    jump(LoginAty.class);
                    return;
                }
                jump(WorksAty.class);
                break;
            case R.id.rl_discont:
                if(!Config.isLogin()){
                    jump(LoginAty.class);
                    return;
                }
                jump(FavorableManagementAddAty.class);
                break;
            case R.id.rl_fans:
                if(!Config.isLogin()){
                    jump(LoginAty.class);
                    return;
                }
                jump(MyFansAty.class);
                break;
            case R.id.rl_shoucang:
                if(!Config.isLogin()){
                    jump(LoginAty.class);
                    return;
                }
                jump(MyCollectionAty.class);
                break;
        }
    }
}
