/*
 * Shows a share sheet for the signed-in member. initDatas fetches the share title and content
 * while a wait dialog shows. A click on one of three targets picks the ShareSDK platform and
 * passes title, content, link and the app logo to ShareForApp. The Wechat and moments targets are
 * first checked for an installed client, but QQ is not. title, content and contenturl are set only
 * by a successful shareMember response, so a share made before it arrives, or after a failed one,
 * passes them as null.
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

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.kongzue.dialog.v2.WaitDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.share.ShareBeBackListener;
import alsavo.com.decoratemaster.share.ShareForApp;

@DarkNavigationBarTheme(true)
@DarkStatusBarTheme(true)
@Layout(R.layout.aty_share)
@NavigationBarBackgroundColor(a=0,r=0,g=0,b=0)
public class ShareAty extends BaseAty implements View.OnClickListener, ShareBeBackListener {

    /**
     * SD_PATH is used as an absolute path when external storage is mounted; otherwise IN_PATH is
     * appended to the app's files directory.
     */
    private static final String SD_PATH = "/sdcard/dskqxt/pic/";
    private static final String IN_PATH = "/dskqxt/pic/";

    //标题
    private String title;
    //内容
    private String content;
    private String price;
    //url
    private String contenturl;

    /**
     * logurl stays "" until the first toShare saves the logo, and lei is set to 1 at the same
     * moment.
     */
    private String logurl="";
   private String tieId = "";
    private String platFormName;
    private Platform platform;
    private int lei=0;

    /**
     * setEvents attaches its listeners through these findViewById fields.
     */
    private FrameLayout fl_layout_finish;
    private TextView image_wx, image_qq, image_py;

    @BindView(R.id.fl_layout_finish)
    FrameLayout flLayoutFinish;
    @BindView(R.id.image_wx)
    TextView imageWx;
    @BindView(R.id.image_qq)
    TextView imageQq;
    @BindView(R.id.image_py)
    TextView imagePy;


    @Override
    public void initViews() {

        fl_layout_finish = findViewById(R.id.fl_layout_finish);
        image_wx = findViewById(R.id.image_wx);//分享微信好友


        image_qq = findViewById(R.id.image_qq);//分享qq号
        image_py = findViewById(R.id.image_py);//分享朋友圈
    }

    @Override
    public void initDatas(JumpParameter paramer) {


        // The wait dialog is dismissed in both branches of the response, before any parsing.
        WaitDialog.show(me," ");

        HttpRequest.POST(me, "https://www.service.example/index.php/Api/Share/shareMember", new Parameter(), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {


                if (error == null) {
                    WaitDialog.dismiss();

                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    // A null map or a missing code returns with nothing shown, and the dialog is
                    // already gone.
                    if (map == null) return;
                    if (map.get("code") == null)
                        return;
                    if (map.get("code").equals("1")) {

                        // data holds a nested JSON object, parsed the same way into a second map
                        // for title and content.
                        Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                       title= data.get("title");
                        content=data.get("content");
                        // The share link is built from the signed-in member's m_id, not from the
                        // response.
                        contenturl="https://www.service.example/share/index/m_id/"+application.getUserInfo().get("m_id");
                    } else {
                        toast(map.get("message"));
                    }
                } else {
                    WaitDialog.dismiss();
                    toast("请求失败");
                    Log.e("请求失败",error.toString());
                }

            }
        });

    }

    @Override
    public void setEvents() {
        fl_layout_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        //微信
        image_wx.setOnClickListener(this);
        image_qq.setOnClickListener(this);
        image_py.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // The three cases cover every view this listener is attached to, so platFormName and
        // platform are always set before toShare.
        switch (v.getId()) {
            //微信好友点击
            case R.id.image_wx:
                platFormName = Wechat.NAME;
                price = getResources().getString(R.string.app_name);
                 platform= ShareSDK.getPlatform(platFormName);

                // Without an installed client the method returns after a toast, so toShare is not
                // reached.
                if (!platform.isClientValid()){
                    toast("请安装微信");return;
                }
                 break;

            //朋友圈
            case R.id.image_py:
                platFormName = WechatMoments.NAME;
                price = getResources().getString(R.string.app_name);
                 platform= ShareSDK.getPlatform(platFormName);

                if (!platform.isClientValid()){
                    toast("请安装微信");return;
                }
                break;
            // QQ skips the client check and goes straight to toShare.
            case R.id.image_qq:
                platFormName = QQ.NAME;
                price = getResources().getString(R.string.app_name);
                 platform= ShareSDK.getPlatform(platFormName);
                break;
        }

        toShare(platFormName);
    }

    private void toShare(String platFormName) {


        // The logo is decoded again on every share, and this Bitmap is what ShareForApp receives.
        Bitmap bmp= BitmapFactory.decodeResource(me.getResources(),R.mipmap.icon_log);
        // The logo is written to a file until a share saves it. Later shares reuse logurl.
        if (isEmpty(logurl)) {
            logurl = saveBitmap(me,bmp);
            lei=1;
        }

      // me is cast to ShareBeBackListener, which ShareAty implements; the result of the share
      // arrives in beBack, whose body is empty.
      new  ShareForApp(
                platFormName,
                bmp,
                title,
                content,
                contenturl,(ShareBeBackListener) me
        ).toShare();













    }



    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void beBack(ShareForApp.PlatformForShare platformForShare, ShareForApp.StatusForShare statusForShare, int code) {
    }


    //分享的图片保存的方法
    public  String saveBitmap(Context context, Bitmap mBitmap) {
        String savePath;
        File filePic;
        // A mounted card puts the file under SD_PATH as <uuid>.jpg; otherwise it goes under the
        // files directory followed by IN_PATH.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            savePath = SD_PATH;
        } else {
            savePath = context.getApplicationContext().getFilesDir()
                    .getAbsolutePath()
                    + IN_PATH;
        }

        try {
            filePic = new File(savePath + generateFileName() + ".jpg");
            // A fresh UUID name is not expected to exist yet, so parent directories are made and
            // an empty file is created before writing.
            if (!filePic.exists()) {
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePic);
            // Written as JPEG at quality 100; JPEG has no alpha channel, so any transparency in
            // the logo is lost.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            // On any IOException the stack trace is printed and null is returned, so the caller's
            // logurl becomes null.
            e.printStackTrace();
            return null;
        }

        return filePic.getAbsolutePath();
    }

    //随机字符串
    public  String generateFileName() {
        // A random UUID gives a new 36-character name on each call, so separate saves go to
        // separate files.
        return UUID.randomUUID().toString();
    }



}
