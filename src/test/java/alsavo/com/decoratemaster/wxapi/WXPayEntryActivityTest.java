/*
 * Tests the WeChat pay result screen under Robolectric. Each case fakes WeChat's reply with a
 * PayResp sent through the SDK's MMessageActV2 channel, then builds the activity from the intent
 * that send started. The test then checks, through Robolectric's shadows, the toast, the
 * broadcast, the next started screen and whether the activity is finishing.
 */
package alsavo.com.decoratemaster.wxapi;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import alsavo.com.decoratemaster.AppTestCase;
import alsavo.com.decoratemaster.MainAty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WXPayEntryActivityTest extends AppTestCase {

    @Test
    public void weChatPayResponseIsAnnounced() {
        // errCode 0 means paid: a 支付成功 toast, a "wx_pay" broadcast carrying errCode "0", a start
        // of MainAty, and the screen finishing.
        WXPayEntryActivity paid = answer(0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // get(0) is only the pay broadcast because this is the first answer in the test.
        Intent broadcast = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("wx_pay 0", broadcast.getAction() + " " + broadcast.getStringExtra("errCode"));
        assertEquals(MainAty.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        assertTrue(paid.isFinishing());

        // -2 means cancelled: the screen finishes without starting another screen.
        WXPayEntryActivity cancelled = answer(-2);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cancelled).getNextStartedActivity());
        assertTrue(cancelled.isFinishing());
        // -1 means failed, and only its toast is checked.
        answer(-1);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    /** WeChat answers a pay request: it starts the entry screen with the response, as its SDK channel does. */
    private WXPayEntryActivity answer(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        // send must start the target screen, so getNextStartedActivity yields the intent with
        // WeChat's extras.
        assertTrue(MMessageActV2.send(app, args));
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }
}
