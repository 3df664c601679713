/*
 * Payment confirmation on the dialog_login_out layout. It shows a fixed pay prompt, the type
 * string as the amount, and cancel and pay labels. Each click dismisses the dialog, and only
 * tv_sure then calls sign(1).
 */
package alsavo.com.decoratemaster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import alsavo.com.decoratemaster.R;

/**
 * 支付确认弹框，type 为显示的金额
 */

public class TheShopDialog extends Dialog implements View.OnClickListener {

    private SignListener signListener;
    private Context context;
    private String type = "1";

    public TheShopDialog(@NonNull Context context, String type, @NonNull SignListener signListener) {
        super(context, R.style.dialog_style);
        this.signListener = signListener;
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_out);
        ((TextView) findViewById(R.id.tv_dialog_relieve)).setText("选择需支付");
        ((TextView) findViewById(R.id.tv_dialog_money)).setText("¥ " + type);
        ((TextView) findViewById(R.id.tv_cancel)).setText("取消");
        ((TextView) findViewById(R.id.tv_sure)).setText("支付");

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        //关闭弹框
        dismiss();
        // tv_cancel has no case, so cancelling only dismisses and the caller gets no callback.
        switch (view.getId()) {

            case R.id.tv_sure:
                signListener.sign(1);
                break;
        }
    }

    public interface SignListener {
        void sign(int result);
    }
}
