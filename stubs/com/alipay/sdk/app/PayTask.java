// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (no registry serves it): billing answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs an Alipay payment for an order string and answers its outcome. Nobody can pay here: every
 * payment ends as cancelled by the user (resultStatus "6001"). Like the real one, call it off the
 * main thread.
 */
public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** The outcome: "resultStatus", "result" and "memo". */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
