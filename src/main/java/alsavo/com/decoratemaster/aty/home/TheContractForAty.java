/*
 * Collects the first step of a contract form. The user ticks one or more stages from a fixed list
 * of six, or the exclusive "其他" option, and attaches up to eight photos of the paper contract
 * through an image selector. initViews creates the stage and photo lists; initDatas then reads
 * contract_id and address from the jump parameters and builds both RecyclerViews, so initViews has
 * to run first. The photo strip is backed by photoList, which carries a trailing empty entry as
 * the add slot, while pathList keeps the selector's last result for preselection. Submitting
 * encodes the chosen stages and passes them, the photos and both ids to TheContractForTwoAty.
 */
package alsavo.com.decoratemaster.aty.home;

import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.OnPermissionResponseListener;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.util.ArrayList;
import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.base.BaseBean;
import alsavo.com.decoratemaster.tools.GlideLoader;
import alsavo.com.decoratemaster.tools.ListUtils;

@Layout(R.layout.aty_the_contract_for)
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
public class TheContractForAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_contract)
    RecyclerView rvContract;
    @BindView(R.id.tv_one)
    TextView tvOne;

    /**
     * Both default to empty and stay so if no jump parameters arrive; they are forwarded unchanged
     * on submit.
     */
    private String contract_id = "";
    private String address = "";
    /**
     * Six stage entries in fixed order. An entry's index plus one is the code sent on submit;
     * isTrue holds whether it is ticked, and Hui is a flag the click logic sets on entries
     * excluded by the current choice.
     */
    private List<BaseBean> mList;
    WorkStageAdapter workStageAdapter;

    PhotoAddAdapter photoAddAdapter;

    /**
     * Backing list of the photo strip: the chosen paths followed, while there are fewer than
     * eight, by one empty string acting as the add slot.
     */
    private List<String> photoList;

    /**
     * The last paths returned by the image selector. They are handed back to it as the
     * preselection and trimmed alongside photoList when a photo is removed.
     */
    private ArrayList<String> pathList;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

        mList = new ArrayList<>();
        photoList = new ArrayList<>();
        pathList = new ArrayList<>();

        init();

    }

    /**
     * Fills mList in display order 水电, 木工, 瓦工, 油工, 安装, 其他, all unticked; i runs 0 to 5, so the
     * branch order does not affect the result. Submit relies on this order, so 水电 at index 0 is
     * sent as "1" and 安装 as "5".
     */
    void init() {
        for (int i = 0; i < 6; i++) {
            if (i == 5) {
                BaseBean baseBean = new BaseBean();
                baseBean.setName("其他");
                baseBean.setTrue(false);
                mList.add(baseBean);
            } else if (i == 0) {
                BaseBean baseBean = new BaseBean();
                baseBean.setName("水电");
                baseBean.setTrue(false);
                mList.add(baseBean);
            } else if (i == 1) {
                BaseBean baseBean = new BaseBean();
                baseBean.setName("木工");
                baseBean.setTrue(false);
                mList.add(baseBean);
            } else if (i == 2) {
                BaseBean baseBean = new BaseBean();
                baseBean.setName("瓦工");
                baseBean.setTrue(false);
                mList.add(baseBean);
            } else if (i == 3) {
                BaseBean baseBean = new BaseBean();
                baseBean.setName("油工");
                baseBean.setTrue(false);
                mList.add(baseBean);
            } else if (i == 4) {
                BaseBean baseBean = new BaseBean();
                baseBean.setName("安装");
                baseBean.setTrue(false);
                mList.add(baseBean);
            }
        }
    }


    @Override
    public void initDatas(JumpParameter paramer) {
        if (paramer != null) {
            contract_id = paramer.getString("contract_id");
            address = paramer.getString("address");
        }
        // Seeds the add slot before the adapters are built; photoList is created in initViews, so
        // this call fails if initDatas runs earlier.
        photoList.add("");

        initHttp();
    }

    @Override
    public void setEvents() {

    }

    /**
     * The first call builds both adapters; later calls only refresh them over the same lists.
     */
    void initHttp() {
        if (workStageAdapter == null)
            initWorkStageAdapter();
        else
            workStageAdapter.notifyDataSetChanged();

        if (photoAddAdapter == null)
            initPhotoAdapter();
        else {
            photoAddAdapter.notifyDataSetChanged();
        }
    }

    void initWorkStageAdapter() {
        workStageAdapter = new WorkStageAdapter(R.layout.item_the_contract, mList);

        // The stage list refuses vertical scrolling of its own.
        rv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setAdapter(workStageAdapter);

        // "其他" is exclusive: selecting it clears and greys out the other stages, and vice versa
        workStageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: with 木工 and 油工 ticked, tapping 其他 unticks both, sets Hui on every
                // entry, then clears Hui on 其他 and ticks it. Tapping 其他 again clears every tick
                // and every Hui flag.
                if (mList.get(position).getName().equals("其他")) {

                    if (mList.get(position).isTrue()) {
                        mList.get(position).setTrue(false);
                        mList.get(position).setHui(false);

                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setTrue(false);
                            mList.get(i).setHui(false);
                        }

                    } else {
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setTrue(false);
                            mList.get(i).setHui(true);
                        }
                        mList.get(position).setTrue(true);
                        mList.get(position).setHui(false);
                    }

                } else {
                    // Toggling a regular stage, whether it ticks or unticks it, always leaves 其他
                    // unticked with Hui set and clears Hui on every other entry.
                    if (mList.get(position).isTrue()) {
                        mList.get(position).setTrue(false);
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).getName().equals("其他")) {
                                mList.get(i).setTrue(false);
                                mList.get(i).setHui(true);
                            } else {
                                mList.get(i).setHui(false);
                            }
                        }

                    } else {
                        mList.get(position).setTrue(true);
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).getName().equals("其他")) {
                                mList.get(i).setTrue(false);
                                mList.get(i).setHui(true);
                            } else {
                                mList.get(i).setHui(false);
                            }
                        }
                    }
                }
                // A full refresh is used because a single tap can change the flags of all six
                // rows.
                workStageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful image-selector result is handled; a cancelled selection keeps the
        // current photos.
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                // The returned list replaces pathList, and photoList is rebuilt from it so the
                // strip shows exactly the new selection.
                pathList = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);

                for (int j = 0; j < pathList.size(); j++) {
                    log("===============photoAddAdapter============onActivityResult========" + pathList.get(j));

                }

                photoList.clear();
                for (int i = 0; i < pathList.size(); i++) {
                    photoList.add(i, pathList.get(i));
                }
                // Rebuilding re-adds the empty slot when fewer than eight photos were chosen:
                // three picks give [a, b, c, ""], while eight picks give eight entries and no
                // slot.
                initPhotoAdapter();
            }
        }
    }

    /**
     * Recreates the adapter and both listeners each time it is called, always over the same
     * photoList.
     */
    void initPhotoAdapter() {
        photoAddAdapter = new PhotoAddAdapter(R.layout.item_construction_info, photoList);

        // Keep an empty trailing entry as the "add photo" slot while fewer than 8 are chosen
        if (photoList.size() != 0) {
            // The last-entry check stops a second empty slot being appended when the list already
            // ends in one, such as the "" seeded in initDatas.
            if (photoList.size() < 8 && !photoList.get(photoList.size() - 1).equals(""))
                photoList.add("");
        } else {
            photoList.add("");
        }

        rvContract.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.HORIZONTAL, false));
        rvContract.setAdapter(photoAddAdapter);

        // Any tap on the strip, whether on the add slot or on a photo, asks for camera and storage
        // permissions and then opens the selector.
        photoAddAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < photoList.size(); i++)
                    log("====================photoAddAdapter==========================" + photoList.get(i) + "\n------------");

                requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new OnPermissionResponseListener() {
                    @Override
                    public void onSuccess(String[] strings) {
                        // The selector allows up to eight images, matching the add-slot limit,
                        // preselects pathList and offers the camera; its result arrives in
                        // onActivityResult.
                        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                                .steepToolBarColor(getResources().getColor(R.color.theme))
                                .titleBgColor(getResources().getColor(R.color.theme))
                                .titleSubmitTextColor(getResources().getColor(R.color.white))
                                .titleTextColor(getResources().getColor(R.color.white))
                                .mutiSelect()
                                .mutiSelectMaxSize(8)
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
            }
        });

        // A child-view click reported by PhotoAddAdapter removes that photo. pathList is trimmed
        // only when the position exists there, so positions past its end are left alone.
        photoAddAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                photoList.remove(position);
                if (position < pathList.size()) {
                    pathList.remove(position);
                }
                // Rebuilding restores the add slot: removing one of eight photos leaves seven and
                // appends "".
                initPhotoAdapter();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_one, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_one:
                break;
            case R.id.tv_submit:
                // Example: ticking 水电 and 瓦工 collects "1" and "3" from their indices; ticking 其他
                // sets "6", and the collected list is then ignored.
                String work_info = "";
                List<String> work = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getName().equals("其他")) {
                        if (mList.get(i).isTrue())
                            work_info = "6";
                    } else {
                        if (mList.get(i).isTrue()) {
                            work.add(String.valueOf(i + 1));
                        }
                    }
                }
                if (!work_info.equals("6")) {
                    work_info = ListUtils.join(work);
                }

                // A missing stage choice is reported before the photos are checked.
                if (isEmpty(work_info)) {
                    toast("请选择工作阶段");
                } else {
                    // A size of one or less means the list holds at most the empty add slot, so at
                    // least one real photo is required. photoList is forwarded as is, including
                    // any trailing empty entry.
                    if (photoList.size() <= 1) {
                        toast("请上传纸质版合同照片");
                    } else {
                        jump(TheContractForTwoAty.class, new JumpParameter().put("contract_id", contract_id).put("photoList", photoList).put("address", address).put("work_info", work_info));
                        // Finishing after the jump removes this step from the back stack.
                        finish();
                    }
                }
                break;
        }
    }
}
