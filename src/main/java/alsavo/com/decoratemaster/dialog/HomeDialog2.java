/*
 * Home-screen popup built from dialog_home2; its only wired control is iv_close, and any click on
 * it dismisses the dialog.
 */
package alsavo.com.decoratemaster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import alsavo.com.decoratemaster.R;

/**
 * 首页弹框
 */

public class HomeDialog2 extends Dialog implements View.OnClickListener {

    private SignListener signListener;
    private Context context;

    public HomeDialog2(@NonNull Context context,@NonNull SignListener signListener) {
        // R.style.dialog_style supplies the window theme, the same one the other dialogs here use.
        super(context, R.style.dialog_style);
        this.signListener = signListener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home2);

        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // dismiss runs for every click before the switch, which is why the iv_close case needs no
        // body.
        dismiss();
        switch (view.getId()) {
            case R.id.iv_close:

                break;
        }
    }

    public interface SignListener {
        void sign();
    }
}
