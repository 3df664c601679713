package alsavo.com.decoratemaster.wxapi;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 * Builds the WeChat pay request from the prepay fields the server returned and sends it to the
 * WeChat app through the WeChat SDK. WeChat answers in WXPayEntryActivity.
 */
public class GetPrepayIdTask {

    private static final String TAG = "GetPrepayIdTask";

    private final Context context;
    private final String sign;
    private final String appid;
    private final String nonceStr;
    private final String packageValue;
    private final String timeStamp;
    private final String prepayId;
    private final String mchId;
    private final String extData;

    public GetPrepayIdTask(Context context, String sign, String appid, String nonceStr, String packageValue,
                           String timeStamp, String prepayId, String mchId, String extData) {
        this.context = context;
        this.sign = sign;
        this.appid = appid;
        this.nonceStr = nonceStr;
        this.packageValue = packageValue;
        this.timeStamp = timeStamp;
        this.prepayId = prepayId;
        this.mchId = mchId;
        this.extData = extData;
    }

    /** The pay request this task sends. */
    private PayReq buildRequest() {
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = mchId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        req.extData = extData;
        return req;
    }

    /**
     * Sends the pay request. Returns whether WeChat took it; without WeChat installed the user is
     * told so and nothing is sent.
     */
    public boolean execute() {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
            if (!api.isWXAppInstalled()) {
                Toast.makeText(context, "请安装微信", Toast.LENGTH_SHORT).show();
                return false;
            }
            api.registerApp(appid);
            boolean sent = api.sendReq(buildRequest());
            Log.d(TAG, "sendReq: " + sent);
            return sent;
        } catch (RuntimeException e) {
            Log.e(TAG, "WeChat pay request failed", e);
            return false;
        }
    }
}
