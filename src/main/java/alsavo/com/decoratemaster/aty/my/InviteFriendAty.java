/*
 * Shows the user's invite code and links to the rule page, the invite record list and the share
 * screen. initDatas asks the shareCode endpoint once for the code, with the token as its only
 * parameter. All navigation runs through the one click handler.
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

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.aty.WebViewAty;
import alsavo.com.decoratemaster.base.BaseAty;

@Layout(R.layout.aty_invite_friend)
@NavigationBarBackgroundColor(r = 0x00, g = 0x00, b = 0x00, a = 0xff)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
public class InviteFriendAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_invite_code_num)
    TextView mTvInviteCodeNum;
    @BindView(R.id.tv_invite_record)
    TextView mTvInviteRecord;
    @BindView(R.id.tv_link_friend)
    TextView mTvLinkFriend;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        HttpRequest.POST(me, "https://www.backend.example/index.php/Api/Share/shareCode", new Parameter()
                .add("token", token), new ResponseListener() {
            @Override
            public void onResponse(String ret, Exception e) {
                if (e == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(ret);
                    // An unparsable reply, or one with no code, leaves the code text as it is,
                    // without a message.
                    if (map == null) return;
                    if (map.get("code") == null) return;
                    if (map.get("code").equals("1")) {
                        // The data field holds a JSON object of its own, which is parsed into a
                        // second map to read invite_code.
                        Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        mTvInviteCodeNum.setText(data.get("invite_code"));
                    } else {
                        // A code other than "1" shows the server's message.
                        toast(map.get("message"));
                    }
                } else {
                    // A network error shows a fixed toast and logs the exception.
                    toast("请求失败");
                    Log.e("请求失败", e.toString());
                }
            }
        });
    }

    /**
     * No listeners are set here; every click goes through onViewClicked.
     */
    @Override
    public void setEvents() {

    }

    /**
     * An id with no case below does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_invite_code_num, R.id.tv_link_friend, R.id.tv_invite_record, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rule:
                // Opens the web page screen with only a title parameter.
                jump(WebViewAty.class, new JumpParameter().put("title", "活动规则"));
                break;
            case R.id.tv_invite_record:
                jump(InviteFriendRecordAty.class);
                break;
            case R.id.tv_link_friend:
                jump(ShareAty.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
