/*
 * Receives WeChat Pay results: initViews creates the WeChat API and hands it the launching intent,
 * and onNewIntent does the same for later intents, so results reach onResp. For payment-type
 * responses it broadcasts success within the app, shows a toast and then finishes.
 */
package alsavo.com.decoratemaster.wxapi;

import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.util.JumpParameter;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import alsavo.com.decoratemaster.MainAty;
import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.base.BaseAty;

/** 微信支付回调Activity */
@Layout(R.layout.aty_base)
public class WXPayEntryActivity extends BaseAty implements IWXAPIEventHandler {

	private static final String TAG = "微信支付回调Activity";
	
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	@Override
	public void initViews() {
		super.initViews();
		// api is set here, and onNewIntent relies on it already being set.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void initDatas(JumpParameter paramer) {

	}

	@Override
	public void setEvents() {

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent keeps getIntent() in step with the latest WeChat callback.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}
	
    @Override
	public void onResp(BaseResp resp) {
		int code = resp.errCode;
		log("========aaaaaaaaaaaaaaaaaaaa===========支付成功=============================="+code);
		// 5 为支付结果类型
		if(resp.getType()==5){
			// On success it sends a "wx_pay" broadcast limited to this app's package, with errCode
			// "0", then jumps to MainAty.
			if (code == BaseResp.ErrCode.ERR_OK) {
				Intent intent = new Intent();
				intent.setAction("wx_pay");
				intent.setPackage(getPackageName());
				intent.putExtra("errCode", "0");
				sendBroadcast(intent);
				toast("支付成功");
				log("==========aaaaaaaaaaaaaaaaaaaa=========支付成功====");
				jump(MainAty.class);
			}else if(code == -1){
				toast("支付失败");
				log("==========aaaaaaaaaaaaaaaaaaaa=========支付失败====");
			}else if(code == -2){
				toast("支付取消");
				log("==========aaaaaaaaaaaaaaaaaaaa=========支付取消====");
			}
			// Finishes after every payment response, including codes other than 0, -1 and -2,
			// which get no toast.
			finish();
		}
	}

}
