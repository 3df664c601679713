/*
 * A screen where the user types a complaint and posts it to the server. Tapping back closes the
 * screen. Tapping submit trims the text, rejects empty input with a toast, and posts the base
 * screen's token together with the content. On a success code it toasts the server's message and
 * closes. On any other code it only shows the message, so the user can edit and send again.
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
import alsavo.com.decoratemaster.base.BaseAty;

@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
@Layout(R.layout.aty_complaint)
public class ComplaintAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_edit)
    EditText mEtEdit;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Holds the trimmed text of the latest submit tap and is overwritten on every tap.
     */
    private String content = "";
    @Override
    public void initViews() {
        super.initViews();
        // Fills mIvBack, mEtEdit and mTvSubmit and routes their taps to onViewClicked; until this
        // runs those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas(JumpParameter paramer) {

    }

    @Override
    public void setEvents() {

    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // Trimming makes whitespace-only input count as empty, so "   " becomes "" and is
                // rejected before any request is made.
                content = mEtEdit.getText().toString().trim();
                if (isEmpty(content)) {
                    toast("请输入投诉内容");
                    return;
                }
                HttpRequest.POST(me, "https://www.app.example/index.php/Api/Member/complain"
                        , new Parameter()
                                .add("token", token)
                                .add("content", content)
                        , new ResponseListener() {
                            @Override
                            public void onResponse(String response, Exception error) {
                                // When the request fails, no toast or message is shown and the
                                // screen stays as it was.
                                if (error == null) {
                                    Log.e("addCoupon", response);
                                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                    // The response must carry a "code" key; the screen closes only
                                    // when it equals SuccessCode.
                                    if (map.get("code").equals(SuccessCode)) {
                                        toast(map.get("message"));
                                        finish();
                                    } else {
                                        // The screen stays open so the same text can be corrected
                                        // and sent again.
                                        toast(map.get("message"));
                                    }
                                }
                            }
                        });
                break;
        }
    }
}
