/*
 * Confirmation dialog on the shared dialog_login_out layout. A string type code picks the prompt
 * and, for some codes, the button labels. onCreate sets the texts from type and then wires both
 * buttons. Every click dismisses the dialog, and only tv_sure reports back, so a cancel produces
 * no callback.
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
 * 确认弹框，提示文字按 type 切换
 */

public class LoginOutDialog extends Dialog implements View.OnClickListener {

    private SignListener signListener;
    private Context context;
    /**
     * type must be non-null, because onCreate calls equals on it directly.
     */
    private String type = "1";

    public LoginOutDialog(@NonNull Context context, String type, @NonNull SignListener signListener) {
        super(context, R.style.dialog_style);
        this.signListener = signListener;
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_out);
        // Prompts by code: "1" delete, "2" cancel order, "3" finish now, "4" resubmit after failed
        // review, "5" remove shop type, "0" share stage results, "6" confirm exit, "7" completion,
        // "8" accept order, "9" delete order, "10" agree to refund. Codes 5, 0, 7, 8 and 9 also
        // relabel both buttons. Any other code keeps the layout's texts.
        if (type.equals("1")) {
            ((TextView) findViewById(R.id.tv_dialog_relieve)).setText("确认删除?");
        }else if (type.equals("2")){
            ((TextView) findViewById(R.id.tv_dialog_relieve)).setText("确认取消订单?");
        }else if (type.equals("3")){
            ((TextView) findViewById(R.id.tv_dialog_relieve)).setText("确认立即完成?");
        }else if (type.equals("5")){
            ((TextView) findViewById(R.id.tv_dialog_relieve)).setText("店铺类型取出后不能接单，您确认要取出吗?");
            ((TextView) findViewById(R.id.tv_cancel)).setText("再想想");
            ((TextView) findViewById(R.id.tv_sure)).setText("取出");
        }else if (type.equals("0")){
            ((TextView) findViewById(R.id.tv_dialog_relieve)).setText("该阶段施工结束，是否晒一晒成果呢？");
            ((TextView) findViewById(R.id.tv_cancel)).setText("不用了");
            ((TextView) findViewById(R.id.tv_sure)).setText("立即晒成果");
        }else if (type.equals("4")){
            ((TextView) findViewById(R.id.tv_dialog_relieve)).setText("您的信息审核未通过，是否重新提交？");
        }else if (type.equals("6")){
            ((TextView) findViewById(R.id.tv_dialog_relieve)).setText("您是否确认退出?");
        }else if (type.equals("7")){
            ((TextView) findViewById(R.id.tv_dialog_relieve)).setText("是否竣工?");
            ((TextView) findViewById(R.id.tv_cancel)).setText("取消");
            ((TextView) findViewById(R.id.tv_sure)).setText("竣工");
        }else if (type.equals("8")){
            ((TextView) findViewById(R.id.tv_dialog_relieve)).setText("是否立即接单?");
            ((TextView) findViewById(R.id.tv_cancel)).setText("否");
            ((TextView) findViewById(R.id.tv_sure)).setText("接单");
        }else if (type.equals("9")){
            ((TextView) findViewById(R.id.tv_dialog_relieve)).setText("是否删除订单？");
            ((TextView) findViewById(R.id.tv_cancel)).setText("否");
            ((TextView) findViewById(R.id.tv_sure)).setText("删除");
        }else if (type.equals("10")){
            ((TextView) findViewById(R.id.tv_dialog_relieve)).setText("是否同意用戶的退款操作?");
        }



        // Listeners are attached for every type after the texts are set, so both buttons close the
        // dialog whatever the code.
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        //关闭弹框
        dismiss();
        switch (view.getId()) {

         case R.id.tv_sure:
            // The result is always 1; a call to sign itself means the user confirmed.
            signListener.sign(1);
            break;
     }
    }

    public interface SignListener {
        void sign(int result);
    }
}
