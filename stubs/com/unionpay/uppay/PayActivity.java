// Stand-in for the UnionPay payment control's screen (no registry serves it): answers unpaid.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The payment control. Nobody can pay here: it finishes at once, answering its caller with
 * "pay_result" = "cancel" (the user left the control without paying).
 */
public class PayActivity extends Activity {

    public static final String EXTRA_SP_ID = "spId";
    public static final String EXTRA_SYS_PROVIDER = "sysProvider";
    public static final String EXTRA_TN = "tn";
    public static final String EXTRA_MODE = "mode";

    public static final String RESULT_PAY_RESULT = "pay_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra(RESULT_PAY_RESULT, "cancel");
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
