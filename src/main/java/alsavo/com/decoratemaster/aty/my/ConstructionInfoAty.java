/*
 * Lets the user fill in a work entry (title, up to four pictures, decoration styles, area, start
 * and end dates) and submit it either as a new work or as an edit of an existing one. initDatas
 * picks the mode: with an id in the jump parameters it loads the work from getOneWork and fills
 * the form, otherwise it starts empty. Pictures come from ImageSelector through onActivityResult
 * into mList, which backs a horizontal RecyclerView. Styles and area come back from other screens
 * through jump callbacks. The submit button validates the fields and posts a multipart request
 * through ApiTool2, whose outcome returns through onComplete, onError and onException.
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
import administrator.example.com.framing.util.OnResponseListener;
import administrator.example.com.framing.util.Parameter;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.ApiTool2;
import alsavo.com.decoratemaster.api.BaseView;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.main.DecorationBean;
import alsavo.com.decoratemaster.bean.my.GetOneWorkBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;
import alsavo.com.decoratemaster.tools.GlideLoader;
import alsavo.com.decoratemaster.tools.ListUtils;

@Layout(R.layout.aty_construction_info)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(r = 0x00,g=0x00,b=0x00,a=0xff)
public class ConstructionInfoAty extends BaseAty implements BaseView{
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ev_write_title)
    EditText mEvWriteTitle;
    @BindView(R.id.tv_title_picture)
    TextView mTvTitlePicture;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_goodat_style)
    TextView mTvGoodatStyle;
    @BindView(R.id.tv_select_goodat_style)
    TextView mTvSelectGoodatStyle;
    @BindView(R.id.rl_goodat_style)
    RelativeLayout mRlGoodatStyle;
    @BindView(R.id.tv_structure_area)
    TextView mTvStructureArea;
    @BindView(R.id.tv_select_structure_area)
    TextView mTvSelectStructureArea;
    @BindView(R.id.rl_structure_area)
    RelativeLayout mRlStructureArea;
    @BindView(R.id.tv_start_date)
    TextView mTvStartDate;
    @BindView(R.id.tv_select_start_date)
    TextView mTvSelectStartDate;
    @BindView(R.id.rl_start_date)
    RelativeLayout mRlStartDate;
    @BindView(R.id.tv_finish_date)
    TextView mTvFinishDate;
    @BindView(R.id.tv_select_finish_date)
    TextView mTvSelectFinishDate;
    @BindView(R.id.rl_finish_date)
    RelativeLayout mRlFinishDate;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * Adapter data for the picture row: picture paths (or, in edit mode, the picture strings from
     * the server), then one empty string as the add slot while there are fewer than four, so a
     * size of 1 means no picture.
     */
    private List<String> mList;
    /**
     * Rebuilt by initAdapter each time mList changes rather than notified of the change.
     */
    private ConstructionInfoAdapter adapter;

    /**
     * Set to "1" on every picture click; onActivityResult rebuilds the picture row only while it
     * equals "1".
     */
    private String type = "1";

    private String title = ""; //标题
    private String decoration = ""; //所属风格（逗号分割）
    private String area = ""; //面积
    private String star_time = ""; //开始时间
    private String end_time = ""; //结束时间

    private File pic; //文件

    /**
     * Paths last returned by ImageSelector, handed back to it as the preselection; empty until the
     * first selection.
     */
    private ArrayList<String> pathList;
    /**
     * Styles returned by SelectGoodatTypeAty, empty until the first return; the style click uses
     * that emptiness to tell a server-loaded decoration string from a selection made on this
     * screen.
     */
    List<DecorationBean.DataBean> list;

    /**
     * Created anew for each submit and reports back to this activity as the BaseView.
     */
    ApiTool2 apiTool2;

    /**
     * Set only in edit mode; it routes the submit to editWork and is sent as w_id by the
     * right-hand button.
     */
    private String id; //编辑，上一步带回来的ID

    /**
     * The lists must exist before initDatas or onActivityResult adds to them, as neither checks
     * for null; mRv is looked up again after binding.
     */
    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        mRv = findViewById(R.id.rv);

        mList = new ArrayList<>();
        pathList = new ArrayList<>();
        list = new ArrayList<>();
    }

    /**
     * No parameters, or parameters without an id, give an empty add form holding just the add
     * slot; an id gives the edit form, which shows the right-hand button, relabels the submit
     * button and fills the form from getOneWork.
     */
    @Override
    public void initDatas(JumpParameter paramer) {
        if (paramer == null){
            mTvNext.setText("下一步");
            mList.add("");
            initAdapter();
        }else if (paramer.get("id") != null){
            id = paramer.get("id").toString();
            tvRight.setVisibility(View.VISIBLE);
            mTvNext.setText("完成");
            // The request is asynchronous, so until the response arrives mList stays empty and the
            // picture row has no adapter.
            HttpRequest.POST(me, "https://www.api-server.example/index.php/Api/Auth/getOneWork",
                    new Parameter().add("id",paramer.get("id").toString()), new ResponseListener() {
                        @Override
                        public void onResponse(String response, Exception error) {
                            if (error == null) {
                                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                // A missing body or code returns silently with no toast; only code
                                // "1" fills the form, and any other code shows the server message.
                                if (map == null) {
                                    return;
                                }
                                if (map.get("code")==null){
                                    return;
                                }
                                if (map.get("code").equals("1")) {
                                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<>()).create();
                                    GetOneWorkBean getOneWorkBean = gson.fromJson(response,GetOneWorkBean.class);
                                    // decoration keeps the style IDs for resubmission and
                                    // preselection while the view shows the style names; title,
                                    // dates and area go into the views that the submit step reads
                                    // back.
                                    decoration = getOneWorkBean.getData().getDecoration();
                                    mEvWriteTitle.setText(getOneWorkBean.getData().getTitle());
                                    mTvSelectStartDate.setText(getOneWorkBean.getData().getStar_time());
                                    mTvSelectStartDate.setTextColor(getResources().getColor(R.color.text_black3));
                                    mTvSelectFinishDate.setText(getOneWorkBean.getData().getEnd_time());
                                    mTvSelectFinishDate.setTextColor(getResources().getColor(R.color.text_black3));
                                    mTvSelectGoodatStyle.setText(getOneWorkBean.getData().getDecoration_name());
                                    mTvSelectGoodatStyle.setTextColor(getResources().getColor(R.color.text_black3));
                                    mTvSelectStructureArea.setText(getOneWorkBean.getData().getArea());
                                    mTvSelectStructureArea.setTextColor(getResources().getColor(R.color.text_black3));
                                    mList.clear();
                                    mList.addAll(getOneWorkBean.getData().getPic());
                                    // Adds the add slot only while fewer than four pictures are
                                    // shown, e.g. 3 server pictures give 4 items, and 4 pictures
                                    // give 4 items with no slot.
                                    if (mList.size() < 4){
                                        mList.add("");
                                    }
                                    initAdapter();
                                } else {
                                    toast(map.get("message"));
                                }
                            } else {
                                toast("请求失败");
                                Log.e("请求失败", error.toString());
                            }
                        }
                    });
        }else {
            mTvNext.setText("下一步");
            mList.add("");
            initAdapter();
        }
    }

    /**
     * Builds a fresh adapter over mList in a horizontal row. Clicking any item, picture or add
     * slot, asks for camera and storage permissions, then opens the multi-select picker with
     * pathList preselected; the result replaces the whole row instead of adding to it.
     */
    private void initAdapter(){
        adapter = new ConstructionInfoAdapter(R.layout.item_construction_info,mList);
        mRv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.HORIZONTAL,false));
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                type = "1";
                requestPermission(new String[]{Manifest.permission.CAMERA
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new OnPermissionResponseListener() {

                            @Override
                            public void onSuccess(String[] permissions) {
                                //申请成功
                                ImageConfig imageConfig
                                        = new ImageConfig.Builder(new GlideLoader())
                                        .steepToolBarColor(getResources().getColor(R.color.theme))
                                        .titleBgColor(getResources().getColor(R.color.theme))
                                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                                        .titleTextColor(getResources().getColor(R.color.white))
                                        // 开启多选   （默认为多选）
                                        .mutiSelect()
                                        // 多选图片上限为 4  张
                                        .mutiSelectMaxSize(4)
                                        .pathList(pathList)
                                        // 保存文件的路径
                                        .filePath("/ImageSelector/Pictures")
                                        // 开启拍照功能
                                        .showCamera()
                                        .build();
                                // The result comes back through onActivityResult with request code
                                // ImageSelector.IMAGE_REQUEST_CODE.
                                ImageSelector.open(me, imageConfig);
                            }

                            @Override
                            public void onFail() {
                                //申请失败
                                toast("申请权限失败");
                            }
                        });

            }
        });
    }

    /**
     * Only a successful ImageSelector result carrying data rebuilds the row; cancelled or other
     * results leave mList and pathList as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE){
            if (resultCode == RESULT_OK){
                if (data != null) {
                    // Kept in the field: the edit submit sends pictures only when it holds some.
                    pathList = data.getStringArrayListExtra("select_result");
                    if (type.equals("1")){
                        // Rebuilds mList as the chosen paths followed by the add slot: starting
                        // from [""], inserting each path at index i pushes the slot to the end,
                        // e.g. two paths give [p0, p1, ""]; four paths give five items and the
                        // slot at index 4 is dropped, keeping the row at four.
                        mList.clear();
                        mList.add("");
                        for (int i = 0; i < pathList.size(); i++) {
                            mList.add(i, pathList.get(i));
                        }
                        if (mList.size() == 5){
                            mList.remove(4);
                        }
                        initAdapter();
                    }
                }
            }
        }
    }

    @Override
    public void setEvents() {
        // Updates the title label with the current character count of the title field on each
        // change, e.g. 12 characters show 12/30.
        mEvWriteTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvTitle.setText("作品标题（"+s.length()+"/30）");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Opens a year-month-day picker for the start date; whatever view is passed in, the chosen day
     * goes into mTvSelectStartDate as formatted by getTime.
     */
    @Override
    protected void showDate(TextView tv) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int year = c.get(Calendar.YEAR);

        int month;
        // Calendar months are zero-based; a month index of 0 is replaced by 1 before the upper
        // bound is built, and every other index is used as it is.
        if (c.get(Calendar.MONTH) == 0) {
            month = 1;
        } else {
            month = c.get(Calendar.MONTH);
        }

        int day = c.get(Calendar.DAY_OF_MONTH);

        // The picker is limited to the span from startDate to endDate and opens on endDate.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1949, 1, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, day);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mTvSelectStartDate.setText(getTime(date));
                mTvSelectStartDate.setTextColor(getResources().getColor(R.color.text_black3));
            }
        })
                .setDividerColor(getResources().getColor(R.color.colorPrimaryDark))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.white))
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.theme))//确定按钮文字颜色
                .setTitleText("选择日期")
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setCancelColor(getResources().getColor(R.color.textgray))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvTime.show();
    }

    /**
     * Same picker and bounds as showDate, but the chosen day goes into mTvSelectFinishDate.
     */
    protected void showDate2(TextView tv) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int year = c.get(Calendar.YEAR);

        int month;
        if (c.get(Calendar.MONTH) == 0) {
            month = 1;
        } else {
            month = c.get(Calendar.MONTH);
        }

        int day = c.get(Calendar.DAY_OF_MONTH);

        Calendar startDate = Calendar.getInstance();
        startDate.set(1949, 1, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, day);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mTvSelectFinishDate.setText(getTime(date));
                mTvSelectFinishDate.setTextColor(getResources().getColor(R.color.text_black3));
            }
        })
                .setDividerColor(getResources().getColor(R.color.colorPrimaryDark))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.white))
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.theme))//确定按钮文字颜色
                .setTitleText("选择日期")
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setCancelColor(getResources().getColor(R.color.textgray))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvTime.show();
    }

    /**
     * The pattern zero-pads month and day, so two results compare as strings in date order, which
     * the submit step relies on.
     */
    @Override
    protected String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * One handler for the back button, the four selector rows, the submit button and the
     * right-hand button; the selector rows write their results into the mTvSelect views that the
     * submit case reads back.
     */
    @OnClick({R.id.iv_back,  R.id.rl_start_date, R.id.rl_finish_date,R.id.rl_goodat_style,R.id.rl_structure_area,R.id.tv_next,R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_finish_date:
                showDate2(mTvFinishDate);
                break;
            case R.id.rl_goodat_style:
                // Builds the IDs to preselect in the style screen: decoration split on commas
                // while nothing has been picked here yet (the server value in edit mode),
                // otherwise the ids in list; an empty decoration sends an empty list.
                List<String> iDList = new ArrayList<>();
                if (!isEmpty(decoration)) {
                    if (list.size() == 0) {
                        if (decoration.contains(",")) {
                            String[] decorationList = decoration.split(",");
                            // Arrays.asList gives a fixed-size list backed by the array; nothing
                            // is added to it here.
                            iDList = Arrays.asList(decorationList);
                        } else {
                            iDList.add(decoration);
                        }
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            iDList.add(list.get(i).getId());
                        }
                    }
                }
                jump(SelectGoodatTypeAty.class, new JumpParameter().put("list", iDList), new OnResponseListener() {
                    @Override
                    public void OnResponse(JumpParameter jumpParameter) {
                        // A returned list replaces the selection, decoration becomes the joined
                        // ids and the view shows the joined names; if the result carries no list,
                        // the earlier selection is joined again.
                        if (jumpParameter != null) {
                            if (jumpParameter.get("list") != null) {
                                list = (List<DecorationBean.DataBean>) jumpParameter.get("list");
                            }
                            List<String> listStr = new ArrayList<>();
                            List<String> listtitle = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                listStr.add(list.get(i).getId());
                                listtitle.add(list.get(i).getDecoration());
                            }
                            decoration = ListUtils.join(listStr);
                            mTvSelectGoodatStyle.setText(ListUtils.join(listtitle));
                            mTvSelectGoodatStyle.setTextColor(getResources().getColor(R.color.text_black3));
                        }
                    }
                });
                break;
            case R.id.rl_start_date:
                // The start row opens showDate and the finish row showDate2; the view argument
                // does not choose the target field.
                showDate(mTvFinishDate);
                break;
            case R.id.rl_structure_area:
                jump(StructureAreaAty.class, new OnResponseListener() {
                    @Override
                    public void OnResponse(JumpParameter jumpParameter) {
                        if (jumpParameter != null) {
                            // The area screen returns its value under the key "area", shown as is
                            // and read back on submit.
                            mTvSelectStructureArea.setText(jumpParameter.getString("area"));
                            mTvSelectStructureArea.setTextColor(getResources().getColor(R.color.text_black3));
                        }
                    }
                });
                break;
            case R.id.tv_right:
                // The button is made visible only in edit mode, so id here is the loaded work's
                // id.
                jump(CompositionInfoAddandcompleteAty.class,new JumpParameter().put("w_id",id));
                break;
            case R.id.tv_next: //下一步

                // Values are read from the views, so what the user sees is what is sent; the
                // checks run in form order and stop at the first empty value with its own toast.
                title = mEvWriteTitle.getText().toString().trim(); //标题
                star_time = mTvSelectStartDate.getText().toString().trim(); //开始时间
                end_time = mTvSelectFinishDate.getText().toString().trim(); //结束时间
                area = mTvSelectStructureArea.getText().toString().trim(); //建筑面积

                if (isEmpty(title)) {
                    toast("作品标题不能为空");
                    return;
                }
                if (isEmpty(decoration)) {
                    toast("擅长风格不能为空");
                    return;
                }
                if (isEmpty(area)) {
                    toast("建筑面积不能为空");
                    return;
                }
                if (isEmpty(star_time)) {
                    toast("开始日期不能为空");
                    return;
                }
                if (isEmpty(end_time)) {
                    toast("结束日期不能为空");
                    return;
                }

                // Dates from getTime are yyyy-MM-dd, so the string comparison orders them by date;
                // equal dates pass, and server dates in edit mode are compared the same way.
                if (star_time.compareTo(end_time) > 0) {
                    toast("开始时间不能大于结束时间");
                    return;
                }

                // A non-empty id sends the edit to editWork with the id and without the token;
                // otherwise a new work goes to workInfo with the token.
                if (!isEmpty(id)){ //编辑方法
                    apiTool2 = new ApiTool2();
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("id", id);
                    params.addBodyParameter("title", title);
                    params.addBodyParameter("decoration", decoration);
                    params.addBodyParameter("area", area);
                    params.addBodyParameter("star_time", star_time);
                    params.addBodyParameter("end_time", end_time); //结束时间
                    // Each mList entry i is sent as pic[i] after Compressor.compressToFile; an
                    // IOException ends the loop and the request is still posted with the parts
                    // added so far.
                    if (pathList.size() > 0) {
                        try {
                            for (int i = 0; i < mList.size(); i++) {
                                pic = new File(mList.get(i));
                                if (pic != null) {
                                    params.addBodyParameter("pic[" + i + "]", new Compressor(this).compressToFile(pic));
                                }
                            }
                        }catch (IOException e){
                            e.printStackTrace();
                        }
                    }
                    // The wait dialog stays up until onComplete, onError or onException dismisses
                    // it.
                    WaitDialog.show(me, "正在上传中...");
                    apiTool2.postApi("https://www.api-server.example/index.php/Api/Auth/editWork",params,this);
                }else { //添加方法
                    // Size 1 means only the add slot is present, so a new work needs at least one
                    // picture.
                    if (mList.size() == 1){
                        toast("标题图片不能为空");
                        return;
                    }
                    apiTool2 = new ApiTool2();
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("token", token);
                    params.addBodyParameter("title", title);
                    params.addBodyParameter("decoration", decoration);
                    params.addBodyParameter("area", area);
                    params.addBodyParameter("star_time", star_time);
                    params.addBodyParameter("end_time", end_time); //结束时间
                    try {
                        for (int i = 0; i < mList.size(); i++) {
                            pic = new File(mList.get(i));
                            if (pic != null) {
                                params.addBodyParameter("pic[" + i + "]", new Compressor(this).compressToFile(pic));
                            }
                        }
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                    WaitDialog.show(me, "正在上传中...");
                    apiTool2.postApi("https://www.api-server.example/index.php/Api/Auth/workInfo",params,this);
                }

                break;
        }
    }

    /**
     * Dismisses the wait dialog and only logs; the user sees no message.
     */
    @Override
    public void onException(Exception exception) {
        WaitDialog.dismiss();
        Log.e("exception",exception.toString());
    }

    /**
     * Dispatches on the request URL: for workInfo it reads the new work's id from the data object,
     * shows the server message, opens CompositionInfoAddandcompleteAty with that id as w_id and
     * closes this screen; for editWork it shows the message and closes.
     */
    @Override
    public void onComplete(String requestUrl, String jsonStr) {
        if (requestUrl.equals("https://www.api-server.example/index.php/Api/Auth/workInfo")){
            Map<String,String> map = JSONUtils.parseKeyAndValueToMap(jsonStr);
            Map<String,String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
            WaitDialog.dismiss();
            toast(map.get("message"));
            jump(CompositionInfoAddandcompleteAty.class,new JumpParameter().put("w_id",data.get("id")));
            finish();
        }

        if (requestUrl.equals("https://www.api-server.example/index.php/Api/Auth/editWork")){
            Map<String,String> map = JSONUtils.parseKeyAndValueToMap(jsonStr);
            WaitDialog.dismiss();
            toast(map.get("message"));
            finish();
        }
    }

    /**
     * Dismisses the wait dialog for any URL, but shows the failure toast and logs only for the two
     * submit URLs.
     */
    @Override
    public void onError(String requestUrl, Map<String, String> error) {
        WaitDialog.dismiss();
        if (requestUrl.equals("https://www.api-server.example/index.php/Api/Auth/workInfo")) {
            toast("上传失败");
            Log.e("exception", error.get("message"));
        }
        if (requestUrl.equals("https://www.api-server.example/index.php/Api/Auth/editWork")) {
            toast("上传失败");
            Log.e("exception", error.get("message"));
        }
    }

    /**
     * Binds the ButterKnife fields again once super.onCreate has returned; initViews binds them as
     * well.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
