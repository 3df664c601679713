/*
 * Collects a bank card and binds it to the member. initDatas fetches the bank list quietly into
 * bankList; tapping the bank row either opens the picker from that list or, when it is still
 * empty, fetches again and opens the picker once the reply arrives. Picking a bank stores its id
 * in bank_id and shows its name. Submit checks bank, holder name and card number in that order,
 * then posts them with the token and closes the screen on a success code.
 */
package alsavo.com.decoratemaster.aty.my;

import administrator.example.com.framing.HttpRequest;
import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.listener.ResponseListener;
import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.Parameter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.dialog.v2.WaitDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;

/**
 * 添加银行卡: the bank (from Bank/bankClassfy), the holder and the card number, bound with
 * Bank/bindBank; WithDrawmoneyMethodAty lists the card when this screen closes.
 */
@Layout(R.layout.aty_bind_bank_card)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class BindBankCardAty extends BaseAty {

    private ImageView ivBack;
    private RelativeLayout rlBank;
    private TextView tvBank;
    private EditText etName;
    private EditText etCardNum;
    private TextView tvSubmit;

    /**
     * Bank entries parsed from the reply, each a map read here by its "id" and "name" keys; the
     * picker's row index is an index into this list.
     */
    private List<Map<String, String>> bankList;
    /**
     * Id of the picked bank; "" until a bank is chosen in the picker, which submit rejects.
     */
    private String bank_id = "";

    @Override
    public void initViews() {
        super.initViews();
        ivBack = findViewById(R.id.iv_back);
        rlBank = findViewById(R.id.rl_bank);
        tvBank = findViewById(R.id.tv_bank);
        etName = findViewById(R.id.et_name);
        etCardNum = findViewById(R.id.et_card_num);
        tvSubmit = findViewById(R.id.tv_submit);
        bankList = new ArrayList<>();
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        // false: the list is only cached here, and no picker opens when it arrives.
        initBankHttp(false);
    }

    /*获取银行列表*/
    void initBankHttp(final boolean show) {
        // show is true only when the row was tapped with an empty list, so the picker then opens
        // by itself after the fetch; this request shows no wait dialog, and a failure only toasts.
        HttpRequest.POST(me, "https://www.shop-api.example/index.php/Api/Bank/bankClassfy", new Parameter()
                .add("token", token), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map == null || map.get("code") == null) {
                        return;
                    }
                    if (map.get("code").equals("1")) {
                        // Cleared first so a second fetch replaces the entries rather than
                        // appending to them.
                        bankList.clear();
                        bankList.addAll(JSONUtils.parseKeyAndValueToMapList(map.get("data")));
                        if (show) {
                            showBanks();
                        }
                    } else {
                        toast(map.get("message"));
                    }
                } else {
                    toast("请求失败");
                    Log.e("请求失败", error.toString());
                }
            }
        });
    }

    /*选择银行*/
    private void showBanks() {
        // An empty list, even right after a fetch, shows a message instead of an empty dialog.
        if (bankList.size() == 0) {
            toast("暂无可选银行");
            return;
        }
        // names is built in bankList order, so the dialog's which index points at the same entry:
        // tapping the third name reads bankList.get(2).
        String[] names = new String[bankList.size()];
        for (int i = 0; i < bankList.size(); i++) {
            names[i] = bankList.get(i).get("name");
        }
        new AlertDialog.Builder(me)
                .setTitle("选择银行")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bank_id = bankList.get(which).get("id");
                        tvBank.setText(bankList.get(which).get("name"));
                        // The row's text switches to the dark text colour once a bank is set.
                        tvBank.setTextColor(getResources().getColor(R.color.text_black3));
                    }
                })
                .show();
    }

    @Override
    public void setEvents() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rlBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before any fetch has filled the list fetches again and lets the reply open
                // the picker.
                if (bankList.size() == 0) {
                    initBankHttp(true);
                } else {
                    showBanks();
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEmpty(bank_id)) {
                    toast("请选择银行");
                    return;
                }
                // Name and number are trimmed, so input made only of spaces counts as empty; the
                // first missing field stops the submit with its own message.
                String name = etName.getText().toString().trim();
                if (isEmpty(name)) {
                    toast("请输入持卡人姓名");
                    return;
                }
                String bank_num = etCardNum.getText().toString().trim();
                if (isEmpty(bank_num)) {
                    toast("请输入银行卡号");
                    return;
                }
                WaitDialog.show(me, " ");
                HttpRequest.POST(me, "https://www.shop-api.example/index.php/Api/Bank/bindBank", new Parameter()
                        .add("token", token)
                        .add("bank_id", bank_id)
                        .add("realname", name)
                        .add("bank_num", bank_num), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        WaitDialog.dismiss();
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map == null || map.get("code") == null) {
                                return;
                            }
                            if (map.get("code").equals("1")) {
                                toast(map.get("message"));
                                // On success the server's message is shown and the screen closes
                                // without setting a response.
                                finish();
                            } else {
                                toast(map.get("message"));
                            }
                        } else {
                            toast("请求失败");
                            Log.e("请求失败", error.toString());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the wait dialog if the screen is destroyed while the bind request is pending.
        WaitDialog.dismiss();
    }
}
