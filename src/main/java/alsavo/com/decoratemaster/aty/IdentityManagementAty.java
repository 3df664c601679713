/*
 * Shows an identity verification form, fills it from the server and submits it in two stages.
 * initDatas seeds the extra-picture list with an empty "add" slot, then initHttp loads saved
 * fields and photos; server extra pictures are also downloaded on worker threads, saved as local
 * JPEGs by handle and added to pathList, which caps the extra-picture picker at three. Tapping a
 * photo view sets `type` and opens the picker, and onActivityResult uses `type` to route the
 * result to the matching slot. Save validates the fields and posts the IdCard request through
 * ApiTool2 with this activity as the BaseView. onComplete or onError reads that reply and, unless
 * it is refused, posts the extra pictures to idcardOther one second later; on success the screen
 * finishes and jumps to SubmitSuccess.
 */
package alsavo.com.decoratemaster.aty;

import administrator.example.com.framing.HttpRequest;
import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.listener.ResponseListener;
import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.OnPermissionResponseListener;
import administrator.example.com.framing.util.Parameter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.WaitDialog;
import com.lidroid.xutils.http.RequestParams;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.ApiTool2;
import alsavo.com.decoratemaster.api.BaseView;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.LookAttestBean;
import alsavo.com.decoratemaster.tools.GlideLoader;
import alsavo.com.decoratemaster.tools.MyCount;

/**
 * @类名: IdentityManagementAty
 * @所在包名: alsavo.com.decoratemaster.aty
 * @功能描述:身份管理
 */
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
@Layout(R.layout.aty_identity_management)
@NavigationBarBackgroundColor(a = 0xff, r = 0x00, g = 0x00, b = 0x00)
public class IdentityManagementAty extends BaseAty implements BaseView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_head_photo)
    ShapedImageView mIvHeadPhoto;
    @BindView(R.id.iv_picture_pos)
    ImageView mIvPicturePos;
    @BindView(R.id.iv_picture_neg)
    ImageView mIvPictureNeg;
    @BindView(R.id.iv_picture_hand)
    ImageView mIvPictureHand;
    @BindView(R.id.iv_business_license)
    ImageView mIvBusinessLicense;
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_head_photo)
    TextView mTvHeadPhoto;
    @BindView(R.id.tv_brief)
    TextView mTvBrief;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_gongsi_name)
    EditText etGongsiName;
    @BindView(R.id.tv_gongsi_name)
    TextView tvGongsiName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_xian)
    TextView tvXian;
    @BindView(R.id.tv_huoqu)
    TextView tvHuoqu;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_fill_name)
    EditText mEtFillName;
    @BindView(R.id.et_fill_brief)
    EditText mEtFillBrief;
    @BindView(R.id.et_edit_identity_card)
    EditText mEtEditIdentityCard;
    @BindView(R.id.iv_shouquan_default)
    ImageView ivShouquanDefault;
    @BindView(R.id.iv_shouquan)
    ImageView ivShouquan;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.image)
    ImageView image;

    /**
     * Each single-photo slot has its own list, passed to the picker as its already-chosen paths;
     * openCamera clears the list before each open, so the picker always starts with no selection
     * for that slot.
     */
    private ArrayList<String> idcard_upList;
    private ArrayList<String> idcard_downList;
    private ArrayList<String> idcard_handList;
    private ArrayList<String> licenceList;
    private ArrayList<String> proxyList;
    private ArrayList<String> head_photoList;
    private IdentityManagementAtyAdapter adapter;
    /**
     * Local files picked for each slot, null until a pick for that slot arrives in
     * onActivityResult. On save, each non-null file is compressed and sent; the first three are
     * required unless isFirst is true.
     */
    private File idcard_up;
    private File idcard_down;
    private File idcard_hand;
    private File licence;
    private File proxy;
    /**
     * Set to true by initHttp when the server already holds all three ID card photos, so save
     * stops requiring new ones; nothing here sets it back to false.
     */
    private boolean isFirst = false;

    /**
     * saveBitmap uses SD_PATH when external storage is mounted; otherwise it appends IN_PATH to
     * the app's internal files directory.
     */
    public static final String SD_PATH = "/sdcard/dskqxt/pic/";
    public static final String IN_PATH = "/dskqxt/pic/";

    //上传的图片的路径
    private String idcard_upStr;
    private String idcard_downStr;
    private String idcard_handStr;
    private String licence_Str;
    private String proxy_Str;
    private String head_photoStr;
    private File head_photo;
    /**
     * Slot that the next picker result belongs to: "1" iv_picture_pos, "2" iv_picture_neg, "3"
     * iv_picture_hand, "4" iv_head_photo, "5" the extra-picture row, "6" iv_business_license, "7"
     * iv_shouquan. It is set just before each picker opens and read in onActivityResult.
     */
    private String type = "1";
    /**
     * Server ids of the extra pictures, in the same order as the server URLs initHttp puts in
     * mList, so delOtherPic can look one up by adapter position.
     */
    private List<String> otherPicIdList;
    private int count;
    private String part = "";
    /**
     * Backing list of the horizontal extra-picture row. Each entry is a server URL, a local file
     * path or "" for the add cell; initAdapter adds one trailing "" while there are fewer than
     * three real entries.
     */
    private List<String> mList;
    private String send_type = "login";
    /**
     * phoneTwo holds the account loaded from the server; save only asks for a verification code
     * when the entered phone differs from it.
     */
    private String phone;
    private String phoneTwo;
    /**
     * Created anew on each save; the delayed second upload stage posts through the same instance.
     */
    ApiTool2 apiTool2;

    /**
     * Local JPEG copies of downloaded server pictures, appended by handle in the order the
     * downloads finish. The extra-picture picker opens only while it holds fewer than three paths,
     * and receives it as the already-selected set.
     */
    public ArrayList<String> pathList;
    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // ADJUST_PAN makes the soft keyboard pan the window instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The lists are created here because initDatas, the network callbacks and the click
        // handlers all add to them later.
        idcard_upList = new ArrayList<>();
        idcard_downList = new ArrayList<>();
        idcard_handList = new ArrayList<>();
        licenceList = new ArrayList<>();
        proxyList = new ArrayList<>();
        head_photoList = new ArrayList<>();
        pathList = new ArrayList<>();
        otherPicIdList = new ArrayList<>();

        mList = new ArrayList<>();
        mRv.setNestedScrollingEnabled(false);
        // This view stays hidden, but handle still sets each downloaded bitmap into it.
        image.setVisibility(View.GONE);

    }

    @Override
    public void initDatas(JumpParameter paramer) {
        // Seeds the add cell, so the row has something to show if the lookAttest request fails or
        // carries no extra pictures.
        mList.add("");
        initHttp();
    }
    /**
     * Called once from initDatas. The reply fills the text fields, loads the existing photos with
     * Glide and rebuilds the extra-picture row.
     */
    void initHttp(){
        // Only a response with code "1" fills the form. On any other code or a network error, the
        // form keeps what the user has entered, and the adapter is made over the lone add slot.
        HttpRequest.POST(me, "https://www.app-server.example/index.php/Api/Auth/lookAttest", new Parameter().add("token", token), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> maps = JSONUtils.parseKeyAndValueToMap(response);
                    String code = maps.get("code");
                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        LookAttestBean lookAttestBean = gson.fromJson(response, LookAttestBean.class);
                        mEtFillName.setText(lookAttestBean.getData().getName());
                        etGongsiName.setText(lookAttestBean.getData().getRealname());
                        etPhone.setText(lookAttestBean.getData().getAccount());
                        // Stored so the save check can skip the verification code when the phone
                        // number is unchanged.
                        phoneTwo = lookAttestBean.getData().getAccount();
                        mEtFillBrief.setText(lookAttestBean.getData().getDesc());
                        mEtEditIdentityCard.setText(lookAttestBean.getData().getIdcard());
                        if (!isEmpty(lookAttestBean.getData().getHead_pic())) {
                            Glide
                                    .with(getApplicationContext())
                                    .load(lookAttestBean.getData().getHead_pic())
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(mIvHeadPhoto);
                        }
                        // isFirst needs all three ID card images; if even one is missing, save
                        // still requires new picks for all three.
                        if ((!isEmpty(lookAttestBean.getData().getIdcard_up())) && (!isEmpty(lookAttestBean.getData().getIdcard_down()))
                                && (!isEmpty(lookAttestBean.getData().getIdcard_hand()))) {
                            isFirst = true;
                        }
                        if (!isEmpty(lookAttestBean.getData().getIdcard_up())) {
                            Glide
                                    .with(getApplicationContext())
                                    .load(lookAttestBean.getData().getIdcard_up())
                                    .into(mIvPicturePos);
                        }
                        if (!isEmpty(lookAttestBean.getData().getIdcard_down())) {
                            Glide
                                    .with(getApplicationContext())
                                    .load(lookAttestBean.getData().getIdcard_down())
                                    .into(mIvPictureNeg);
                        }
                        if (!isEmpty(lookAttestBean.getData().getIdcard_hand())) {
                            Glide
                                    .with(getApplicationContext())
                                    .load(lookAttestBean.getData().getIdcard_hand())
                                    .into(mIvPictureHand);
                        }
                        if (!isEmpty(lookAttestBean.getData().getLicence())) {
                            Glide
                                    .with(getApplicationContext())
                                    .load(lookAttestBean.getData().getLicence())
                                    .into(mIvBusinessLicense);
                        }
                        if (!isEmpty(lookAttestBean.getData().getProxy())) {
                            Glide
                                    .with(getApplicationContext())
                                    .load(lookAttestBean.getData().getProxy())
                                    .into(ivShouquan);
                        }
                        // part is stored from the reply, but nothing in this class reads it.
                        part = lookAttestBean.getData().getPart();
                        // The seed "" is dropped here and mList is refilled with the server URLs
                        // in their order, keeping index i aligned with otherPicIdList. Each
                        // non-null URL is also downloaded so a local copy counts against the
                        // three-picture limit.
                        mList.clear();
                        for (int i = 0; i < lookAttestBean.getData().getOther_pic().size(); i++) {
                            mList.add(i, lookAttestBean.getData().getOther_pic().get(i));
                            log("============0=========" + lookAttestBean.getData().getOther_pic().get(i));
                            Log.d("zzzzzzzz", "============1=========" + lookAttestBean.getData().getOther_pic().get(i));
                            if (lookAttestBean.getData().getOther_pic().get(i) != null) {
                                // The return value is ignored; the downloaded bitmap arrives later
                                // through handle.
                                returnBitMap(lookAttestBean.getData().getOther_pic().get(i));
                            }
                        }
                        // Ids are appended without clearing the list, so the list matches mList
                        // only while initHttp runs once per screen.
                        if (lookAttestBean.getData().getOther_pic_id() != null) {
                            otherPicIdList.addAll(lookAttestBean.getData().getOther_pic_id());
                        }
                        // On the first load no adapter exists yet, so initAdapter builds one and
                        // adds the add cell; otherwise the existing adapter is only refreshed.
                        if (adapter == null) {
                            initAdapter();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        initAdapter();
                        toast(maps.get("message"));
                    }
                } else {
                    initAdapter();
                    toast("请连接网络");
                }
            }
        });
    }

    @Override
    public void setEvents() {
        //输入身份证
        mEtEditIdentityCard.setKeyListener(new NumberKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }

            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'X', 'x'};
            }
        });
    }

    public String generateFileName() {
        return UUID.randomUUID().toString();
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to a new UUID-named file and returns its absolute
     * path. On an IOException it returns null, and handle then adds nothing to pathList.
     */
    public String saveBitmap(Context context, Bitmap mBitmap) {
        String savePath;
        File filePic;
        // The storage state is checked on every call, so successive saves can land in different
        // folders if the mount state changes.
        if (android.os.Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED)) {
            savePath = SD_PATH;
        } else {
            savePath = context.getApplicationContext().getFilesDir()
                    .getAbsolutePath()
                    + IN_PATH;
        }
        try {
            // A fresh UUID for each file means repeated saves never reuse a path.
            filePic = new File(savePath + generateFileName() + ".jpg");
            if (!filePic.exists()) {
                // mkdirs creates the folder on first use; the file is then created empty before
                // the stream writes to it.
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePic);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return filePic.getAbsolutePath();
    }

    /**
     * Created in a field initializer, so it is bound to the thread that builds the activity, the
     * main thread, and returnBitMap's worker threads hand their bitmaps to it there. A null bitmap
     * still reaches the hidden image view but is not saved.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                Bitmap b = (Bitmap) msg.getData().getParcelable("bitmap");
                // The bitmap is shown in the hidden view before the null check, so a failed decode
                // clears that view.
                image.setImageBitmap(b);
                Log.d("zzzzzzzz", "============2=========" + b);
                if (b != null) {
                    // File writing runs here on the main thread, once per downloaded picture.
                    String savedPath = saveBitmap(me, b);
                    Log.d("zzzzzzzz", "============3=========" + savedPath);
                    if (savedPath != null) {
                        pathList.add(savedPath);
                        Log.d("zzzzzzzz", "============4=========" + savedPath);
                    }
                }
            }
        }
    };


    Bitmap bitmap = null;

    /**
     * Starts one worker thread per call that opens the URL, decodes the stream and posts the
     * bitmap to handle. The method returns the shared bitmap field as it stands when the thread is
     * started, usually before this download has finished.
     */
    public Bitmap returnBitMap(final String url) {
        //生成线程对象，来进行图片的加载显示
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    //为网络地址封装成URL类型
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    //open一个url连接
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl
                            .openConnection();
                    //在URLConnection向服务器写入后再读取服务器响应
                    conn.setDoInput(true);
                    conn.connect();
                    //用输入数据流接收图片数据
                    InputStream is = conn.getInputStream();
                    //根据输入数据流解码为BITMAP类型图片
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    //Handler的消息传递
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    // Bitmap is Parcelable, so it travels to handle inside the message's Bundle
                    // under the key "bitmap".
                    data.putParcelable("bitmap", bitmap);
                    msg.setData(data);
                    handle.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }).start();
        return bitmap;

    }

    /**
     * Builds a new adapter over mList on every call, then adjusts the add cell in the same list
     * the adapter shares. For example, ["a","b"] becomes ["a","b",""], [] becomes [""], and
     * ["a","b","c"] or ["a",""] stay as they are. The click listener is attached again to each new
     * adapter.
     */
    void initAdapter() {
        adapter =
                new IdentityManagementAtyAdapter(R.layout.item_photo, mList);
        Log.e("lll", "" + mList.size());
        if (mList.size() == 0) {
            mList.add("");
        } else {
            // The trailing "" check keeps a second add cell out when the last entry is already the
            // add cell.
            if (mList.size() < 3 && ((!mList.get(mList.size() - 1).equals("")))) {
                mList.add("");
            }
        }

        Log.e("zzzzzz", "" + mList.size());
        for (int i = 0; i < mList.size(); i++) {
            if (!mList.get(i).equals("")) {
                Log.e("zzzzzz", "========mList==============" + mList.get(i));
            }
        }

        Log.e("zzzzzz", "=====================" + count);
        Log.e("zzzzzz", "" + pathList.size());
        // A horizontal layout manager is set again on each rebuild, together with the new adapter.
        mRv.setLayoutManager(new LinearLayoutManager(me, OrientationHelper.HORIZONTAL, false));
        mRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    // A tap on any cell's image opens the multi-select picker in slot "5", but
                    // only while pathList holds fewer than three paths; at three, the tap does
                    // nothing.
                    case R.id.iv:
                        type = "5";
                        Log.e("zzzzzz", "" + pathList.size());
                        if (pathList.size() < 3) {
                            requestPermission(new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, new OnPermissionResponseListener() {
                                @Override
                                public void onSuccess(String[] permissions) {
                                    // Pairs are compared with ==, which in Java compares String
                                    // references rather than their text.
                                    for (int i = 0; i < pathList.size(); i++) {
                                        for (int j = pathList.size() - 1; j > i; j--) {
                                            if (pathList.get(i) == pathList.get(j)) {
                                                pathList.remove(j);
                                            }
                                        }
                                    }
                                    ImageConfig imageConfig
                                            = new ImageConfig.Builder(
                                            new GlideLoader())
                                            // 状态栏的颜色
                                            .steepToolBarColor(getResources().getColor(R.color.theme))
                                            // 标题的背景颜色
                                            .titleBgColor(getResources().getColor(R.color.theme))
                                            // 提交按钮字体的颜色
                                            .titleSubmitTextColor(getResources().getColor(R.color.white))
                                            // 标题颜色
                                            .titleTextColor(getResources().getColor(R.color.white))
                                            // 开启多选
                                            .mutiSelect()
                                            // 多选时的最大数量
                                            .mutiSelectMaxSize(3 - pathList.size())
                                            // 已经选择过的图片
                                            .pathList(pathList)
                                            // 图片的保存地址
                                            .filePath("/ImageSelector/Pictures")
                                            // 显示相机
                                            .showCamera()
                                            .build();

                                    ImageSelector.open(me, imageConfig);   // 开启图片选择器
                                }

                                @Override
                                public void onFail() {
                                    toast("申请权限失败");
                                }
                            });
                        }
                        break;
                    // Removes the entry at the tapped position from mList, from pathList when it
                    // has that index, and from the server via delOtherPic. It then rebuilds the
                    // row so the add cell comes back once fewer than three entries remain.
                    case R.id.iv_delete:
                        mList.remove(position);
                        if (pathList.size() > position) {
                            pathList.remove(position);
                        }
                        delOtherPic(position);
                        initAdapter();
                        break;
                }
            }
        });
    }

    /**
     * position is an adapter position used as an index into otherPicIdList; the id leaves the list
     * with its picture. Nothing is sent for a position that holds no server picture.
     */
    private void delOtherPic(int position) {
        if (otherPicIdList.size() > position) {
            if (otherPicIdList != null) {
                // Dismissed in the callback on both the success branch and the network-error
                // branch.
                WaitDialog.show(me,"正在删除中...");
                HttpRequest.POST(me, "https://www.app-server.example/index.php/Api/Member/delOtherPic", new Parameter().add("token", token).add("other_pic_id", otherPicIdList.remove(position)), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        WaitDialog.dismiss();
                        if (error == null) {
                            Map<String, String> maps = JSONUtils.parseKeyAndValueToMap(response);
                            toast(maps.get("message"));
                        } else {
                            toast("网络链接错误！");
                        }
                    }
                });
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // "select_result" holds the chosen paths. Single-photo slots take the last path, so with
        // one selection this is that path.
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE) {
            // OK
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // This local list shadows the pathList field; the field is not changed by a
                    // picker result.
                    List<String> pathList = data.getStringArrayListExtra("select_result");
                    // Slots "1" to "4", "6" and "7" store both the path string and a File for the
                    // upload, and show the image in their own view; only the head photo is drawn
                    // as a circle.
                    if (type.equals("1")) {
                        idcard_upStr = pathList.get(pathList.size() - 1);
                        Glide
                                .with(getApplicationContext())
                                .load(idcard_upStr)
                                .into(mIvPicturePos);
                        idcard_up = new File(idcard_upStr);
                    } else if (type.equals("2")) {
                        idcard_downStr = pathList.get(pathList.size() - 1);
                        Glide
                                .with(getApplicationContext())
                                .load(idcard_downStr)
                                .into(mIvPictureNeg);
                        idcard_down = new File(idcard_downStr);
                    } else if (type.equals("3")) {
                        idcard_handStr = pathList.get(pathList.size() - 1);
                        Glide
                                .with(getApplicationContext())
                                .load(idcard_handStr)
                                .into(mIvPictureHand);
                        idcard_hand = new File(idcard_handStr);
                    } else if (type.equals("4")) {
                        head_photoStr = pathList.get(pathList.size() - 1);
                        Glide
                                .with(getApplicationContext())
                                .load(head_photoStr)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(mIvHeadPhoto);
                        head_photo = new File(head_photoStr);
                    } else if (type.equals("6")) {
                        licence_Str = pathList.get(pathList.size() - 1);
                        Glide
                                .with(getApplicationContext())
                                .load(licence_Str)
                                .into(mIvBusinessLicense);
                        licence = new File(licence_Str);
                    } else if (type.equals("7")) {
                        proxy_Str = pathList.get(pathList.size() - 1);
                        Glide
                                .with(getApplicationContext())
                                .load(proxy_Str)
                                .into(ivShouquan);
                        proxy = new File(proxy_Str);

                    } else if (type.equals("5")) {
                        // The row is replaced by the picker's returned paths in their order, so
                        // server URLs not in the result drop out of mList. initAdapter then puts
                        // the add cell back if fewer than three were chosen.
                        mList.clear();

                        for (int i = 0; i < pathList.size(); i++) {
                            mList.add(i, pathList.get(i));
                        }
                        initAdapter();
                    }
                }
            }
        }
    }

    @Override
    public void onException(Exception e) {
        // Only closes the wait dialog; no message is shown for the failed request.
        WaitDialog.dismiss();
    }

    @Override
    public void onComplete(String requestUrl, String result) {
        // First-stage reply: codes "2" and "-1" end the submission with the server's message. Any
        // other code schedules the extra-picture upload one second later on a Handler of the main
        // thread.
        if (requestUrl.equals("https://www.app-server.example/index.php/Api/Auth/IdCard")) {
            Map<String, String> maps = JSONUtils.parseKeyAndValueToMap(result);
            JSONUtils.parseKeyAndValueToMap(maps.get("data"));
            // Kept in a field because the idcardOther branch reads it when the second reply
            // arrives.
            idCardCode = maps.get("code");
            if (idCardCode.equals("2")) {
                WaitDialog.dismiss();
                toast(maps.get("message"));
                return;
            } else if (idCardCode.equals("-1")) {
                WaitDialog.dismiss();
                toast(maps.get("message"));
                return;
            } else {
                // 上传图片
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RequestParams params2 = new RequestParams();
                        params2.addBodyParameter("token", token);
                        File other_pic;
                        try {
                            for (int i = 0; i < mList.size(); i++) {
                                // Every mList entry that is a local file (a picker result) is
                                // compressed and sent. Server URLs, kept on the server, and the
                                // "" add slot are skipped; an IOException on any entry stops
                                // adding further pictures, but the request is still sent.
                                other_pic = new File(mList.get(i));
                                if (other_pic.isFile()) {
                                    // The part name keeps the mList index, so skipped entries
                                    // leave gaps. For example, mList holding a server URL, then a
                                    // local path, then "" sends only other_pic[1].
                                    params2.addBodyParameter("other_pic[" + i + "]", new Compressor(IdentityManagementAty.this).compressToFile(other_pic));
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Passing this activity again routes the idcardOther reply back into
                        // onComplete or onError.
                        apiTool2.postApi("https://www.app-server.example/index.php/Api/Auth/idcardOther", params2, IdentityManagementAty.this);

                    }
                }, 1000);
            }
        }
        // 上传图片
        if (requestUrl.equals("https://www.app-server.example/index.php/Api/Auth/idcardOther")) {
            WaitDialog.dismiss();
            Map<String, String> maps3 = JSONUtils.parseKeyAndValueToMap(result);
            WaitDialog.dismiss();
            if (idCardCode != null) {
                if (idCardCode.equals("0") && maps3.get("code").equals("0")) {
                    log("============idcardOther========idcardOther==============670是0=============");
                    toast(maps3.get("message"));
                } else {
                    log("============idcardOther========idcardOther==============677是成功=============" + idCardCode + "\n" + maps3.get("code"));
                    toast("上传成功");
                    finish();
                    jump(SubmitSuccess.class);
                }
            }
        }
    }

    /**
     * Mirrors onComplete for responses delivered as an already-parsed map, whose code is not "1".
     * The same IdCard code rules and the same one-second-delayed second stage apply; a failed
     * idcardOther shows the server's message and keeps the screen open.
     */
    @Override
    public void onError(String requestUrl, Map<String, String> result) {
        // Same code rules and the same delayed second stage as onComplete, reading codes from the
        // already-parsed map.
        if (requestUrl.equals("https://www.app-server.example/index.php/Api/Auth/IdCard")) {
            log("============idcardOther========IdCard===========================" + result.get("code"));
            idCardCode = result.get("code");
            if (idCardCode.equals("2")) {
                WaitDialog.dismiss();
                toast(result.get("message"));
                return;
            } else if (idCardCode.equals("-1")) {
                WaitDialog.dismiss();
                toast(result.get("message"));
                return;
            } else {
                // 上传图片
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RequestParams params2 = new RequestParams();
                        params2.addBodyParameter("token", token);
                        File other_pic;
                        try {
                            for (int i = 0; i < mList.size(); i++) {
                                other_pic = new File(mList.get(i));
                                if (other_pic.isFile()) {
                                    params2.addBodyParameter("other_pic[" + i + "]", new Compressor(IdentityManagementAty.this).compressToFile(other_pic));
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        apiTool2.postApi("https://www.app-server.example/index.php/Api/Auth/idcardOther", params2, IdentityManagementAty.this);
                    }
                }, 1000);
            }
        }
        // 上传图片
        if (requestUrl.equals("https://www.app-server.example/index.php/Api/Auth/idcardOther")) {
            // The wait dialog is dismissed before any message, on every idcardOther reply that
            // arrives here.
            log("============idcardOther========idcardOther===========================" + result.get("code"));
            WaitDialog.dismiss();
            if (idCardCode != null) {
                // Only code "1" reaches onComplete, so the pictures failed here.
                if (!result.get("code").equals("1")) {
                    log("============idcardOther========idcardOther==============697是0=============");
                    toast(result.get("message"));
                } else {
                    log("============idcardOther========idcardOther==============700是成功=============" + idCardCode + "\n" + result.get("code"));
                    toast("上传成功");
                    finish();
                    jump(SubmitSuccess.class);
                }
            }
        }
    }

    /**
     * Starts as "" and is overwritten by each IdCard reply; both idcardOther branches read it.
     */
    private String idCardCode = "";

    @OnClick({R.id.iv_back,
            R.id.iv_business_license,
            R.id.iv_picture_hand,
            R.id.iv_picture_neg,
            R.id.iv_head_photo,
            R.id.tv_huoqu,
            R.id.iv_picture_pos,
            R.id.iv_shouquan,
            R.id.tv_save
    })
    public void onViewClicked(View view) {
        // Each photo view sets type before openCamera, because onActivityResult relies on type to
        // know which slot the returned path fills.
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;

            case R.id.iv_head_photo://头像
                type = "4";
                openCamera(head_photoList);
                break;

            case R.id.iv_picture_pos://身份证正面照片点击事件
                type = "1";
                openCamera(idcard_upList);
                break;

            case R.id.iv_picture_neg://身份证反面照片点击事件
                type = "2";
                openCamera(idcard_downList);
                break;

            case R.id.iv_picture_hand://手持身份证照片点击事件
                type = "3";
                openCamera(idcard_handList);
                break;

            case R.id.iv_business_license://营业执照照片点击事件
                type = "6";
                openCamera(licenceList);
                break;

            case R.id.iv_shouquan://授权书照片点击事件
                type = "7";
                openCamera(proxyList);
                break;

            // The number must be exactly 11 characters after trimming. A reply without a code is
            // ignored; code "1" starts MyCount on tvHuoqu, and any other code shows the server's
            // message.
            case R.id.tv_huoqu:
                //获取验证码
                phone = etPhone.getText().toString().trim();
                if (isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }
                if (phone.length() != 11) {
                    toast("请输入正确的手机号");
                    return;
                }
                HttpRequest.POST(me, "https://www.app-server.example/index.php/Api/Sms/sendVerify", new Parameter().add("account", phone)
                        .add("send_type", send_type).add("is_foreman", "1"), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        Map<String, String> result = JSONUtils.parseKeyAndValueToMap(response);
                        if (result.get("code") == null) {
                            return;
                        }
                        if (result.get("code").equals("1")) {

                            MyCount myCount = new MyCount(60000, 1000, tvHuoqu);
                            myCount.start();
                        } else {
                            toast(result.get("message"));

                        }
                    }
                });
                break;
            // Checks run in this order and stop at the first failure: company name, name, phone
            // present and 11 characters, verification code, brief, ID card number of 18
            // characters, then the ID card photos.
            case R.id.tv_save://保存（提交认证）
                String name = mEtFillName.getText().toString().trim();
                String brief = mEtFillBrief.getText().toString().trim();
                String idcard = mEtEditIdentityCard.getText().toString().trim();
                String gongsiName = etGongsiName.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                phone = etPhone.getText().toString().trim();

                if (isEmpty(gongsiName)) {
                    toast("请输入公司名称");
                    return;
                }

                if (isEmpty(name)) {
                    toast("请输入姓名");
                    return;
                }

                if (isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }
                if (phone.length() != 11) {
                    toast("请输入正确的手机号");
                    return;
                }

                // The code is needed only for a changed number. For example, if the loaded account
                // is kept as it is, an empty code passes and is sent as "".
                if (!(phone.equals(phoneTwo)) &&isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                if (isEmpty(brief)) {
                    toast("请输入简介");
                    return;
                }
                if (isEmpty(idcard)) {
                    toast("请输入身份证号");
                    return;
                }

                // The length check counts characters only; the key listener from setEvents has
                // already limited them to digits and X or x.
                if (idcard.length() != 18) {
                    toast("请输入正确的身份证号");
                    return;
                }
                log("=============isFirst=================" + isFirst);

                // Without server copies of all three ID card images, the front, back and hand-held
                // photos must all be picked on this screen. Head photo, licence and authorization
                // letter are always optional.
                if (!isFirst) {
                    // 第一次
                    if (idcard_up == null) {
                        log("================idcard_up1================");
                        toast("请上传身份证正面照");
                        return;
                    }
                    log("================idcard_up2================" + idcard_up.getPath());

                    if (idcard_down == null) {
                        toast("请上传身份证反面照");
                        return;
                    }

                    if (idcard_hand == null) {
                        toast("请上传手持身份证照片");
                        return;
                    }
                }
                // The dialog stays up until onComplete, onError or onException closes it.
                WaitDialog.show(me,"正在上传中...");
                apiTool2 = new ApiTool2();
                RequestParams params = new RequestParams();
                params.addBodyParameter("token", token);
                params.addBodyParameter("realname", gongsiName);
                params.addBodyParameter("idcard", idcard);
                params.addBodyParameter("name", name);
                params.addBodyParameter("desc", brief);
                params.addBodyParameter("account", phone);
                params.addBodyParameter("verify", code);
                // A compression failure or any other exception skips the IdCard request entirely;
                // only the stack trace is printed.
                try {
                    if (head_photo != null) {
                        params.addBodyParameter("head_pic", new Compressor(this).compressToFile(head_photo));
                    }
                    if (idcard_up != null) {
                        params.addBodyParameter("idcard_up", new Compressor(this).compressToFile(idcard_up));
                    }
                    if (idcard_down != null) {
                        params.addBodyParameter("idcard_down", new Compressor(this).compressToFile(idcard_down));
                    }
                    if (idcard_hand != null) {
                        params.addBodyParameter("idcard_hand", new Compressor(this).compressToFile(idcard_hand));
                    }
                    if (licence != null) {
                        params.addBodyParameter("licence", new Compressor(this).compressToFile(licence));
                    }
                    if (proxy != null) {
                        params.addBodyParameter("proxy", new Compressor(this).compressToFile(proxy));
                    }
                    // The reply comes back to onComplete or onError with this URL and drives the
                    // second stage.
                    apiTool2.postApi("https://www.app-server.example/index.php/Api/Auth/IdCard", params, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Asks for camera and storage-read permission, then opens a single-pick picker for the current
     * type. Only the head photo ("4") adds the crop step. The slot's list is cleared first, so the
     * picker never shows a previous pick as selected.
     */
    void openCamera(final ArrayList<String> list) {
        requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new OnPermissionResponseListener() {
            @Override
            public void onSuccess(String[] permissions) {

                if (list != null || list.size() != 0) {
                    list.clear();
                }
                ImageConfig imageConfig;
                // type must be set before this call, because the callback reads it when permission
                // is granted, not when openCamera is called.
                if (type.equals("4")) {//选择头像的时候弹出剪辑框
                    imageConfig
                            = new ImageConfig.Builder(
                            new GlideLoader())
                            // 状态栏的颜色
                            .steepToolBarColor(getResources().getColor(R.color.theme))
                            // 标题的背景颜色
                            .titleBgColor(getResources().getColor(R.color.theme))
                            // 提交按钮字体的颜色
                            .titleSubmitTextColor(getResources().getColor(R.color.white))
                            // 标题颜色
                            .titleTextColor(getResources().getColor(R.color.white))
                            // 单选
                            .singleSelect()
                            // 最大数量
                            .mutiSelectMaxSize(1)
                            // 裁剪
                            .crop()
                            // 已经选择过的图片
                            .pathList(list)
                            // 图片的保存地址
                            .filePath("/ImageSelector/Pictures")
                            // 显示相机
                            .showCamera()
                            .build();
                } else {
                    imageConfig
                            = new ImageConfig.Builder(
                            new GlideLoader())
                            // 状态栏的颜色
                            .steepToolBarColor(getResources().getColor(R.color.theme))
                            // 标题的背景颜色
                            .titleBgColor(getResources().getColor(R.color.theme))
                            // 提交按钮字体的颜色
                            .titleSubmitTextColor(getResources().getColor(R.color.white))
                            // 标题颜色
                            .titleTextColor(getResources().getColor(R.color.white))
                            // 单选
                            .singleSelect()
                            // 最大数量
                            .mutiSelectMaxSize(1)
                            // 已经选择过的图片
                            .pathList(list)
                            // 图片的保存地址
                            .filePath("/ImageSelector/Pictures")
                            // 显示相机
                            .showCamera()
                            .build();
                }

                ImageSelector.open(me, imageConfig);   // 开启图片选择器

            }

            @Override
            public void onFail() {
                toast("申请权限失败");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
