/*
 * A screen that creates a text-and-pictures entry or edits an existing one. initDatas reads w_id,
 * which selects adding, and id, which selects editing; in edit mode getOneContent fills the text
 * box and the picture list. mList backs a horizontal picture strip in which "" marks the add slot,
 * and tapping any slot asks for camera and storage permission and opens a multi-select picker
 * capped at three. onActivityResult rebuilds mList from the picker's result. On complete, ApiTool2
 * sends the text and the compressed pictures as a multipart body, and the BaseView callbacks close
 * the wait dialog, toast, and finish on success.
 */
package alsavo.com.decoratemaster.aty.my;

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
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.WaitDialog;
import com.lidroid.xutils.http.RequestParams;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.ApiTool2;
import alsavo.com.decoratemaster.api.BaseView;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.GetOneContentBean;
import alsavo.com.decoratemaster.tools.GlideLoader;

@Layout(R.layout.aty_complete_composition_info)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class CompleteCompositionInfo extends BaseAty implements BaseView {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.et_edit)
    EditText mEtEdit;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Each entry is a local file path, an image address returned by getOneContent, or "" for the
     * add slot.
     */
    private List<String> mList;
    private CompleteCompositionInfoAdapter adapter;
    private String type = "1";
    /**
     * A non-empty w_id selects adding and a non-empty id selects editing; both are checked on
     * their own, so if both are set, both requests are sent.
     */
    private String w_id = "";
    private String id = "";
    private String content = "";
    ApiTool2 apiTool2;
    private File img;
    private File img1;
    /**
     * The latest picker selection, handed back to the picker as pre-selected; it stays empty until
     * the first pick, and that gates image upload in edit mode.
     */
    private ArrayList<String> pathList;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        pathList = new ArrayList<>();
    }

    void init() {
        // Runs once, so the strip starts with a single add slot.
        for (int i = 0; i < 1; i++) {
            mList.add("");
        }
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        init();
        if (paramer != null) {
            w_id = paramer.getString("w_id");       //详情id
        }
        if (paramer != null) {
            id = paramer.getString("id");       //修改id
        }
        initHttp();
    }

    /**
     * The fetch is asynchronous, so the adapter check below runs first and shows only the
     * placeholder; the response later replaces the list.
     */
    void initHttp() {
        if (!isEmpty(id)) {
            HttpRequest.POST(me, "https://www.app.example/index.php/Api/Auth/getOneContent", new Parameter().add("id", id), new ResponseListener() {
                @Override
                public void onResponse(String response, Exception error) {
                    if (error == null) {
                        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                        String code = map.get("code");
                        if (code.equals("1")) {
                            // Only the code "1" leads to parsing the whole body into the bean.
                            GetOneContentBean getOneContentBean = new Gson().fromJson(response, GetOneContentBean.class);
                            mEtEdit.setText(getOneContentBean.getData().getContent());
                            mList.clear();
                            mList.addAll(getOneContentBean.getData().getImg());
                            // With no returned images no new adapter is built, and only the
                            // placeholder is put back.
                            if (mList.size() != 0) {
                                initAdapter();
                            }
                            // The add slot is kept only while there is room: two returned images
                            // give [a, b, ""], while three leave no add slot.
                            if (mList.size() <= 2) {
                                mList.add("");
                            }
                        }
                    }
                }
            });
        }
        // On the first call the adapter is null and gets created; the notify branch runs only when
        // an adapter already exists.
        if (adapter == null) {
            initAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    void initAdapter() {
        adapter = new CompleteCompositionInfoAdapter(R.layout.item_complete_composition_info, mList);
        mRv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.HORIZONTAL, false));
        mRv.setAdapter(adapter);
        // Every slot opens the picker, whether it is the placeholder or a picture.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All three permissions must be granted; if any is refused, a toast is shown and
                // no picker opens.
                requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new OnPermissionResponseListener() {
                    @Override
                    public void onSuccess(String[] permissions) {
                        ImageConfig imageConfig =
                                new ImageConfig.Builder(new GlideLoader())
                                        // 修改状态栏颜色
                                        .steepToolBarColor(getResources().getColor(R.color.theme))
                                        // 标题的背景颜色
                                        .titleBgColor(getResources().getColor(R.color.theme))
                                        // 提交按钮字体的颜色
                                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                                        // 标题颜色
                                        .titleTextColor(getResources().getColor(R.color.white))
                                        // 开启多选
                                        .mutiSelect()
                                        // 多选图片的最大数量
                                        .mutiSelectMaxSize(3)
                                        // 已经选择过的图片
                                        .pathList(pathList)
                                        // 保存文件的路径
                                        .filePath("/ImageSelector/Pictures")
                                        // 开启拍照功能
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
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the list unchanged.
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The picker result replaces pathList, so the next opening pre-selects these paths.
            pathList = data.getStringArrayListExtra("select_result");
            mList.clear();
            mList.add("");
            // Each path is inserted before the trailing placeholder: picks [p0, p1] give [p0, p1,
            // ""].
            for (int i = 0; i < pathList.size(); i++) {
                mList.add(i, pathList.get(i));
            }
            // Three picks give [p0, p1, p2, ""], which is four entries, so the placeholder is
            // dropped and a full strip has no add slot.
            if (mList.size() == 4) {
                mList.remove(3);
            }
            // A fresh adapter is attached over the rebuilt list instead of notifying the old one.
            initAdapter();
        }
    }

    @Override
    public void setEvents() {

    }

    @OnClick({R.id.iv_back, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_complete:
                if (!isEmpty(w_id)) {       //添加
                    // Compression below runs synchronously on this tap, so the dialog is shown
                    // first.
                    WaitDialog.show(me, "正在上传中...");
                    content = mEtEdit.getText().toString().trim();
                    apiTool2 = new ApiTool2();
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("w_id", w_id);
                    params.addBodyParameter("content", content);
                    try {
                        // Each entry is sent under the key of its list position, img[0], img[1]
                        // and so on.
                        for (int i = 0; i < mList.size(); i++) {     //循环遍历，依次传值
                            img = new File(mList.get(i));
                            if (img != null) {
                                File file = new Compressor(this).compressToFile(img);

                                params.addBodyParameter("img[" + i + "]", file);
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The outcome arrives through onComplete, onError or onException, because this
                    // screen is passed as the BaseView.
                    apiTool2.postApi("https://www.app.example/index.php/Api/Auth/workContent", params, this);
                }
                if (!isEmpty(id)) {         // 修改
                    content = mEtEdit.getText().toString().trim();
                    apiTool2 = new ApiTool2();
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("id", id);
                    params.addBodyParameter("content", content);
                    // Images are sent only when new ones were picked; these replaced the list, so
                    // server addresses are never opened as files. Without new ones the entry keeps
                    // its stored images.
                    if (pathList.size() > 0) {
                        try {
                            for (int i = 0; i < mList.size(); i++) {
                                img = new File(mList.get(i));
                                if (img != null) {
                                    File file = new Compressor(this).compressToFile(img);

                                    params.addBodyParameter("img[" + i + "]", file);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    WaitDialog.show(me, "正在上传中...");
                    // This address must match the one compared in onComplete, or a successful edit
                    // will not close the screen.
                    apiTool2.postApi("https://www.app.example/index.php/Api/Auth/editContent", params, this);
                }
                break;
        }
    }

    /**
     * Called when the request itself fails; the dialog is closed so the screen is usable again.
     */
    @Override
    public void onException(Exception e) {
        WaitDialog.dismiss();
        toast("上传失败");
        Log.e("exception", e.toString());
    }

    /**
     * The url tells which request finished and is compared with the exact strings posted above, so
     * changing one address means changing both.
     */
    @Override
    public void onComplete(String url, String str) {
        if (url.equals("https://www.app.example/index.php/Api/Auth/workContent")) {
            WaitDialog.dismiss();
            toast("上传成功");
            finish();
        }
        if (url.equals("https://www.app.example/index.php/Api/Auth/editContent")) {
            WaitDialog.dismiss();
            toast("修改成功");
            finish();
        }
    }

    /**
     * The server's "message" is only logged; the user sees a fixed failure toast.
     */
    @Override
    public void onError(String url, Map<String, String> error) {
        WaitDialog.dismiss();
        toast("上传失败");
        Log.e("exception", error.get("message"));
    }
}
