/*
 * Shows one contract's details: amounts, land and house data, two name-and-phone pairs, a vertical
 * list of work entries and a horizontal strip of contract images that open a full-screen preview.
 * initViews creates the two backing lists. initDatas reads contract_id from the jump parameters
 * and then calls initHttp, which posts the token and the id and fills every view from the parsed
 * LookContractBean. Each list adapter is created on the first successful response and only
 * notified on later ones, so the lists must exist before initHttp runs.
 */
package alsavo.com.decoratemaster.aty;

import administrator.example.com.framing.HttpRequest;
import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.listener.ResponseListener;
import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.Parameter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.adapter.ImgAdapter;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.order.LookContractBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

@Layout(R.layout.aty_base_info)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class BaseInfoAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_hetong)
    RecyclerView rvHetong;
    @BindView(R.id.rv_pro)
    RecyclerView rvPro;
    @BindView(R.id.tv_fukuan_fangshi)
    TextView tvFukuanFangshi;
    @BindView(R.id.tv_y_money)
    TextView tvYMoney;
    @BindView(R.id.tv_land_name)
    TextView tvLandName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_mianji)
    TextView tvMianji;
    @BindView(R.id.tv_house_style)
    TextView tvHouseStyle;
    @BindView(R.id.tv_qian)
    TextView tvQian;
    @BindView(R.id.tv_hetong)
    TextView tvHetong;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_gong_name)
    TextView tvGongName;
    @BindView(R.id.tv_gong_phone)
    TextView tvGongPhone;
    @BindView(R.id.tv_ye_name)
    TextView tvYeName;
    @BindView(R.id.tv_ye_phone)
    TextView tvYePhone;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.submit)
    TextView submit;

    /**
     * Both adapters stay null until the first successful response, and initHttp uses that null
     * check to choose between creating and refreshing them.
     */
    StateAdapter2 stateAdapter;
    ImgAdapter imgAdapter;
    /**
     * This is the backing list for stateAdapter; it is cleared and refilled in place so the
     * adapter keeps the same list instance.
     */
    private List<LookContractBean.DataBean.WorkInfoBean> stateList;
    /**
     * Contract image URLs backing imgAdapter, refilled in place in the same way as stateList.
     */
    private List<String> mlist;

    /**
     * Stays empty until initDatas copies contract_id from the jump parameters; with no parameters,
     * the request is sent with this empty value.
     */
    private String contract_id="";

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Both lists are created here, before initDatas starts a request whose callback clears and
        // fills them.
        stateList = new ArrayList<>();
        mlist = new ArrayList<>();
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        if(paramer!=null){
            contract_id = paramer.getString("contract_id");
        }

        // Runs after contract_id is read, so the request carries that id.
        initHttp();
    }

    void initStateAdapter() {
        stateAdapter = new StateAdapter2(R.layout.item_hetong_state, stateList);
        rvPro.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        rvPro.setAdapter(stateAdapter);
    }

    void initHttp(){
        //获取合同信息
        HttpRequest.POST(me, "https://www.server.example/index.php/Api/Contract/lookContract", new Parameter()
        .add("token", token)
        .add("contract_id",contract_id), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> parseMap = JSONUtils.parseKeyAndValueToMap(response);
                    // A null map or a missing code field ends the callback without any message to
                    // the user.
                    if (parseMap==null)
                        return;
                    if(parseMap.get("code")==null)
                        return;
                    // Only code "1" fills the screen; any other code shows the message field as a
                    // toast.
                    switch (parseMap.get("code")){
                        case "1":
                            Gson gson = new GsonBuilder()
                                    .registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<LookContractBean>())
                                    .create();
                            LookContractBean lookContractBean = gson.fromJson(response,LookContractBean.class);
                            LookContractBean.DataBean mDataBean = lookContractBean.getData();
                            tvYMoney.setText(String.valueOf(mDataBean.getY_money()));
                            tvLandName.setText(String.valueOf(mDataBean.getLand_name()));
                            // The area gets a square-metre suffix; for example, a num of 120
                            // becomes "120㎡".
                            tvMianji.setText(mDataBean.getNum()+"㎡");
                            tvHouseStyle.setText(String.valueOf(mDataBean.getHouse()));
                            tvAddress.setText(mDataBean.getAddress());
                            // Each name and phone value gets a fixed label, padded with spaces so
                            // the values line up.
                            tvGongName.setText("姓    名：    "+lookContractBean.getData().getF_name());
                            tvGongPhone.setText("联系电话：    "+lookContractBean.getData().getF_phone());
                            tvYeName.setText("姓    名：    "+lookContractBean.getData().getV_name());
                            tvYePhone.setText("联系电话：    "+lookContractBean.getData().getV_phone());
                            // Clearing before addAll makes a repeated response replace the work
                            // entries instead of adding to them.
                            stateList.clear();
                            stateList.addAll(mDataBean.getWork_info());

                            // The first success creates and attaches the adapter; later successes
                            // only notify it, because it already holds stateList.
                            if (stateAdapter == null) {
                                initStateAdapter();
                            } else {
                                stateAdapter.notifyDataSetChanged();
                            }


                            mlist.clear();
                            mlist.addAll(mDataBean.getContract_pic());
                            if (imgAdapter == null) {
                                initImgAdapter();
                            } else {
                                imgAdapter.notifyDataSetChanged();
                            }

                            break;
                        default:
                            toast(parseMap.get("message"));
                            break;
                    }


                }else {
                    // On a transport error the user sees a failure toast and the error is logged,
                    // while the views keep their previous content.
                    toast("请求失败");
                    Log.e("请求失败", error.toString());
                }
            }
        });
    }

    @Override
    public void setEvents() {

    }

    /**
     * Builds the horizontal image strip and its tap-to-preview handling from mlist; it runs only
     * while imgAdapter is still null.
     */
    void initImgAdapter() {
        // The preview entries are taken from mlist at this moment, with each URL used as both the
        // original and the thumbnail. The click listener below reuses this same list.
        final List<ImageInfo> imageInfoList = new ArrayList<>();
        imgAdapter = new ImgAdapter(R.layout.item_evaluate_img, mlist);
        // This layout manager catches an IndexOutOfBoundsException thrown while laying out
        // children and logs it, so that error does not end the activity.
        LinearLayoutManager ms = new LinearLayoutManager(me, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    Log.e("probe", "meet a IOOBE in RecyclerView");
                }
            }
        };
        rvHetong.setLayoutManager(ms);
        rvHetong.setAdapter(imgAdapter);

        for (int i = 0; i < mlist.size(); i++) {
            ImageInfo imageInfo = new ImageInfo();

            imageInfo.setOriginUrl(mlist.get(i));
            imageInfo.setThumbnailUrl(mlist.get(i));
            imageInfoList.add(imageInfo);
        }
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position becomes the start index in imageInfoList; for example, a tap
                // on the third thumbnail opens the preview at index 2.
                ImagePreview.getInstance()
                        // 上下文
                        .setContext(me)

                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(position)

                        // 设置图片数据集合
                        .setImageInfoList(imageInfoList)

                        // 可选，设置是否显示顶部的indicator（1/9）和 下载按钮
                        .setShowDownButton(true)

                        // 可选，设置加载策略
                        .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)

                        // 可选，设置下载文件时保存的文件夹名称
                        .setFolderName("BigImageViewDownload")

                        // 可选，设置图片放大倍数
                        .setScaleLevel(1, 3, 5)

                        // 可选，设置关闭动画时长
                        .setZoomTransitionDuration(300)

                        // 启动
                        .start();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }


    @OnClick({R.id.iv_back,R.id.tv_hetong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_hetong:
                // Opens the web view screen with a fixed title and passes no contract id.
                jump(WebViewAty.class,new JumpParameter().put("title","施工合同"));
                break;
        }
    }
}
