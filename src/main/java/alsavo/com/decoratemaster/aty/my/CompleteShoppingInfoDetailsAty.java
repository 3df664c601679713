/*
 * Lets the user write a text description with up to six pictures and submit it as a new entry or
 * as an edit of an existing one. initDatas picks the mode: with a jump parameter it loads the
 * stored entry's text and picture addresses into mList, otherwise mList starts as just the add
 * tile, an empty string. mList backs a three-column grid, and a trailing empty string stays in it
 * while fewer than six pictures are shown. Pictures picked in the image selector replace the
 * grid's contents and are also kept in pathList. On submit each picture is compressed and posted
 * through ApiTool2, with this activity as the BaseView callback that closes the wait dialog and
 * finishes the screen.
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
import android.support.v7.widget.GridLayoutManager;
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
import com.google.gson.GsonBuilder;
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
import alsavo.com.decoratemaster.bean.my.GetOneContentShopBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;
import alsavo.com.decoratemaster.tools.GlideLoader;

@Layout(R.layout.aty_complete_shopping_info)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
public class CompleteShoppingInfoDetailsAty extends BaseAty implements BaseView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.et_edit)
    EditText mEtEdit;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Grid contents in display order: local paths or stored picture addresses, followed by an
     * empty string as the add tile while there are fewer than six pictures.
     */
    private List<String> mList;
    private CompleteShoppingInfoDetailsAdapter adapter;
    /**
     * Paths last returned by the selector; they are passed back to it as the preselection, and in
     * edit mode a non-empty list means new pictures must be uploaded.
     */
    private ArrayList<String> pathList;
    ApiTool2 apiTool2;
    /**
     * Set in initDatas when a parameter is present; chooses the editContent request over
     * shopContent on submit.
     */
    private boolean isUpdate = false;
    /**
     * Identifies the stored entry being edited and is sent with the edit request.
     */
    private String id = "";

    @Override
    public void initViews() {
        super.initViews();

        // Views must be bound before initDatas or any callback touches mEtEdit or mRv.
        ButterKnife.bind(this);

        // Both lists are created here because initDatas and onActivityResult add to them without
        // checking for null.
        mList = new ArrayList<>();
        pathList = new ArrayList<>();

        apiTool2 = new ApiTool2();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection replaces every picture in the grid, not just adds to it; it is kept in
        // pathList, so the selector opens with it chosen next time. A missing intent is ignored.
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            pathList = data.getStringArrayListExtra("select_result");
            mList.clear();

            for (int i = 0; i < pathList.size(); i++) {
                mList.add(i, pathList.get(i));
            }
            // Worked example: three picks give three paths plus the tile, so four cells. Six picks
            // give seven entries, and the tile at index 6 is dropped, leaving six pictures and no
            // add cell.
            mList.add("");
            if (mList.size() == 7) {
                mList.remove(6);
            }
            // The adapter is rebuilt rather than notified, which also reattaches the click
            // listener and re-checks the add tile.
            initAdapter();
        }
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        // A parameter means an existing entry is being edited; without one the screen creates a
        // new entry.
        if (paramer != null) {
            isUpdate = true;
            id = paramer.getString("id");
            HttpRequest.POST(me, "https://www.api-server.example/index.php/Api/shop/getOneContent", new Parameter()
                    .add("id", paramer.getString("id")), new ResponseListener() {
                @Override
                public void onResponse(String response, Exception error) {
                    if (error == null) {
                        // If the map is null or has no code, the method returns without building
                        // the adapter, so the grid stays empty.
                        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                        if (map == null) {
                            return;
                        }
                        if (map.get("code") == null) {
                            return;
                        }
                        if (map.get("code").equals("1")) {
                            Gson gson = new GsonBuilder()
                                    .registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<GetOneContentShopBean>())
                                    .create();
                            GetOneContentShopBean getOneContentShopBean = gson.fromJson(response, GetOneContentShopBean.class);
                            mEtEdit.setText(getOneContentShopBean.getData().getContent());
                            // Stored addresses follow each other in server order. With four
                            // pictures the grid gets four entries plus the tile; with six, no tile
                            // is added.
                            for (int i = 0; i < getOneContentShopBean.getData().getContent_pic().size(); i++) {
                                mList.add(getOneContentShopBean.getData().getContent_pic().get(i));
                            }
                            if (mList.size() < 6) {
                                mList.add("");
                            }
                            initHttp();

                        } else {
                            // On any other code the server's message is shown, and the grid is not
                            // built.
                            toast(map.get("message"));
                        }
                    } else {
                        toast("请求失败");
                        Log.e("请求失败", error.toString());
                    }
                }

            });
        } else {
            // A new entry starts with only the add tile.
            mList.add("");
            initHttp();
        }
    }

    /**
     * 加载适配器数据
     */
    void initHttp() {
        // The first call builds the adapter; later calls only refresh it, since it already holds
        // mList.
        if (adapter == null) {
            initAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call creates a fresh adapter over the same mList and sets the layout manager and
     * child-click listener again.
     */
    void initAdapter() {
        adapter = new CompleteShoppingInfoDetailsAdapter(R.layout.item_decorate_effect, mList);
        // Restores the add tile when the last entry is a picture. For example, deleting one of six
        // pictures leaves five, so an empty string is appended, giving six cells.
        if (mList.size() < 6) {
            if (!mList.get(mList.size() - 1).equals("")) {
                mList.add("");
            }
        }
        mRv.setLayoutManager(new GridLayoutManager(me, 3));
        mRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_add_picture:
                        // The selector opens only while fewer than six paths are picked; at six
                        // picks the add cell does nothing.
                        if (pathList.size() < 6) {
                            requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new OnPermissionResponseListener() {
                                @Override
                                public void onSuccess(String[] permissions) {
                                    // 去除重复的路径
                                    for (int i = 0; i < pathList.size(); i++) {
                                        for (int j = pathList.size() - 1; j > i; j--) {
                                            if (pathList.get(i) == pathList.get(j)) {
                                                pathList.remove(j);
                                            }
                                        }
                                    }
                                    ImageConfig imageConfig
                                            = new ImageConfig.Builder(new GlideLoader())
                                            .steepToolBarColor(getResources().getColor(R.color.theme))
                                            .titleBgColor(getResources().getColor(R.color.theme))
                                            .titleSubmitTextColor(getResources().getColor(R.color.white))
                                            .titleTextColor(getResources().getColor(R.color.white))
                                            // 开启多选
                                            .mutiSelect()
                                            // 多选时的最大数量
                                            .mutiSelectMaxSize(6)
                                            // 已选择的图片路径
                                            .pathList(pathList)
                                            // 图片存放路径
                                            .filePath("/ImageSelector/Pictures")
                                            // 开启拍照功能
                                            .showCamera()
                                            .build();

                                    // The selector's result comes back through onActivityResult
                                    // with IMAGE_REQUEST_CODE.
                                    ImageSelector.open(me, imageConfig);   // 开启图片选择器
                                }

                                @Override
                                public void onFail() {
                                    toast("申请权限失败");
                                }
                            });
                        }
                        break;
                    case R.id.iv_delete:
                        // The cell is removed from the grid. pathList loses the same index only if
                        // it has one, which keeps picked paths aligned with the grid that the
                        // selector filled.
                        mList.remove(position);
                        if (pathList.size() > position) {
                            pathList.remove(position);
                        }
                        // Rebuilding re-appends the add tile if the removed cell left the grid
                        // without one.
                        initAdapter();
                        break;
                }

            }
        });
    }

    @Override
    public void setEvents() {

    }

    /**
     * Hides the wait dialog shown on submit, whichever request failed, or a picture that could not
     * be compressed.
     */
    @Override
    public void onException(Exception e) {
        WaitDialog.dismiss();
        toast("上传失败");
        Log.e("exception", e.toString());
    }

    @Override
    public void onComplete(String requestUrl, String jsonStr) {
        // The dialog is closed for any completed request before the URL is checked.
        WaitDialog.dismiss();
        // Both submit endpoints show the server's message and close the screen; a result from any
        // other URL only closes the dialog.
        if (requestUrl.equals("https://www.api-server.example/index.php/Api/shop/shopContent")) {
            toast(JSONUtils.parseKeyAndValueToMap(jsonStr).get("message"));
            finish();
        }
        if (requestUrl.equals("https://www.api-server.example/index.php/Api/shop/editContent")) {
            toast(JSONUtils.parseKeyAndValueToMap(jsonStr).get("message"));
            finish();
        }
    }

    @Override
    public void onError(String requestUrl, Map<String, String> error) {
        // A server-reported error keeps the screen open so the user can try again.
        WaitDialog.dismiss();
        toast(error.get("message"));
        Log.e("exception", error.get("message"));
    }

    @OnClick({R.id.iv_back, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_complete:
                if (isUpdate) {
                    String content = mEtEdit.getText().toString().trim();
                    // An empty description, after trimming, stops the submit before the dialog
                    // opens or anything is sent.
                    if (isEmpty(content)) {
                        toast("请填写图片描述内容");
                        return;
                    }
                    WaitDialog.show(me, "正在上传中..");
                    apiTool2 = new ApiTool2();
                    RequestParams params = new RequestParams();
                    // The edit request names the entry by id; a new entry is sent with the
                    // inherited token instead.
                    params.addBodyParameter("id", id);
                    params.addBodyParameter("content", content);
                    // Pictures are sent only when new ones were picked; these replaced the grid,
                    // so server addresses are never opened as files. Without new ones the entry
                    // keeps its stored pictures. With fewer than 6 pictures the list ends in the
                    // add tile.
                    if (pathList.size() > 0) {
                        try {
                            // Keys use the grid index, and the empty add tile is skipped. For
                            // example, two pictures followed by the tile send content_pic[0] and
                            // content_pic[1].
                            for (int i = 0; i < mList.size(); i++) {
                                if (!isEmpty(mList.get(i))) {
                                    // Each picture is compressed before upload. An IOException
                                    // stops the submit: nothing is sent and the failure shows.
                                    params.addBodyParameter("content_pic[" + i + "]", new Compressor(this).compressToFile(new File(mList.get(i))));
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            onException(e);
                            return;
                        }
                    }
                    apiTool2.postApi("https://www.api-server.example/index.php/Api/shop/editContent", params, this);
                } else {
                    String content = mEtEdit.getText().toString().trim();
                    if (isEmpty(content)) {
                        toast("请填写图片描述内容");
                        return;
                    }
                    WaitDialog.show(me, "正在上传中..");
                    apiTool2 = new ApiTool2();
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("token", token);
                    params.addBodyParameter("content", content);
                    // A grid holding only the add tile has a size of 1, so no pictures are sent.
                    if (mList.size() > 1) {
                        try {
                            for (int i = 0; i < mList.size(); i++) {
                                if (!isEmpty(mList.get(i))) {
                                    // As in the edit path, each picture is compressed first, and
                                    // an IOException stops the submit.
                                    params.addBodyParameter("content_pic[" + i + "]", new Compressor(this).compressToFile(new File(mList.get(i))));
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            onException(e);
                            return;
                        }
                    }
                    // The result reaches onComplete or onError through this activity as the
                    // BaseView.
                    apiTool2.postApi("https://www.api-server.example/index.php/Api/shop/shopContent", params, this);
                }
                break;
        }
    }
}
