/*
 * Lets the user type a site address, prefilled from the "address" the page is opened with. On
 * confirm, the trimmed text goes back to the opener under the same key. Back closes the page
 * without a reply, and an empty entry is refused with a toast while the page stays open.
 */
package alsavo.com.decoratemaster.aty;

import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.util.JumpParameter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.base.BaseAty;

/**
 * 工地地址: enter or change the site address (starting from "address"), answered as "address".
 */
@Layout(R.layout.aty_work_place)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class WorkPlaceAty extends BaseAty {

    private ImageView ivBack;
    private EditText etAddress;
    private TextView tvSure;

    @Override
    public void initViews() {
        super.initViews();
        ivBack = findViewById(R.id.iv_back);
        etAddress = findViewById(R.id.et_address);
        tvSure = findViewById(R.id.tv_sure);
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        if (paramer != null && paramer.getString("address") != null) {
            etAddress.setText(paramer.getString("address"));
            // Moves the cursor after the prefilled text so typing continues it rather than
            // starting at the front.
            etAddress.setSelection(etAddress.getText().length());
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
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means an entry of only spaces counts as empty and is refused.
                String address = etAddress.getText().toString().trim();
                if (isEmpty(address)) {
                    toast("请输入工地地址");
                    return;
                }
                // The reply is set before finish so it travels with the close; the opener receives
                // the trimmed text, not the raw input.
                setResponse(new JumpParameter().put("address", address));
                finish();
            }
        });
    }
}
