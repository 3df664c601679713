/*
 * Shows one of three review states, chosen by the "dai" string the page is opened with. Each state
 * sets the title, state and explanation texts. The resubmit button is visible only for a failed
 * shop review. Any value other than "shoperror" or "daiIdCard", including none at all, falls
 * through to the general under-review text.
 */
package alsavo.com.decoratemaster.aty;

import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.util.JumpParameter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.aty.my.ShoppingInfoAty;
import alsavo.com.decoratemaster.base.BaseAty;

/**
 * 审核状态: opened from the home steps with "dai" = "dai" (under review), "daiIdCard" (identity
 * under review) or "shoperror" (the shop failed review). A failed shop can be submitted again in
 * ShoppingInfoAty; the caller then hears "dai" = "shop".
 */
@Layout(R.layout.aty_audit_failure)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class AuditFailureAty extends BaseAty {

    private ImageView ivBack;
    private TextView tvCenter;
    private TextView tvState;
    private TextView tvContent;
    private TextView tvSubmit;

    /**
     * Starts as an empty string so the switch below never receives null, which would throw; empty
     * selects the default case.
     */
    private String dai = "";

    @Override
    public void initViews() {
        super.initViews();
        ivBack = findViewById(R.id.iv_back);
        tvCenter = findViewById(R.id.tv_center);
        tvState = findViewById(R.id.tv_state);
        tvContent = findViewById(R.id.tv_content);
        tvSubmit = findViewById(R.id.tv_submit);
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        // Both checks are needed: a null paramer or a missing key leaves dai at its default.
        if (paramer != null && paramer.getString("dai") != null) {
            dai = paramer.getString("dai");
        }
        // For example, "daiIdCard" shows 等待审核 with the identity text and hides the button, while
        // an unknown value such as "x" lands on default.
        switch (dai) {
            case "shoperror":
                tvCenter.setText("审核失败");
                tvState.setText("店铺审核失败");
                tvContent.setText("您提交的店铺信息未通过审核，请修改后重新提交");
                tvSubmit.setVisibility(View.VISIBLE);
                break;
            case "daiIdCard":
                tvCenter.setText("等待审核");
                tvState.setText("实名认证审核中");
                tvContent.setText("您的实名认证资料正在审核中，审核通过后即可接单，请耐心等待");
                // Each case sets visibility explicitly, so the result doesn't depend on the
                // layout's own default for the button.
                tvSubmit.setVisibility(View.GONE);
                break;
            default:
                tvCenter.setText("等待审核");
                tvState.setText("资料审核中");
                tvContent.setText("您提交的资料正在审核中，请耐心等待审核结果");
                tvSubmit.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setEvents() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //重新提交店铺信息
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shop form is started first, the reply is set before finish so it is in place
                // when this page closes, and this page then leaves the stack.
                jump(ShoppingInfoAty.class);
                setResponse(new JumpParameter().put("dai", "shop"));
                finish();
            }
        });
    }
}
