package alsavo.com.decoratemaster.wxapi;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付
 * Runs the Alipay pay task for an order string off the main thread, then calls the callback on the
 * main thread: "9000" paid (onComplete), "8000" / "6004" outcome still being processed or unknown
 * (onProcessing), anything else failed or cancelled (onFailure).
 */
public class AliPay {

    private static final String TAG = "AliPay";

    private final String payString;
    private final AliPayCallBack callBack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AliPay(String payString, AliPayCallBack callBack) {
        this.payString = payString;
        this.callBack = callBack;
    }

    public void pay() {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                String status;
                try {
                    // No Activity reaches this class: the pay task runs without one.
                    Map<String, String> result = new PayTask(null).payV2(payString, true);
                    Log.d(TAG, "pay result: " + result);
                    status = result == null ? null : result.get("resultStatus");
                } catch (RuntimeException e) {
                    Log.e(TAG, "pay failed", e);
                    status = null;
                }
                final String resultStatus = status;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(resultStatus);
                    }
                });
            }
        }, "AliPay");
        worker.start();
    }

    private void deliver(String resultStatus) {
        if (callBack == null) {
            return;
        }
        if ("9000".equals(resultStatus)) {
            callBack.onComplete();
        } else if ("8000".equals(resultStatus) || "6004".equals(resultStatus)) {
            callBack.onProcessing();
        } else {
            callBack.onFailure();
        }
    }
}
