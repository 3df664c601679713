/*
 * Shows one order's details and lets the worker act on it. initDatas takes contract_id and the
 * order summary passed in, then initHttp loads the contract and fills the header, site, refund and
 * stage views. Stage rows in rvState start work (date picker, then applyWork), finish work
 * (workPro, then an optional photo upload), change a price (updateMoney) or open the contract. The
 * bottom tv_jiaru button acts by its text: it finishes the job with photos, agrees to a refund or
 * deletes the order. Photo uploads go through ApiTool2 and return in the BaseView callbacks; most
 * successful stage actions reload the page through initHttp, while refund and delete close the
 * screen.
 */
package alsavo.com.decoratemaster.aty.home;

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
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hyphenate.easeui.domain.EaseUser;
import com.kongzue.dialog.v2.WaitDialog;
import com.lidroid.xutils.http.RequestParams;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.adapter.Img2Adapter;
import alsavo.com.decoratemaster.api.ApiTool2;
import alsavo.com.decoratemaster.api.BaseView;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.aty.BaseInfoAty;
import alsavo.com.decoratemaster.aty.ChatAty;
import alsavo.com.decoratemaster.aty.RecordChangeAty;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.order.AllOrderBean;
import alsavo.com.decoratemaster.bean.order.LookContractBean;
import alsavo.com.decoratemaster.dialog.LoginOutDialog;
import alsavo.com.decoratemaster.dialog.ShaiTuDialog;
import alsavo.com.decoratemaster.dialog.UpdateMoneyDialog;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;
import alsavo.com.decoratemaster.tools.DateTool;
import alsavo.com.decoratemaster.tools.GlideLoader;

/**
 * Implements BaseView because initProgressImgHttp passes this activity to ApiTool2.postApi, so the
 * upload's outcome arrives in onComplete, onError or onException below.
 */
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
@Layout(R.layout.aty_all_order_details)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
public class AllOrderDetailsAty extends BaseAty implements BaseView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_head)
    ShapedImageView ivHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_state)
    RecyclerView rvState;
    @BindView(R.id.tv_y_money)
    TextView tvYMoney;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_land_name)
    TextView tvLandName;
    @BindView(R.id.tv_land_didian)
    TextView tvLandDidian;
    @BindView(R.id.tv_land_mianji)
    TextView tvLandMianji;
    @BindView(R.id.tv_land_style)
    TextView tvLandStyle;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_tui_state)
    TextView tvTuiState;
    @BindView(R.id.tv_tui_resule)
    TextView tvTuiResule;
    @BindView(R.id.tv_tui_money)
    TextView tvTuiMoney;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_tui_shuoming)
    TextView tvTuiShuoming;
    @BindView(R.id.tv_jiaru)
    TextView tvJiaru;
    @BindView(R.id.rl_xinxi)
    RelativeLayout rlXinxi;

    /**
     * Contract key sent to lookContract, used as the id for the whole-job photo upload and passed
     * to BaseInfoAty; it stays "" when no jump parameter arrives.
     */
    private String contract_id = "";
    /**
     * pro_id of the stage whose finishing photos are being picked; it is set in the ShaiTuDialog
     * callback and read in onActivityResult when isJun is false.
     */
    private String pro_id = "";
    StateAdapter stateAdapter;
    /**
     * The single list the stage adapter shows; initHttp clears and refills it, so the adapter, the
     * click handlers and the price dialog index the same rows.
     */
    private List<LookContractBean.DataBean.WorkInfoBean> stateList;
    Img2Adapter img2Adapter;
    /**
     * Order summary handed in by the previous screen. The header, refund fields, status and the
     * order ids used for chat, copy, refund, delete and evaluation all come from it, so it has to
     * be present before initHttp's success path runs.
     */
    AllOrderBean.DataBean allDataBean;
    private List<String> imgList;
    /**
     * Contract detail from the latest lookContract response, replaced on each reload; site
     * figures, bottom_status, end photos and stages come from it.
     */
    LookContractBean.DataBean dataBean;
    /**
     * Row index of the last stage label tapped; the ShaiTuDialog callback in initWorkProHttp reads
     * it to pick the pro_id for the photo upload.
     */
    private int posi;
    /**
     * Start time from the date picker after DateTool.date2TimeStamp; it is set in onTimeSelect
     * just before initHttp(int) sends it.
     */
    private String work_time;
    /**
     * Picks the upload route in onActivityResult: it becomes true once the completion dialog in
     * initHttpJunGong is confirmed, which sends picked photos as type "2" against contract_id.
     */
    private boolean isJun = false;
    /**
     * pathList is the preselection handed to the stage photo picker, and endPathList is the one for
     * the completion picker. Keeping them separate keeps each flow's selection apart.
     */
    private ArrayList<String> pathList;
    private ArrayList<String> endPathList;

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        super.initViews();
        // The lists are created here so initHttp's clear and addAll calls and the adapters never
        // meet a null list.
        imgList = new ArrayList<>();
        stateList = new ArrayList<>();
        pathList = new ArrayList<>();
        endPathList = new ArrayList<>();
        // Nested scrolling is turned off on both lists, so they do not handle nested scroll
        // gestures themselves.
        rvState.setNestedScrollingEnabled(false);
        rvImg.setNestedScrollingEnabled(false);
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        // Reads the two values the caller passes under "contract_id" and "dataBean".
        if (paramer!=null){
            contract_id = paramer.getString("contract_id");
            allDataBean = (AllOrderBean.DataBean) paramer.get("dataBean");
        }
        // The dialog is dismissed inside initHttp's response, whether the request succeeded or
        // failed.
        WaitDialog.show(me," ");
        initHttp();
    }

    /**
     * Loads the contract with token and contract_id and rebuilds the whole page from it. It runs
     * from initDatas and again after a successful price change, start request or photo upload, or
     * a declined photo prompt, so every view it sets must tolerate being set repeatedly.
     */
    void initHttp() {
        HttpRequest.POST(me, "https://www.decorate.example/index.php/Api/Contract/lookContract", new Parameter().add("token", token).add("contract_id", contract_id), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    WaitDialog.dismiss();
                    // Responses are flat JSON with a "code" field: "1" is success, any other value
                    // has its "message" shown, and a missing map or code ends silently after the
                    // dialog is closed.
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map == null) return;
                    if (map.get("code") == null) return;
                    if (map.get("code").equals("1")) {
                        // The full body is parsed with a Gson built with
                        // NullStringEmptyTypeAdapterFactory, separate from the key/value map used
                        // only for the code check.
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<>()).create();
                        LookContractBean lookContractBean = gson.fromJson(response, LookContractBean.class);
                        dataBean = lookContractBean.getData();

                        // Glide shows the mipmap default head while loading and when the URL is
                        // null, and the drawable one on a load error; DiskCacheStrategy.ALL keeps
                        // both the original and the resized image on disk.
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.icon_head_default)
                                .error(R.drawable.icon_head_default)
                                .fallback(R.mipmap.icon_head_default)
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                        Glide.with(getApplicationContext())
                                .load(allDataBean.getMember_head_pic())
                                .apply(options)
                                .into(ivHead);
                        // Header lines come from the passed-in allDataBean, while the site figures
                        // below come from the fresh dataBean; for example a Num of 120 is shown as
                        // "建筑面积：120㎡".
                        tvTitle.setText(allDataBean.getLinkman() + "    " + allDataBean.getPhone());
                        tvAddress.setText(allDataBean.getAddress());
                        tvInfo.setText("备注："+allDataBean.getInfo());
                        tvOrderId.setText("订单编号:" + allDataBean.getOrder_num());
                        tvTime.setText("下单时间:" + allDataBean.getCreate_time());
                        tvYMoney.setText("工地总金额：" + dataBean.getY_money());
                        tvLandName.setText("工地名称：" + dataBean.getLand_name());
                        tvLandDidian.setText("工地地点：" + dataBean.getAddress());
                        tvLandMianji.setText("建筑面积：" + dataBean.getNum() + "㎡");
                        tvLandStyle.setText("房屋类型：" + dataBean.getHouse());

                        // Refund lines are filled on every load regardless of status; the money
                        // line is the value prefixed with "¥".
                        tvTuiState.setText(allDataBean.getRefund_status_name());
                        tvTuiResule.setText(allDataBean.getRefund_name());
                        tvTuiMoney.setText("¥" + allDataBean.getRefund_money());
                        tvTuiShuoming.setText(allDataBean.getRefund_info());
                        // The evaluate link in tvRight shows only when is_review is "1"; tapping
                        // it opens EvaluateAty with the order id.
                        if (allDataBean.getIs_review().equals("1")) {
                            tvRight.setVisibility(View.VISIBLE);
                        } else {
                            tvRight.setVisibility(View.GONE);
                        }
                        // Statuses "10" and "13" turn tv_jiaru into the delete button, a pending
                        // refund (status "7") into the agree button. Otherwise
                        // it only becomes visible when bottom_status is 2. In that case it keeps
                        // whatever text it already has, and the click handler works from that
                        // text.
                        if (allDataBean.getStatus().equals("10")||allDataBean.getStatus().equals("13")) {
                            tvJiaru.setVisibility(View.VISIBLE);
                            tvJiaru.setText("删除订单");
                        } else if (allDataBean.getStatus().equals("7") && !allDataBean.getStatus_name().equals("退款成功")) {
                            tvJiaru.setVisibility(View.VISIBLE);
                            tvJiaru.setText("同意退款");
                        } else {
                            if (dataBean.getBottom_status() == 2) {
                                tvJiaru.setVisibility(View.VISIBLE);
                            }
                        }
                        // End photos and stages are cleared and refilled on each load and fresh
                        // adapters are built, so repeated reloads replace rows instead of
                        // appending them.
                        imgList.clear();
                        imgList.addAll(dataBean.getEnd_pic());
                        initImgAdapter();
                        stateList.clear();
                        stateList.addAll(dataBean.getWork_info());
                        initStateAdapter();
                    } else {
                        toast(map.get("message"));
                    }
                } else {
                    // On a network failure the dialog is closed here too, and the page keeps
                    // whatever it showed before.
                    WaitDialog.dismiss();
                    toast("请求失败");
                    Log.e("请求失败", error.toString());
                }
            }
        });
    }

    /**
     * Handles the image picker's result; other request codes, a cancel or a missing Intent do
     * nothing. Picked paths go to initProgressImgHttp with type "2" and contract_id after the
     * completion dialog, otherwise with type "1" and the stage pro_id stored by initWorkProHttp's
     * photo prompt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    List<String> path = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                    if (isJun){
                        initProgressImgHttp(path, "2", contract_id);
                    }else {
                        initProgressImgHttp(path, "1", pro_id);
                    }
                }
            }
        }
    }

    //完工图
    void initProgressImgHttp(List<String> path, String type, String id) {
        // Uploads picked photos for a single stage (type "1") or for the whole job (type "2"),
        // keyed by id. The wait dialog opened here is closed by whichever BaseView callback
        // receives the result.
        WaitDialog.show(me, "正在上传中...");
        ApiTool2 apiTool2 = new ApiTool2();
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", token);
        params.addBodyParameter("type", type);
        params.addBodyParameter("id",id);
        // Each path is compressed by Compressor and added as img[0], img[1] and so on; with the
        // picker's limit of 3 that is at most img[0] to img[2]. If compression throws, the loop
        // stops at that image and the request is still posted with those already added.
        try {
            for (int i = 0; i < path.size(); i++) {
                params.addBodyParameter("img[" + i + "]", new Compressor(this).compressToFile(new File(path.get(i))));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The URL also serves as the request type that onComplete compares against, so both
        // strings must match.
        apiTool2.postApi("https://www.decorate.example/index.php/Api/Contract/progressImg", params, this);
    }

    /**
     * Only interior rows get a true show flag, and the first and last get false. For 4 stages that
     * is false, true, true, false; with 1 or 2 stages every row is false.
     */
    void initStateAdapter() {
        for (int i = 0; i < stateList.size(); i++) {
            if (i == 0) {
                stateList.get(i).setShow(false);
            } else if (i == stateList.size() - 1) {
                stateList.get(i).setShow(false);
            } else {
                stateList.get(i).setShow(true);
            }
        }
        // A new adapter is built on each reload, and the child click listener is attached to it
        // again.
        stateAdapter = new StateAdapter(R.layout.item_order_state, stateList);
        rvState.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        rvState.setAdapter(stateAdapter);
        stateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Text children are dispatched by their trimmed label, so a label that matches no
                // case does nothing. Any clickable child that is not a TextView opens the price
                // dialog for that row.
                if (view instanceof TextView) {
                    String strView = ((TextView) view).getText().toString().trim();
                    // posi is stored before dispatch so the later photo prompt in initWorkProHttp
                    // knows which stage it belongs to.
                    posi = position;
                    switch (strView) {
                        case "申请开工":
                            showDate(position);
                            break;
                        case "施工结束":
                            initWorkProHttp(position);
                            break;
                        case "查看合同":
                            jump(BaseInfoAty.class,new JumpParameter().put("contract_id",contract_id));
                            break;
                    }
                } else {
                    // The dialog starts from the stage's current price. On confirm it posts the
                    // new amount to updateMoney as type "1", with the stage's pro_id as do_id.
                    UpdateMoneyDialog updateMoneyDialog = new UpdateMoneyDialog(me, stateList.get(position).getPrice(), new UpdateMoneyDialog.SignListener() {
                        @Override
                        public void sign(String xianMoney) {
                            WaitDialog.show(me," ");
                            HttpRequest.POST(me, "https://www.decorate.example/index.php/Api/Order/updateMoney", new Parameter().add("token", token).add("type", "1").add("money", xianMoney).add("do_id", stateList.get(position).getPro_id()), new ResponseListener() {
                                @Override
                                public void onResponse(String response, Exception error) {
                                    if (error == null) {
                                        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                        if (map == null) {
                                            WaitDialog.dismiss();
                                            return;
                                        }
                                        if (map.get("code") == null) {
                                            WaitDialog.dismiss();
                                            return;
                                        }
                                        // On success the wait dialog stays up and initHttp reloads
                                        // the page; that reload's response closes it.
                                        if (map.get("code").equals("1")) {
                                            toast(map.get("message"));
                                            initHttp();
                                        } else {
                                            WaitDialog.dismiss();
                                            toast(map.get("message"));
                                        }
                                    } else {
                                        WaitDialog.dismiss();
                                        toast("请求失败");
                                        Log.e("请求失败", error.toString());
                                    }
                                }
                            });
                        }
                    });
                    updateMoneyDialog.show();
                }
            }
        });
    }

    /**
     * Marks the stage finished via workPro with type "2". On success ShaiTuDialog asks about
     * photos: result 1 requests permissions and opens a picker of up to 3 images seeded from
     * pathList, whose result comes back through onActivityResult; any other result reloads the
     * page.
     */
    void initWorkProHttp(int position) {
        WaitDialog.show(me," ");
        HttpRequest.POST(me, "https://www.decorate.example/index.php/Api/Contract/workPro", new Parameter().add("token", token).add("type", "2").add("pro_id", stateList.get(position).getPro_id()), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    WaitDialog.dismiss();
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map == null) return;
                    if (map.get("code") == null) return;
                    if (map.get("code").equals("1")) {
                        toast(map.get("message"));
                        ShaiTuDialog shaiTuDialog = new ShaiTuDialog(me, "0", new ShaiTuDialog.SignListener() {
                            @Override
                            public void sign(int result) {
                                if (result == 1) {
                                    // pro_id has to be set before the picker opens, because
                                    // onActivityResult reads it to address the stage upload.
                                    pro_id = stateList.get(posi).getPro_id();
                                    requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, new OnPermissionResponseListener() {
                                        @Override
                                        public void onSuccess(String[] permissions) {
                                            // The camera and storage permissions are requested
                                            // first; without them only a toast is shown and no
                                            // picker opens.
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
                                } else {
                                    // Declining the photo prompt still reloads, so the finished
                                    // stage shows without photos.
                                    initHttp();
                                }
                            }
                        });
                        shaiTuDialog.show();
                    } else {
                        toast(map.get("message"));
                    }
                } else {
                    WaitDialog.dismiss();
                    toast("请求失败");
                    Log.e("请求失败", error.toString());
                }
            }
        });
    }

    /**
     * Opens a picker for year, month, day, hour and minute, matching the "yyyy-MM-dd HH:mm"
     * pattern in getTime. Confirming formats the choice, converts it into work_time and sends the
     * start request for that row; cancelling or tapping outside sends nothing.
     */
    protected void showDate(int position) {
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String times = getTime(date);
                work_time = DateTool.date2TimeStamp(times, "yyyy-MM-dd HH:mm");
                initHttp(position);
            }
        })
                .setDividerColor(getResources().getColor(R.color.colorPrimaryDark))
                .setType(new boolean[]{true, true, true, true, true, false})
                .setBgColor(getResources().getColor(R.color.white))
                .setCancelText("取消")
                .setSubmitText("完成")
                .setSubmitColor(getResources().getColor(R.color.theme))
                .setTitleText("选择日期")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setCancelColor(getResources().getColor(R.color.textgray))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setLabel(null, "月", "日", "时", null, null)
                .isCenterLabel(false)
                .build();

        // Nothing is sent until a time is confirmed in the picker.
        pvTime.show();
    }

    /**
     * Minute precision only; there is no seconds part, which matches the picker having no seconds
     * column and the pattern passed to DateTool.
     */
    @Override
    protected String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    //申请开工
    void initHttp(int position) {
        // Sends applyWork with the row's pro_id and work_time. No wait dialog is shown for this
        // request; on code "1" the page reloads to show the new stage state.
        HttpRequest.POST(me, "https://www.decorate.example/index.php/Api/Contract/applyWork", new Parameter().add("token", token).add("pro_id", stateList.get(position).getPro_id()).add("work_time", work_time), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map == null) return;
                    if (map.get("code") == null) return;
                    if (map.get("code").equals("1")) {
                        toast(map.get("message"));
                        initHttp();
                    } else {
                        toast(map.get("message"));
                    }
                } else {
                    toast("请求失败");
                    Log.e("请求失败", error.toString());
                }
            }
        });
    }

    /**
     * Rebuilds the end-photo adapter over imgList on each load; setHasFixedSize tells RecyclerView
     * that adapter changes do not change the list view's own size.
     */
    void initImgAdapter() {
        img2Adapter = new Img2Adapter(R.layout.item_order_img, imgList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        rvImg.setHasFixedSize(true);
        rvImg.setLayoutManager(linearLayoutManager);
        rvImg.setAdapter(img2Adapter);
    }

    @Override
    public void setEvents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves the back arrow, the state link, the evaluate link, the bottom button, the
     * amount history link and the copy link.
     */
    @OnClick({R.id.iv_back, R.id.tv_state, R.id.tv_right,R.id.tv_jiaru, R.id.tv_jine_bian, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_state:
                // Fetches the customer's nickname for member_id with member_type "1", then opens
                // ChatAty. userId is the member id with "m" appended, so m_id "25" becomes "25m",
                // and userId1 carries the nickname.
                HttpRequest.POST(me, "https://www.decorate.example/index.php/Api/Member/getNickname", new Parameter().add("member_id", allDataBean.getM_id()).add("member_type", "1").add("is_member", "").add("is_foreman", ""), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error != null) {
                            toast("请求失败");
                            return;
                        }
                        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                        if (map.get("code") == null) return;
                        if (map.get("code").equals("1")) {
                            Map<String, String> stringMap = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                            Intent intent = new Intent(AllOrderDetailsAty.this, ChatAty.class);
                            intent.putExtra("userId", allDataBean.getM_id() + "m");
                            intent.putExtra("userId1", stringMap.get("nickname") );
                            startActivity(intent);
                        } else {
                            toast(map.get("message"));
                        }
                    }
                });
                break;
            case R.id.tv_copy:
                // copy is inherited from BaseAty; the toast confirms it to the user.
                copy(allDataBean.getOrder_num());
                toast("复制订单号成功");
                break;
            case R.id.tv_jine_bian:
                // Opens the amount change history for this order's order_id.
                jump(RecordChangeAty.class,new JumpParameter().put("order_id",allDataBean.getOrder_id()));
                break;
            // The bottom button acts on its current text: the completion text starts the photo
            // flow and hides the button at once, the refund text agrees to the refund, and the
            // delete text asks before deleting. Any other text does nothing.
            case R.id.tv_jiaru:
                //立即竣工
                if (tvJiaru.getText().toString().trim().equals("立即竣工")){
                    initHttpJunGong();
                    tvJiaru.setVisibility(View.GONE);
                    //同意退款
                }else if (tvJiaru.getText().toString().trim().equals("同意退款")){
                    initTongYi();
                    //删除订单
                }else if (tvJiaru.getText().toString().trim().equals("删除订单")){
                    initDelete();
                }
                break;
            case R.id.tv_right:
                jump(EvaluateAty.class,new JumpParameter().put("order_id",allDataBean.getOrder_id()));
                break;
        }
    }

    private EaseUser getUserInfo(String username) {
        return null;
    }

    /**
     * Agrees to the order's refund. On code "1" the screen closes, so no reload follows.
     */
    private void initTongYi() {
        HttpRequest.POST(me, "https://www.decorate.example/index.php/Api/Order/agreeRefundOrder", new Parameter().add("token", token).add("order_id", allDataBean.getOrder_id()), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map == null) return;
                    if (map.get("code") == null) return;
                    if (map.get("code").equals("1")) {
                        toast(map.get("message"));
                        finish();
                    } else {
                        toast(map.get("message"));
                    }
                } else {
                    toast("请求失败");
                    Log.e("请求失败", error.toString());
                }
            }
        });
    }

    /**
     * Asks for confirmation with LoginOutDialog type "1" before anything is sent.
     */
    private void initDelete() {
        LoginOutDialog loginOutDialog = new LoginOutDialog(me, "1", new LoginOutDialog.SignListener() {
            @Override
            public void sign(int type) {
                // Deletes the order with member_type "2"; success closes the screen, and failure
                // only shows the server message.
                HttpRequest.POST(me, "https://www.decorate.example/index.php/Api/Order/delOrder", new Parameter().add("token", token).add("order_id", allDataBean.getOrder_id()).add("member_type", "2"), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map == null) return;
                            if (map.get("code") == null) return;
                            if (map.get("code").equals("1")) {
                                toast(map.get("message"));
                                finish();
                            } else {
                                toast(map.get("message"));
                            }
                        } else {
                            toast("请求失败");
                            Log.e("请求失败", error.toString());
                        }
                    }
                });
            }
        });
        loginOutDialog.show();
    }

    /**
     * Confirming the type "7" dialog sets isJun before permissions are requested, so photos picked
     * afterwards are sent as the whole-job type "2" with contract_id.
     */
    private void initHttpJunGong() {
        LoginOutDialog loginOutDialog = new LoginOutDialog(me, "7", new LoginOutDialog.SignListener() {
            @Override
            public void sign(int type) {
                isJun = true;
                requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, new OnPermissionResponseListener() {
                    @Override
                    public void onSuccess(String[] permissions) {
                        // This picker is seeded from endPathList instead of pathList, with the
                        // same limit of 3 images and camera option as the stage picker.
                        ImageConfig imageConfig
                                = new ImageConfig.Builder(new GlideLoader())
                                .steepToolBarColor(getResources().getColor(R.color.theme))
                                .titleBgColor(getResources().getColor(R.color.theme))
                                .titleSubmitTextColor(getResources().getColor(R.color.white))
                                .titleTextColor(getResources().getColor(R.color.white))
                                .mutiSelect()
                                .mutiSelectMaxSize(3)
                                .pathList(endPathList)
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
        loginOutDialog.show();
    }

    /**
     * The upload failed before a usable response arrived; the dialog opened in initProgressImgHttp
     * is closed and a failure toast is shown.
     */
    @Override
    public void onException(Exception e) {
        WaitDialog.dismiss();
        toast("上传失败");
        Log.e("exception",e.toString());
    }

    /**
     * Only the progressImg upload is matched here; its message is shown and the page reloads to
     * show the new photos and stage state.
     */
    @Override
    public void onComplete(String requestType, String jsonStr) {
        WaitDialog.dismiss();
        if (requestType.equals("https://www.decorate.example/index.php/Api/Contract/progressImg")) {
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(jsonStr);
            toast(map.get("message"));
            initHttp();
        }
    }

    /**
     * The server's error map supplies both the toast and the logged text.
     */
    @Override
    public void onError(String requestType, Map<String, String> error) {
        WaitDialog.dismiss();
        toast(error.get("message"));
        Log.e("exception",error.get("message"));
    }
}
