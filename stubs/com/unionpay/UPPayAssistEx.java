// Stand-in for the UnionPay payment control's com.unionpay.UPPayAssistEx (no registry serves it): billing answers unpaid.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

/**
 * Starts the payment control for a transaction number. The control (the stand-in's
 * {@link PayActivity}) is started for a result, and the calling Activity's onActivityResult gets
 * its answer: extras "pay_result" ("success" / "fail" / "cancel") and, on success, "result_data".
 */
public class UPPayAssistEx {

    /** The request code the payment control's answer comes back with. */
    public static final int REQUEST_CODE = 10;

    public static final int PLUGIN_VALID = 0;

    private UPPayAssistEx() {
    }

    /**
     * @param spId        service provider id (may be null)
     * @param sysProvider system provider (may be null)
     * @param tn          the transaction number from the merchant's server
     * @param mode        "00" production, "01" test
     */
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(PayActivity.EXTRA_SP_ID, spId);
        intent.putExtra(PayActivity.EXTRA_SYS_PROVIDER, sysProvider);
        intent.putExtra(PayActivity.EXTRA_TN, tn);
        intent.putExtra(PayActivity.EXTRA_MODE, mode);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return PLUGIN_VALID;
    }
}
