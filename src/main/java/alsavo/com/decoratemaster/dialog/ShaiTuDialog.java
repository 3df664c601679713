/*
 * Asks, on the dialog_login_out layout, whether to share the results of a finished construction
 * stage, and reports both answers. Type "0" sets the prompt and button labels; any other type
 * keeps the layout's defaults. Each click dismisses, then tv_cancel calls sign(2) and tv_sure
 * calls sign(1).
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
 * 晒成果确认弹框
 */

public class ShaiTuDialog extends Dialog implements View.OnClickListener {

    private SignListener signListener;
    private Context context;
    private String type = "1";

    public ShaiTuDialog(@NonNull Context context, String type, @NonNull SignListener signListener) {
        super(context, R.style.dialog_style);
        this.signListener = signListener;
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_out);
        // type must be non-null, since equals is called on it.
        if (type.equals("0")) {
            ((TextView) findViewById(R.id.tv_dialog_relieve)).setText("该阶段施工结束，是否晒一晒成果呢？");
            ((TextView) findViewById(R.id.tv_cancel)).setText("不用了");
            ((TextView) findViewById(R.id.tv_sure)).setText("立即晒成果");
        }


        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        //关闭弹框
        dismiss();
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancelling is reported too, so callers can tell 2 (declined) from 1 (accepted).
                // Closing with the back key calls neither.
                signListener.sign(2);
                break;
            case R.id.tv_sure:
                signListener.sign(1);
                break;
        }
    }

    public interface SignListener {
        void sign(int result);
    }
}
