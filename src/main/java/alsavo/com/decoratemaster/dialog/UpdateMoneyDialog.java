/*
 * Shows a dialog that displays a current amount and asks for a new one. The current amount is
 * passed to the constructor and shown when the dialog is created. The confirm button checks the
 * typed amount: empty, non-numeric and non-positive input only shows a toast and leaves the dialog
 * open. Only a valid amount reaches the SignListener, after which the dialog closes; cancel just
 * closes it.
 */
package alsavo.com.decoratemaster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.kongzue.dialog.v2.WaitDialog;

import alsavo.com.decoratemaster.R;

/**
 * 更新金额
 */
public class UpdateMoneyDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Amount passed to the constructor, shown read-only in tv_yuan_num.
     */
    private String yuanMoney;
    /**
     * Trimmed text the user confirmed, set just before the listener is called.
     */
    private String xianMoney;

    /**
     * The listener must be non-null, because confirm calls it without a check.
     */
    public UpdateMoneyDialog(@NonNull Context context, String money, @NonNull SignListener listener) {
        super(context, R.style.dialog_style);
        this.signListener = listener;
        this.context = context;
        yuanMoney = money;
    }

    private SignListener signListener;     //确认金额后的回调


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_money);
        TextView tvYuanNum = findViewById(R.id.tv_yuan_num);
        // String.valueOf on a null amount would show the text "null" instead of failing.
        tvYuanNum.setText(String.valueOf(yuanMoney));
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //取消
            case R.id.tv_cancel:
                dismiss();
                break;
            //确定
            case R.id.tv_sure:
                // Whitespace-only input trims to "" and is handled as empty here, before the
                // numeric check runs.
                if (((EditText) findViewById(R.id.et_xian_money)).getText().toString().trim().equals("")) {
                    WaitDialog.dismiss();
                    Toast.makeText(context, "请输入金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Text that is no number (such as a lone "."), zero and negative amounts are refused
                // and the dialog stays open for another try.
                if (!((EditText) findViewById(R.id.et_xian_money)).getText().toString().trim().matches("\\d+\\.?\\d*|\\.\\d+")
                        || Double.parseDouble(((EditText) findViewById(R.id.et_xian_money)).getText().toString().trim()) <= 0) {
                    WaitDialog.dismiss();
                    Toast.makeText(context, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The trimmed text is passed as typed, so " 12.50 " reaches the listener as
                // "12.50", not as a parsed number.
                xianMoney = ((EditText) findViewById(R.id.et_xian_money)).getText().toString().trim();
                // The listener runs before dismiss, so it sees the dialog still showing.
                signListener.sign(xianMoney);
                dismiss();
                break;
        }
    }

    //成功接口回调
    public interface SignListener {
        /**
         * Receives the validated amount as a string of digits with at most one dot.
         */
        void sign(String xianMoney);
    }

}
