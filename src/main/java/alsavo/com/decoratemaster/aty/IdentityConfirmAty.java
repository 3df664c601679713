/*
 * Collects an ID card number, four required photos (ID front, ID back, a photo holding the ID,
 * business licence) and up to three optional extra pictures, then posts them all as one multipart
 * form. Tapping a photo tile sets `type` and opens the image picker, and the extra-picture row
 * opens it in multi-select mode; onActivityResult reads `type` to decide which slot the returned
 * paths fill. The next button validates the number, compresses each chosen image and checks that
 * all four required files exist. It then adds one other_pic part per extra picture held in mList
 * and sends the form. `type`, the path strings and mList are the state that links the click
 * handlers, the picker result and the upload.
 */
package alsavo.com.decoratemaster.aty;

import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.OnPermissionResponseListener;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v2.WaitDialog;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.tools.GlideLoader;
import alsavo.com.decoratemaster.tools.IDCard;

/**
 * 身份与资质
 */
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
@Layout(R.layout.aty_identity_confirm)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class IdentityConfirmAty extends BaseAty {

    /**
     * The views below are injected by the ButterKnife.bind call in initViews, so they cannot be
     * used before it runs.
     */
    @BindView(R.id.et_edit_identity_card)
    EditText etEditIdentityCard;
    @BindView(R.id.iv_picture_pos)
    ImageView ivPicturePos;
    @BindView(R.id.iv_picture_neg)
    ImageView ivPictureNeg;
    @BindView(R.id.iv_picture_hand)
    ImageView ivPictureHand;
    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Rebuilt on every initAdapter call, including after each delete, so any reference to an older
     * instance goes stale.
     */
    private IdentityConfirmAdapter adapter;

    /**
     * Backing list for the extra-picture row: the chosen paths followed by one trailing empty
     * string that stands for the add tile, so its size is the number of extras plus one.
     */
    private List<String> mList;

    /**
     * Per-slot lists that are only handed to the single-image picker as its pathList.
     */
    private ArrayList<String> idcard_upList;
    private ArrayList<String> idcard_downList;
    private ArrayList<String> idcard_handList;
    private ArrayList<String> other_picList;
    private ArrayList<String> licenceList;

    /**
     * Path of the one image chosen for each slot, set in onActivityResult; null means that slot
     * has not been picked yet.
     */
    private String idcard_upStr;
    private String idcard_downStr;
    private String idcard_handStr;
    private String licenceStr;

    /**
     * Compressed copies built from the path strings when next is tapped; these are the file bodies
     * sent in the form.
     */
    private File idcard_up;
    private File idcard_down;
    private File idcard_hand;
    private File licence;

    //选择的图片
    private ArrayList<String> pathList;
    /**
     * Tells onActivityResult which slot the picker is filling: "1" ID front, "2" ID back, "3"
     * holding ID, "4" licence, "5" extra-picture row. It must be set before the picker opens.
     */
    private String type = "1";
    /**
     * Static, so it is shared across instances and survives this screen; it is written only by the
     * no-extras upload branch.
     */
    private static String lastCode = "";
    @BindView(R.id.tv_identity_card)
    TextView tvIdentityCard;

    /**
     * Lists are created here, before initDatas adds the first placeholder to mList.
     */
    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Pan mode shifts the window so the focused number field stays visible above the keyboard
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        idcard_upList = new ArrayList<>();
        idcard_downList = new ArrayList<>();
        idcard_handList = new ArrayList<>();
        other_picList = new ArrayList<>();
        licenceList = new ArrayList<>();

        pathList = new ArrayList<>();
        mList = new ArrayList<>();
        rv.setNestedScrollingEnabled(false);
    }

    /**
     * Seeds mList with a single empty string so the row starts with only the add tile.
     */
    @Override
    public void initDatas(JumpParameter paramer) {
        mList.add("");
        initAdapter();//设置添加的图片
    }

    @Override
    public void setEvents() {
        //只能输入数字和X
        etEditIdentityCard.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'X'};
                return numberChars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
    }

    /**
     * Creates a new adapter over the same mList each time and attaches a horizontal layout manager
     * and the child-click handler.
     */
    void initAdapter() {
        adapter = new IdentityConfirmAdapter(R.layout.item_photo, mList);
        rv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.iv:
                        // Set before the permission request so that the picker result is routed to
                        // the extra-picture branch.
                        type = "5";
                        requestPermission(
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                new OnPermissionResponseListener() {
                                    @Override
                                    public void onSuccess(String[] permissions) {
                                        ImageConfig imageConfig
                                                = new ImageConfig.Builder(new GlideLoader())
                                                .steepToolBarColor(getResources().getColor(R.color.theme))
                                                .titleBgColor(getResources().getColor(R.color.theme))
                                                .titleSubmitTextColor(getResources().getColor(R.color.white))
                                                .titleTextColor(getResources().getColor(R.color.white))
                                                .mutiSelect()
                                                .mutiSelectMaxSize(3)
                                                .pathList(pathList)
                                                .filePath("/ImageSelector/Pictures")
                                                .showCamera()
                                                .build();
                                        ImageSelector.open(me, imageConfig);
                                    }

                                    @Override
                                    public void onFail() {
                                        toast("申请权限失败");
                                    }
                                });
                        break;
                    // Removes the tapped position from both lists, then rebuilds the adapter so
                    // positions are rebound from zero.
                    case R.id.iv_delete:
                        mList.remove(position);
                        pathList.remove(position);
                        initAdapter();//设置添加的图片
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's request code with an OK result and data is handled. A cancelled pick
        // leaves every slot unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code with an OK result and data is handled. A cancelled pick
        // leaves every slot unchanged.
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            //获取图片路径
            List<String> pathList = data.getStringArrayListExtra("select_result");
            // The four single-slot branches keep only the first path, because openCamera limits
            // the picker to one image.
            if (type.equals("1")) {
                idcard_upStr = pathList.get(0);
                Glide.with(getApplicationContext()).load(idcard_upStr).into(ivPicturePos);
            } else if (type.equals("2")) {
                idcard_downStr = pathList.get(0);
                Glide.with(getApplicationContext()).load(idcard_downStr).into(ivPictureNeg);
            } else if (type.equals("3")) {
                idcard_handStr = pathList.get(0);
                Glide.with(getApplicationContext()).load(idcard_handStr).into(ivPictureHand);
            } else if (type.equals("4")) {
                licenceStr = pathList.get(0);
                Glide.with(getApplicationContext()).load(licenceStr).into(ivBusinessLicense);
            } else if (type.equals("5")) {
                // The list is rebuilt from the latest pick, and each path is inserted at index i
                // ahead of the placeholder. For example, picks [a, b] give [a, b, ""].
                mList.clear();
                mList.add("");
                for (int i = 0; i < pathList.size(); i++) {
                    mList.add(i,pathList.get(i));
                }
                // Normally the adapter already exists from initDatas, so only a refresh of the
                // same mList is needed.
                if (adapter == null) {
                    initAdapter();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_picture_pos, R.id.iv_picture_neg, R.id.iv_picture_hand, R.id.iv_business_license, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_picture_pos:
                // Each tile sets its own code before opening the picker, because the result only
                // comes back through onActivityResult.
                type = "1";
                openCamera(idcard_upList);
                break;
            case R.id.iv_picture_neg:
                type = "2";
                openCamera(idcard_downList);
                break;
            case R.id.iv_picture_hand:
                type = "3";
                openCamera(idcard_handList);
                break;
            case R.id.iv_business_license:
                type = "4";
                openCamera(licenceList);
                break;
            case R.id.tv_next:
                // The trimmed text is both checked and sent as the idcard field.
                String idcard_num = etEditIdentityCard.getText().toString().trim();
                if (isEmpty(idcard_num)) {
                    toast("请输入身份证号");
                    return;
                }
                // If IDCardValidate throws ParseException, the exception is only logged and
                // submission continues as though the number passed.
                try {
                    if (!IDCard.IDCardValidate(idcard_num)) {
                        toast("请输入正确的身份证号");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Each chosen path is compressed into a new file, and an unchosen slot becomes
                // null. An IOException stops the remaining compressions, and the fields not yet
                // assigned keep whatever they held before.
                try {
                    idcard_up = idcard_upStr == null ? null : new Compressor(this).compressToFile(new File(idcard_upStr));
                    idcard_down = idcard_downStr == null ? null : new Compressor(this).compressToFile(new File(idcard_downStr));
                    idcard_hand = idcard_handStr == null ? null : new Compressor(this).compressToFile(new File(idcard_handStr));
                    licence = licenceStr == null ? null : new Compressor(this).compressToFile(new File(licenceStr));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Checks run in order (front, back, holding ID, licence), and only the first
                // missing one is reported.
                if (idcard_up == null) {
                    toast("请上传身份证正面照");
                    return;
                }
                if (idcard_down == null) {
                    toast("请上传身份证反面照");
                    return;
                }
                if (idcard_hand == null) {
                    toast("请上传手持身份证照片");
                    return;
                }
                if (licence == null) {
                    toast("请上传营业执照照片");
                    return;
                }

                // The dialog is shown before the request and dismissed in both callbacks of
                // whichever branch sends it.
                WaitDialog.show(me, "正在上传中...");
                // Each file part uses the original path string as its filename and the compressed
                // copy as its content; token comes from BaseAty.
                PostFormBuilder postFormBuilder = OkHttpUtils.post()
                        .url("https://www.decorate-server.example/index.php/Api/Auth/IdCard")
                        .addParams("token", token)
                        .addParams("idcard", idcard_num)
                        .addFile("idcard_up", idcard_upStr, idcard_up)
                        .addFile("idcard_down", idcard_downStr, idcard_down)
                        .addFile("idcard_hand", idcard_handStr, idcard_hand)
                        .addFile("licence", licenceStr, licence);
                // A size of one means only the placeholder is present, so no other_pic parts are
                // added.
                if (mList.size()==1){
                    postFormBuilder.build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            WaitDialog.dismiss();
                            log("====Exception====" + e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            WaitDialog.dismiss();

                            // The response is reduced to a key/value map. With no code present
                            // nothing else happens; otherwise the message is toasted whatever the
                            // code is.
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);

                            if (map.get("code") == null) {
                            } else {
                                // Only this branch records the returned code in the static
                                // lastCode.
                                lastCode = map.get("code");
                                if (map.get("code").equals("1")) {
                                    toast(map.get("message"));
                                } else {
                                    toast(map.get("message"));
                                }
                            }
                        }
                    });
                }else if(mList.size()==2){
                    try {
                        postFormBuilder.addFile("other_pic", mList.get(0), new Compressor(this).compressToFile(new File(mList.get(0))))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    WaitDialog.dismiss();
                                    log("====Exception====" + e);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    WaitDialog.dismiss();

                                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);

                                    if (map.get("code") == null) {
                                    } else {
                                        if (map.get("code").equals("1")) {
                                            toast(map.get("message"));
                                        } else {
                                            toast(map.get("message"));
                                        }
                                    }
                                }
                            });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(mList.size()==3){
                    try {
                        postFormBuilder.addFile("other_pic", mList.get(0), new Compressor(this).compressToFile(new File(mList.get(0))))
                                .addFile("other_pic", mList.get(1), new Compressor(this).compressToFile(new File(mList.get(1))))
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        WaitDialog.dismiss();
                                        log("====Exception====" + e);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        WaitDialog.dismiss();

                                        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);

                                        if (map.get("code") == null) {
                                        } else {
                                            if (map.get("code").equals("1")) {
                                                toast(map.get("message"));
                                            } else {
                                                toast(map.get("message"));
                                            }
                                        }
                                    }
                                });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(mList.size()==4){
                    try {
                        postFormBuilder.addFile("other_pic", mList.get(0), new Compressor(this).compressToFile(new File(mList.get(0))))
                                .addFile("other_pic", mList.get(1), new Compressor(this).compressToFile(new File(mList.get(1))))
                                .addFile("other_pic", mList.get(2), new Compressor(this).compressToFile(new File(mList.get(2))))
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        WaitDialog.dismiss();
                                        log("====Exception====" + e);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        WaitDialog.dismiss();

                                        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);

                                        if (map.get("code") == null) {
                                        } else {
                                            if (map.get("code").equals("1")) {
                                                toast(map.get("message"));
                                            } else {
                                                toast(map.get("message"));
                                            }
                                        }
                                    }
                                });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * 选择单张图片
     */
    void openCamera(ArrayList<String> list) {
        requestPermission(
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                new OnPermissionResponseListener() {
                    @Override
                    public void onSuccess(String[] permissions) {
                        ImageConfig imageConfig
                                = new ImageConfig.Builder(new GlideLoader())
                                .steepToolBarColor(getResources().getColor(R.color.theme))
                                .titleBgColor(getResources().getColor(R.color.theme))
                                .titleSubmitTextColor(getResources().getColor(R.color.white))
                                .titleTextColor(getResources().getColor(R.color.white))
                                .mutiSelect()
                                .mutiSelectMaxSize(1)
                                .pathList(list)
                                .filePath("/ImageSelector/Pictures")
                                .showCamera()
                                .build();
                        ImageSelector.open(me, imageConfig);
                    }

                    @Override
                    public void onFail() {
                        toast("申请权限失败");
                    }
                });
    }

}
