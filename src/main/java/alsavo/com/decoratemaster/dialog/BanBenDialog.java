/*
 * Version-upgrade dialog showing a fixed heading and the beizhu text given to the constructor.
 * Either button dismisses it, and only tv_sure then calls SignListener.sign.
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
 * 版本升级弹框
 */

public class BanBenDialog extends Dialog implements View.OnClickListener {

    private SignListener signListener;
    private Context context;
    private String banben,beizhu;

    public BanBenDialog(@NonNull Context context, String banben,String beizhu,@NonNull SignListener signListener) {
        super(context, R.style.dialog_style);
        this.signListener = signListener;
        this.context = context;
        this.banben = banben;
        this.beizhu = beizhu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The findViewById lookups below need the content view set first, so they must stay after
        // this call.
        setContentView(R.layout.dialog_banben);

        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        ((TextView) findViewById(R.id.banben)).setText("版本升级");

        ((TextView) findViewById(R.id.tv_beizhu)).setText(beizhu);

    }

    @Override
    public void onClick(View view) {
        // dismiss runs before the switch, so the dialog is already closing when sign is called;
        // tv_cancel only dismisses.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_sure:
                signListener.sign();
                break;
        }
    }

    public interface SignListener {
        void sign();
    }
}
