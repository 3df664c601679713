/*
 * Lets the user pick one of three payment channels for an order and start that payment. initViews
 * copies order_num and the caller's user flag into fields that every request reuses. onViewClicked
 * records the chosen channel in pay and, on the pay button, dispatches to aLiPayMoney, wxPayMoney
 * or unionPayMoney. Each of these posts the order to the server for channel-specific payment data
 * and hands it to the matching payment client. For aLiPayMoney and the pay_result path in
 * onActivityResult, a findPayResult request must confirm the payment before the screen returns
 * chenggong=1 to its caller and finishes.
 */
package alsavo.com.decoratemaster.aty.my;

import administrator.example.com.framing.HttpRequest;
import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.listener.ResponseListener;
import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.Parameter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v2.WaitDialog;
import com.unionpay.UPPayAssistEx;

import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.tools.NavigationBarUtil;
import alsavo.com.decoratemaster.wxapi.AliPay;
import alsavo.com.decoratemaster.wxapi.AliPayCallBack;
import alsavo.com.decoratemaster.wxapi.GetPrepayIdTask;

/********************************************
 * 功能说明: 选择支付方式
 *******************************************/
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
@Layout(R.layout.aty_select_payment_method)
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
public class SelectPaymentMethodAty extends BaseAty{

    @BindView(R.id.kongbai)
    TextView mKongbai;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.iv_balance)
    ImageView mIvBalance;
    @BindView(R.id.tv_alipay)
    TextView mTvAlipay;
    @BindView(R.id.iv_alipay)
    ImageView mIvAlipay;
    @BindView(R.id.tv_wchat)
    TextView mTvWchat;
    @BindView(R.id.iv_wchat)
    ImageView mIvWchat;
    @BindView(R.id.tv_unionpay)
    TextView mTvUnionpay;
    @BindView(R.id.iv_unionpay)
    ImageView mIvUnionpay;
    /**
     * Order number sent with every request; stays empty when the screen is opened without
     * parameters.
     */
    private String order_num = "";
    /**
     * Sent as "type" by the parameter requests: taken from the caller's pay_type for "user", fixed
     * to "1" for "notuser", otherwise left empty.
     */
    private String type = "";
    /**
     * "1" for "user", "2" for "notuser", empty otherwise. findPayResult receives type "1" only
     * when this is "1"; "2" and empty both become "2".
     */
    private String pay_type= "";
    /**
     * Selected channel: "1", "2" or "3". It starts as "1", so pressing pay before tapping any row
     * runs aLiPayMoney.
     */
    private String pay = "1";
    @Override
    public void initViews() {

        // Binding must come first, since onViewClicked changes the visibility of the bound check
        // icons.
        ButterKnife.bind(this);
        // Pads the content view only on devices that report a navigation bar.
        if (NavigationBarUtil.hasNavigationBar(this)){
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
        // Without launch parameters, order_num, type and pay_type keep their empty defaults.
        if (getParameter() !=null){
            order_num= getParameter().getString("order_num");
            // The two checks are independent. A "user" value other than "user" or "notuser" leaves
            // pay_type and type empty.
            if (getParameter().getString("user").equals("user")){
                pay_type= "1";
                type= getParameter().getString("pay_type");
            }
            if (getParameter().getString("user").equals("notuser")){
                pay_type= "2";
                type= "1";
            }

        }
    }

    /**
     * No data to load; all input is read in initViews.
     */
    @Override
    public void initDatas(JumpParameter paramer) {

    }

    @Override
    public void setEvents() {

    }

    /**
     * First asks the server for a pay string, then passes it to AliPay. On completion, a second
     * request asks findPayResult whether the server recorded the payment, and only a code of "1"
     * there counts as success.
     */
    private void aLiPayMoney(){
        HttpRequest.POST(me,"https://www.api.example/index.php/Api/Pay/getAlipayParam", new Parameter()
                .add("order_num", order_num)
                .add("type", type)
                .add("pay_type", pay_type),  new ResponseListener(){
            @Override
            public void onResponse(String response, Exception error) {
                // Closes any wait dialog as soon as a response arrives, whether or not the request
                // failed.
                WaitDialog.dismiss();

                if (error == null){

                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    // A response without a code ends the flow without any message.
                    if (map.get("code") == null){
                        return;
                    }
                    if (map.get("code").equals("1")){

                        // The "data" value is itself a JSON object, so it is parsed a second time
                        // to reach pay_string.
                        final Map<String,String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        new AliPay(data.get("pay_string"), new AliPayCallBack(){
                            @Override
                            public void onComplete() {
                                // Example: pay_type "1" gives typeS "1"; pay_type "2" or "" gives
                                // typeS "2".
                                String typeS;
                                if(pay_type.equals("1")){
                                    typeS = "1";
                                }else{
                                    typeS = "2";
                                }
                                HttpRequest.POST(me,"https://www.api.example/index.php/Api/Pay/findPayResult", new Parameter()
                                        .add("order_num", order_num)
                                        .add("type",typeS), new ResponseListener(){
                                    @Override
                                    public void onResponse(String response, Exception error) {
                                        WaitDialog.dismiss();
                                        if (error == null){

                                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                            if (map.get("code") == null){
                                                return;
                                            }
                                            if (map.get("code").equals("1")){
                                                toast("支付成功");
                                                // The caller learns of success only through
                                                // chenggong=1 in this response; the screen then
                                                // closes.
                                                setResponse(new JumpParameter().put("chenggong","1"));
                                                finish();
                                            }else{
                                                // A non-success answer is only logged, and the
                                                // screen stays open.
                                                Log.e("error",map.get("code")+map.get("message"));
                                            }
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onFailure() {
                                // Client-side failure shows a message and leaves the screen open
                                // so another channel can be tried.
                                toast("支付失败");
                            }

                            @Override
                            public void onProcessing() {

                            }
                        }).pay();
                    }else{
                        // The server's own message is shown when it refuses to build the pay
                        // string.
                        toast(map.get("message"));
                        Log.e("error",map.get("code")+map.get("message"));
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any wait dialog still showing so it does not remain after the activity is gone.
        WaitDialog.dismiss();
    }

    /**
     * Posts the same three fields to get signing data, then starts GetPrepayIdTask with sign,
     * appid, nonce_str, package, time_stamp, prepay_id, mch_id and an empty final argument. This
     * path makes no findPayResult request and sets no chenggong response.
     */
    private void wxPayMoney(){
        HttpRequest.POST(me, "https://www.api.example/index.php/Api/Pay/getWXParam", new Parameter()
                .add("order_num", order_num)
                .add("type", type)
                .add("pay_type", pay_type),  new ResponseListener(){
            @Override
            public void onResponse(String response, Exception error) {
                WaitDialog.dismiss();
                if (error == null){

                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map.get("code") == null){
                        return;
                    }
                    if (map.get("code").equals("1")){

                        Map<String,String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));

                        GetPrepayIdTask wxPay = new GetPrepayIdTask(me, data.get("sign"),
                                data.get("appid"), data.get("nonce_str"), data.get("package"),
                                data.get("time_stamp"), data.get("prepay_id"),data.get("mch_id"), "");
                        wxPay.execute();
                        // Finishes right after starting the task, so this screen reports nothing
                        // back for this channel.
                        finish();
                    }else{

                        Log.e("error",map.get("code")+map.get("message"));
                    }
                }
            }
        });
    }
    /**
     * Makes two chained requests: getUnion supplies pay_string, then getUnionType supplies the
     * mode suffix. Both send pay_type "2" whatever the pay_type field holds.
     */
    private void unionPayMoney(){
        HttpRequest.POST(me, "https://www.api.example/index.php/Api/Pay/getUnion", new Parameter()
                .add("order_num", order_num)
                .add("type", type)
                .add("pay_type", "2"),  new ResponseListener(){
            @Override
            public void onResponse(String response, Exception error) {
                // On a transport error this channel shows a toast, unlike the other two, and it
                // never dismisses the wait dialog.
                if (error != null) {
                    toast("请求失败");
                    Log.e("请求失败", error.toString());
                    return;
                }
                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                if (map.get("code") == null)
                    return;
                if (!map.get("code").equals("1")) {
                    toast(map.get("message"));
                    return;
                }
                // Declared final so the nested listener can read pay_string once the second
                // response arrives.
                final Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                HttpRequest.GET(me, "https://www.api.example/index.php/Api/GetList/getUnionType", new Parameter()
                        .add("order_num",order_num)
                        .add("type",type)
                        .add("pay_type","2"),  new ResponseListener(){

                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error== null){
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);

                            if (map == null)
                                return;

                            if (map.get("code") == null)
                                return;

                            if (map.get("code").equals("1")){
                                log("=======unionPayMoney========="+response);

                                // Parses the same response again to reach its nested "data"
                                // object.
                                Map<String,String> map1 = JSONUtils.parseKeyAndValueToMap(response);

                                Map<String, String> map2 = JSONUtils.parseKeyAndValueToMap(map1.get("data"));

                                // This local type hides the field of the same name inside this
                                // block.
                                String type=map2.get("type");

                                log("=============data.get(\"pay_string\")=========="+data.get("pay_string"));
                                // The mode argument is "0" followed by the server's type; for
                                // example, type "1" gives "01".
                                UPPayAssistEx.startPay(me,null,null,data.get("pay_string"),"0"+type);
                            }else{
                                toast(map.get("message"));
                            }
                        }else{
                            toast("请求失败");
                            Log.e("请求失败",error.toString());
                        }
                    }
                });
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A return with no Intent, such as a back press from another screen, is ignored.
        if (data == null) {
            return;
        }

        String msg = "";
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {

            // A "success" from the payment control counts only when result_data is present and the
            // server confirms it through findPayResult. Without result_data, nothing happens.
            if (data.hasExtra("result_data")) {
                data.getExtras().getString("result_data");

                // 结果result_data为成功时，去商户后台查询一下再展示成功
                String typeS;
                // Same mapping as in aLiPayMoney: only pay_type "1" sends "1".
                if(pay_type.equals("1")){
                    typeS = "1";
                }else{
                    typeS = "2";
                }

                HttpRequest.POST(me,"https://www.api.example/index.php/Api/Pay/findPayResult", new Parameter()
                        .add("order_num", order_num)
                        .add("type",typeS), new ResponseListener(){
                    @Override
                    public void onResponse(String response, Exception error) {
                        WaitDialog.dismiss();
                        if (error == null){

                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map.get("code") == null){
                                return;
                            }
                            if (map.get("code").equals("1")){
                                toast("支付成功");
                                setResponse(new JumpParameter().put("chenggong","1"));
                                finish();
                            }else{
                                Log.e("error",map.get("code")+map.get("message"));
                            }
                        }
                    }
                });
            }

        } else if (str.equalsIgnoreCase("fail")) {
            // "fail" and "cancel" each show their own message; any other value shows nothing.
            msg = " 支付失败！ ";
            toast(msg);
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = " 你已取消了本次订单的支付！ ";
            toast(msg);
        }
    }


    @OnClick({R.id.kongbai, R.id.rl_wx, R.id.rl_alipay, R.id.rl_yinlian, R.id.tv_zhi})
    public void onViewClicked(View view) {
        // Each channel row sets pay and shows only its own check icon. tv_zhi starts the channel
        // that pay names, and kongbai closes the screen.
        switch (view.getId()) {
            case R.id.kongbai:
                finish();
                break;
            case R.id.rl_wx:
                pay = "2";
                mIvAlipay.setVisibility(View.INVISIBLE);
                mIvWchat.setVisibility(View.VISIBLE);
                mIvUnionpay.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_alipay:
                pay = "1";
                mIvAlipay.setVisibility(View.VISIBLE);
                mIvWchat.setVisibility(View.INVISIBLE);
                mIvUnionpay.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_yinlian:
                pay = "3";
                mIvAlipay.setVisibility(View.INVISIBLE);
                mIvWchat.setVisibility(View.INVISIBLE);
                mIvUnionpay.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_zhi:
                if (pay.equals("1")){
                    aLiPayMoney();
                }else if (pay.equals("2")){
                    wxPayMoney();
                }else{
                    unionPayMoney();
                }

                break;
        }
    }
}
