/*
 * Takes a withdrawal amount and a payout method and submits them to the wallet encha endpoint. The
 * balance arrives through the "money" jump parameter. The method comes back from
 * WithDrawmoneyMethodAty, which fills bankid. Submit requires a non-empty amount and bankid. A
 * TextWatcher limits the amount to two decimal places, and a success code opens WithdrawSuccessAty
 * and closes this screen.
 */
package alsavo.com.decoratemaster.aty.my;

import administrator.example.com.framing.HttpRequest;
import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.listener.ResponseListener;
import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.OnResponseListener;
import administrator.example.com.framing.util.Parameter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.aty.home.CommonProblemAty;
import alsavo.com.decoratemaster.base.BaseAty;

/**
 * 提现
 */
@Layout(R.layout.aty_withdraw_money)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
public class WithDrawMoneyAty extends BaseAty {

    @BindView(R.id.et_money_num)
    EditText mEtMoneyNum;
    @BindView(R.id.tv_tixian_fangshi)
    TextView mTvTixianFangshi;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    /**
     * Holds the amount text last read from the balance view or the input; submit overwrites it
     * with the input just before sending.
     */
    private String banlance = "";
    /**
     * Empty until a method is picked; it is sent back to the method screen so that screen can know
     * the current choice, and it must be non-empty before submit.
     */
    private String bankid = "";

    @OnClick({R.id.tv_withdraw_money, R.id.tv_tixian_fangshi, R.id.iv_back, R.id.iv_kefu, R.id.tv_submit
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_money:
                //全部提现
                banlance = tvBalance.getText().toString().trim();
                if (isEmpty(banlance)) {
                    mEtMoneyNum.setText("0");
                } else {
                    mEtMoneyNum.setText(banlance);
                }
                // Moves the cursor to the end of the copied amount.
                mEtMoneyNum.setSelection(mEtMoneyNum.getText().length());
                break;
            case R.id.tv_tixian_fangshi:
                jump(WithDrawmoneyMethodAty.class, new JumpParameter().put("bankid", bankid), new OnResponseListener() {
                    @Override
                    public void OnResponse(JumpParameter jumpParameter) {
                        // A method is applied only when the returned parameter has both "bank_num"
                        // and "name"; e.g. a name "ICBC" with number "1234" shows "ICBC(1234)".
                        if (jumpParameter != null && jumpParameter.get("bank_num") != null && jumpParameter.get("name") != null) {
                            mTvTixianFangshi.setText(jumpParameter.get("name")
                                    .toString() + "(" + jumpParameter.get("bank_num") + ")");
                            // The "listid" value becomes the bank_id sent with the withdrawal.
                            bankid = jumpParameter.get("listid").toString();
                        }
                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_kefu:
                jump(CommonProblemAty.class);
                break;
            case R.id.tv_submit:

                // The raw input is sent as is; only the empty case is rejected, and the decimal
                // limit comes from the watcher.
                banlance = mEtMoneyNum.getText().toString();
                if (isEmpty(banlance)) {
                    toast("请输入提现金额");
                    return;
                }
                if (isEmpty(bankid)) {
                    toast("请选择提现方式");
                    return;
                }

                //发起申请
                HttpRequest.POST(me, "https://api.service.example/index.php/Api/Wallet/encha", new Parameter().add("token", token).add("balance", banlance).add("bank_id", bankid).add("member_type", "2"), new ResponseListener() {
                    @Override
                    public void onResponse(String s, Exception e) {
                        if (e == null) {
                            Log.e("encha", s);
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(s);
                            // SuccessCode comes from BaseAty; only that code counts as success,
                            // and any other code shows the server's message.
                            if (map.get("code").equals(SuccessCode)) {
                                toast(map.get("message"));
                                Log.e("提现状况", map.get("message"));
                                jump(WithdrawSuccessAty.class);
                                finish();
                            } else {
                                toast(map.get("message"));
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
    }


    @Override
    public void initDatas(JumpParameter parameter) {


        // The input is read before any balance is known, so banlance starts as the layout's
        // initial text.
        banlance = mEtMoneyNum.getText().toString();
        mEtMoneyNum.setSelection(mEtMoneyNum.getText().length());
        if (parameter != null) {
            // The balance text shows the "money" value passed in by the opening screen.
            tvBalance.setText(parameter.getString("money"));
        }

    }

    @Override
    public void setEvents() {
        mEtMoneyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");

                // Returns when there is no dot or the dot is first, so "5" and ".123" are left as
                // typed.
                if (posDot <= 0) return;
                // Each pass removes one character after the second decimal; "12.345" has posDot 2
                // and three decimals, so delete(5, 6) gives "12.34". The edit fires the watcher
                // again, which then finds two decimals and stops.
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//绑定ButterKnife
    }

}
