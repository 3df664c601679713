/*
 * Shows and edits the current user's shop profile. On start it requests the shop's saved info and
 * the list of activity borders at the same time, then fills the form and the two horizontal
 * picture lists from them. Other screens return the company address, service area, styles, work
 * experience and service guarantee, and the image picker returns the cover and up to four effect
 * pictures. The chosen ids and names are kept in fields until confirm. Confirm checks the fields,
 * stops if nothing differs from the loaded shop data, then posts the shop info and the effect
 * pictures as two delayed uploads whose results arrive through the BaseView callbacks.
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
import android.os.Bundle;
import android.os.Handler;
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

import com.bumptech.glide.Glide;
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
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.ApiTool2;
import alsavo.com.decoratemaster.api.BaseView;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.aty.ServiceGuaranteeAty;
import alsavo.com.decoratemaster.aty.home.ServiceAreaAct;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.MessageEvent;
import alsavo.com.decoratemaster.bean.main.DecorationBean;
import alsavo.com.decoratemaster.bean.my.ActiveListBean;
import alsavo.com.decoratemaster.bean.my.ShopShowBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;
import alsavo.com.decoratemaster.tools.GlideLoader;
import alsavo.com.decoratemaster.tools.ListUtils;
import alsavo.com.decoratemaster.tools.PreferencesUtils;

/*店铺信息*/
@Layout(R.layout.aty_shopping_info)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class ShoppingInfoAty extends BaseAty implements BaseView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_identity_num)
    TextView mTvIdentityNum;
    @BindView(R.id.iv_efect_picture)
    ImageView mIvEfectPicture;
    @BindView(R.id.tv_decorate_effect)
    TextView mTvDecorateEffect;
    @BindView(R.id.tv_efect_picture)
    TextView mTvEfectPicture;
    @BindView(R.id.rl)
    RecyclerView mRl;
    @BindView(R.id.iv_picture_more)
    ImageView mIvPictureMore;
    @BindView(R.id.rl_company_address)
    RelativeLayout rl_company_address;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.rv_two)
    RecyclerView mRvTwo;
    @BindView(R.id.rl_goodat_style)
    RelativeLayout mRlGoodatStyle;
    @BindView(R.id.tv_gooda_style)
    TextView tvGoodaStyle;
    @BindView(R.id.rl_shop_details)
    RelativeLayout mRlShopDetails;
    @BindView(R.id.tv_shop_content)
    TextView tvShopContent;
    @BindView(R.id.rl_work_experience)
    RelativeLayout mRlWorkExperience;
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;
    @BindView(R.id.rl_service_address)
    RelativeLayout mRlServiceAddress;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_fengge)
    TextView tvFengge;
    @BindView(R.id.tv_jiage)
    TextView tvJiage;
    /**
     * Adapter for the horizontal border list. It is created by whichever of the two start-up
     * responses arrives first; later calls only refresh it.
     */
    private ActivityBorderAdapter adapter;
    /**
     * Borders from the border list response, each with a select flag. Both start-up responses and
     * item clicks set the flag so that at most the border matching active_border is marked.
     */
    private List<ActiveListBean.DataBean> mList;
    /**
     * Adapter for the effect picture list. It is rebuilt, not just refreshed, after each delete
     * and each picker result.
     */
    private DecorateEffectAdapter mEffectAdapter;
    /**
     * Items shown in the effect picture list: real picture paths, plus an empty string as the add
     * slot while there are fewer than four pictures. The upload sends every non-empty entry from
     * this list.
     */
    private List<String> mEffectList;
    /**
     * Paths given to the multi-select picker as its preselection. The delete handler removes an
     * entry at the same position, and its size limits when the picker opens.
     */
    private ArrayList<String> pathList;
    /**
     * Preselection list handed to the single-select cover picker.
     */
    private ArrayList<String> pathList2;
    /**
     * Style beans returned by the style screen. Once it is non-empty, it gives the preselected
     * style ids instead of the decoration string.
     */
    List<DecorationBean.DataBean> list;
    ApiTool2 apiTool2;
    /**
     * Shop title read from the title view at confirm and then read by the delayed upload runnable.
     */
    String title;
    /**
     * Compressed file of the cover chosen in this session, or null. It is required at confirm only
     * when no shop info was loaded.
     */
    private File cover_pic;
    /**
     * Area id from the loaded shop info or from the service area screen, sent as "area_id".
     */
    String area_id = "";
    String region_id = "";//区id
    String companyAddress = "";//公司地址
    String serviceArea = "";//服务区域
    /**
     * Real effect picture paths only, without the add slot. It is compared with the loaded list to
     * detect changes.
     */
    private List<String> effectPics = new ArrayList<>();
    /**
     * Tells onActivityResult which picker returned: "1" for the cover and "2" for effect pictures.
     */
    private String type = "1";
    /**
     * Shop data from the shop info response. It stays null if that request fails, which turns off
     * the unchanged check at confirm.
     */
    private ShopShowBean shopShowBean;
    private String active_border = "";//活动边框id
    private String city_id = "";//城市id
    @BindView(R.id.rl_standard)
    RelativeLayout mRlStandard;
    @BindView(R.id.et_area_num)
    EditText etAreaNum;
    @BindView(R.id.tv_danwei)
    TextView tvDanwei;
    @BindView(R.id.tv_guige_danwei)
    TextView tvGuigeDanwei;
    @BindView(R.id.rl_service_guarantee)
    RelativeLayout mRlServiceGuarantee;
    @BindView(R.id.tv_shuoming)
    TextView tvShuoming;
    @BindView(R.id.tv_city)
    TextView tvCity;
    private String decoration = "";//装修风格id
    private String decoration_name = "";//装修风格名称
    private String service = "";//服务保证id
    private String experience_id = "";//工作经验id
    private String experience_name = "";//工作经验名称
    private String part = "";//工种
    /**
     * Set once shop info has loaded. When set, confirm skips the checks for cover, border and
     * effect pictures.
     */
    private boolean isHave = false;//是否已获取到店铺信息
    /**
     * Cover path used by the unchanged check: the server value after loading, or the last picked
     * local path.
     */
    private String xiaoguotu = "";//效果图路径
    private boolean bbb = false;
    /**
     * Holds the city text passed to the service area screen as "chengshi" and updated from its
     * result.
     */
    @BindView(R.id.tv)
    TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Registers this activity with EventBus, which onDestroy undoes. It also creates the shared
     * lists before any request can fill them and sets the unit labels.
     */
    @Override
    public void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        mEffectList = new ArrayList<>();
        pathList = new ArrayList<>();
        pathList2 = new ArrayList<>();
        list = new ArrayList<>();
        //将滚动阻断
        mRvTwo.setNestedScrollingEnabled(false);
        mRl.setNestedScrollingEnabled(false);
        // The user's "part" value from the application user info, read again at confirm. The unit
        // labels below use the "part" stored in preferences instead.
        part = application.getUserInfo().get("part");
        // A stored part of "2" shows the per-sheet unit; any other value shows the
        // per-square-metre unit.
        if (PreferencesUtils.getString(me, "part").equals("2")) {
            tvDanwei.setText("张");
            tvGuigeDanwei.setText("规格(元/张)");
        } else {
            tvDanwei.setText("㎡");
            tvGuigeDanwei.setText("规格(元/㎡)");
        }
    }

    /**
     * Shows the loading dialog, which the border list response closes whether it succeeds or
     * fails. The effect adapter is set up before the requests start, so the add slot is visible
     * while data loads.
     */
    @Override
    public void initDatas(JumpParameter paramer) {
        WaitDialog.show(me, "数据加载中...");
        initEffectAdapter();
        initHttp();
        initActiveListHttp();
    }

    /**
     * EventBus subscriber run on the main thread. Any MessageEvent replaces city_id with its id; a
     * later shop info response can overwrite it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jieshou(MessageEvent messageEvent) {
        city_id = messageEvent.getId();
    }

    /*获取店铺信息*/
    void initHttp() {
        // Posts only the token. Only a response with code "1" fills the form; other codes show the
        // server message, and a failed request shows a toast.
        HttpRequest.POST(me, "https://www.shop-api.example/index.php/Api/shop/shopShow", new Parameter().add("token", token), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error != null) {
                    toast("请求失败");
                    Log.e("请求失败", error.toString());
                    return;
                }
                // A response that can't be parsed into a map, or that has no code, is dropped
                // without any message.
                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                if (map == null) {
                    return;
                }
                if (map.get("code") == null) {
                    return;
                }
                if (map.get("code").equals("1")) {
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory()).create();
                    shopShowBean = gson.fromJson(response, ShopShowBean.class);
                    // The effect picture lists are replaced only when the server returns at least
                    // one picture. Otherwise they keep their current content, normally just the
                    // add slot.
                    if (shopShowBean.getData().getEffect_pic() != null && shopShowBean.getData().getEffect_pic().size() != 0) {
                        mEffectList.clear();
                        effectPics.clear();
                        for (int i = 0; i < shopShowBean.getData().getEffect_pic().size(); i++) {
                            mEffectList.add(shopShowBean.getData().getEffect_pic().get(i));
                            effectPics.add(shopShowBean.getData().getEffect_pic().get(i));
                        }
                        // mEffectList always ends with an empty string as the add-picture slot,
                        // while effectPics mirrors only the real paths, e.g. 3 pictures give
                        // ["a","b","c",""] and ["a","b","c"].
                        mEffectList.add("");
                        if (mEffectAdapter == null) {
                            initEffectAdapter();
                        } else {
                            mEffectAdapter.notifyDataSetChanged();
                        }
                    }
                    area_id = shopShowBean.getData().getArea_id();
                    mTvIdentityNum.setText(shopShowBean.getData().getTitle());
                    // The counter counts the trimmed title; for example, a title of "  ab " shows
                    // 2/30.
                    mTvTitle.setText("店铺标题（" + mTvIdentityNum.getText().toString().trim().length() + "/30）");
                    // With no saved cover the add-picture icon is shown and xiaoguotu stays empty,
                    // so it won't match a non-empty server cover.
                    if (isEmpty(shopShowBean.getData().getCover_pic())) {
                        Glide.with(getApplicationContext())
                                .load(R.mipmap.icon_add_picture).into(mIvEfectPicture);
                    } else {
                        xiaoguotu = shopShowBean.getData().getCover_pic();
                        Glide.with(getApplicationContext()).load(shopShowBean.getData().getCover_pic()).into(mIvEfectPicture);
                    }
                    // Marks shop data as present, which relaxes the confirm checks.
                    isHave = true;
                    // Both requests run at the same time. If this response arrives before the
                    // border list, mList is still empty and nothing is selected here. The border
                    // list response then selects the border kept in active_border.
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getId().equals(shopShowBean.getData().getActive_border())) {
                            mList.get(i).setSelect(true);
                        } else {
                            mList.get(i).setSelect(false);
                        }
                    }
                    if (adapter == null) {
                        initAdapter();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // Saved after the selection loop so that a border list response arriving later
                    // can select this border.
                    active_border = shopShowBean.getData().getActive_border();
                    decoration = shopShowBean.getData().getDecoration();
                    tv_company.setText(shopShowBean.getData().getCompany_address());

                    tvCity.setText(shopShowBean.getData().getRegion_name());
                    decoration_name = shopShowBean.getData().getDecoration_name();
                    tvGoodaStyle.setText(shopShowBean.getData().getDecoration_name());
                    tvGoodaStyle.setTextColor(getResources().getColor(R.color.text_black3));
                    experience_id = shopShowBean.getData().getExperience();
                    experience_name = shopShowBean.getData().getExperience_name();
                    tvWorkTime.setText(shopShowBean.getData().getExperience_name());
                    tvWorkTime.setTextColor(getResources().getColor(R.color.text_black3));
                    // The shop's city replaces any city id received earlier through EventBus.
                    city_id = shopShowBean.getData().getCity();
                    //服务地址
                    tvCity.setTextColor(getResources().getColor(R.color.text_black3));
                    //服务保证
                    service = shopShowBean.getData().getService();
                    // An empty service id shows "please choose", and any non-empty id shows
                    // "chosen".
                    if (!isEmpty(shopShowBean.getData().getService())) {//说明已经填写
                        tvShuoming.setText("已选择");
                        tvShuoming.setTextColor(getResources().getColor(R.color.text_black3));
                    } else {
                        tvShuoming.setText("请选择");
                        tvShuoming.setTextColor(getResources().getColor(R.color.text_black3));
                    }
                    tvShuoming.setTextColor(getResources().getColor(R.color.text_black3));
                    // The stored norms are shown only when greater than zero; for example "0"
                    // or an empty value leaves the field empty.
                    if (!isEmpty(shopShowBean.getData().getNorms()) && Double.parseDouble(shopShowBean.getData().getNorms()) > 0) {
                        etAreaNum.setText(shopShowBean.getData().getNorms());
                    }
                    // Content is a number, and 0 means the shop details have not been filled in.
                    if (shopShowBean.getData().getContent() == 0) {
                        tvShopContent.setText("未填写");
                    } else {
                        tvShopContent.setText("已填写");
                        tvShopContent.setTextColor(getResources().getColor(R.color.text_black3));
                    }
                } else {
                    toast(map.get("message"));
                }
            }
        });
    }

    /*获取边框*/
    void initActiveListHttp() {
        // Sends no parameters. This response always closes the loading dialog shown in initDatas.
        HttpRequest.POST(me, "https://www.shop-api.example/index.php/Api/shop/activeList", new Parameter(), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {

                WaitDialog.dismiss();
                if (error != null) {
                    toast("请求失败");
                    Log.e("请求失败", error.toString());
                    return;
                }

                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                if (map.get("code") == null) {
                    return;
                }
                if (map.get("code").equals("1")) {
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory()).create();
                    ActiveListBean activeListBean = gson.fromJson(response, ActiveListBean.class);
                    // Appends to mList, which is empty unless this response has already been
                    // handled once.
                    mList.addAll(activeListBean.getData());
                    // The shop's border stays selected when the shop info came first; otherwise
                    // the first border, if there is any, is the default.
                    if (isEmpty(active_border) && mList.size() > 0) {
                        active_border = mList.get(0).getId();
                    }
                    // Marks only the border whose id equals active_border. No border is marked
                    // when the list is empty.
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getId().equals(active_border)) {
                            mList.get(i).setSelect(true);
                        } else {
                            mList.get(i).setSelect(false);
                        }
                    }
                    if (adapter == null) {
                        initAdapter();
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    toast(map.get("message"));
                }

            }
        });
    }

    /**
     * Shows borders in a horizontal list. A click marks only the clicked border and stores its id
     * in active_border, which confirm sends as "active_border".
     */
    private void initAdapter() {
        //设置Adapter
        adapter = new ActivityBorderAdapter(R.layout.item_activity_border, mList);
        //设置LayoutManager
        mRl.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.HORIZONTAL, false));
        mRl.setAdapter(adapter);
        //点击事件监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        mList.get(i).setSelect(true);
                        active_border = mList.get(i).getId();
                    } else {
                        mList.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    /*店铺效果图适配器*/
    private void initEffectAdapter() {
        // Keeps at least the add slot in the list, so an empty list still offers a way to add
        // pictures.
        if (mEffectList.size() == 0) mEffectList.add("");
        log("================item_decorate_effect=====================" + mEffectList.size());
        mEffectAdapter = new DecorateEffectAdapter(R.layout.item_decorate_effect, mEffectList);
        mRvTwo.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.HORIZONTAL, false));
        mRvTwo.setAdapter(mEffectAdapter);
        mEffectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // The same position is removed from both lists. A path in pathList is
                        // removed only if pathList has that index.
                        mEffectList.remove(position);
                        effectPics.remove(position);
                        if (pathList.size() > position) {
                            pathList.remove(position);
                        }
                        // Adds the add slot back only when the list is below four entries and
                        // pathList holds exactly three paths.
                        if (mEffectList.size() < 4 && pathList.size() == 3) {
                            mEffectList.add("");
                        }
                        initEffectAdapter();
                        break;
                    case R.id.iv_add_picture:
                        // Marks the next picker result as effect pictures.
                        type = "2";
                        // When pathList already holds four or more paths, the picker is not
                        // opened.
                        if (pathList.size() >= 4) {
                        } else {
                            requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new OnPermissionResponseListener() {
                                @Override
                                public void onSuccess(String[] permissions) {
                                    // Before opening the picker, later entries in pathList that
                                    // match an earlier one are removed.
                                    for (int i = 0; i < pathList.size(); i++) {
                                        for (int j = pathList.size() - 1; j > i; j--) {
                                            if (pathList.get(i) == pathList.get(j)) {
                                                pathList.remove(j);
                                            }
                                        }
                                    }
                                    // Multi-select picker limited to four images, preselecting
                                    // pathList, with a camera entry. Images are saved under the
                                    // given folder.
                                    ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader()).steepToolBarColor(getResources().getColor(R.color.theme))
                                            .titleBgColor(getResources().getColor(R.color.theme)).titleSubmitTextColor(getResources().getColor(R.color.white)) // 设置标题栏确定按钮文字颜色
                                            .titleTextColor(getResources().getColor(R.color.white)) // // 设置标题栏文字颜色
                                            .mutiSelect().mutiSelectMaxSize(4)
                                            .pathList(pathList).filePath("/ImageSelector/Pictures") // 图片存放路径
                                            .showCamera().build();
                                    ImageSelector.open(me, imageConfig); // 开启图片选择器

                                }

                                @Override
                                public void onFail() {
                                    toast("申请权限失败");
                                }
                            });
                        }

                        break;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code with RESULT_OK is handled. The local pathList shadows the
        // field of the same name.
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // Holds the paths chosen in the picker, taken from the "select_result" extra.
            List<String> pathList = data.getStringArrayListExtra("select_result");
            if (type.equals("2")) {
                Log.e("aaa", pathList.size() + "");
                // The selection replaces all earlier effect pictures, both the server paths and
                // earlier picks.
                mEffectList.clear();
                effectPics.clear();
                for (int i = 0; i < pathList.size(); i++) {
                    mEffectList.add(i, pathList.get(i));
                    effectPics.add(i, pathList.get(i));
                }
                // Five entries are cut to four in mEffectList only; effectPics keeps all five.
                if (mEffectList.size() == 5) {
                    mEffectList.remove(mEffectList.size() - 1);
                }
                // For example, two picks give ["p1","p2",""], while four picks give four paths
                // with no add slot, so the add button is gone.
                if (mEffectList.size() < 4) {
                    mEffectList.add("");
                }
                initEffectAdapter();
            } else if (type.equals("1")) {
                // The last selected path becomes the cover. It is shown at once and compressed
                // into cover_pic.
                xiaoguotu = pathList.get(pathList.size() - 1);
                Glide.with(getApplicationContext()).load(pathList.get(pathList.size() - 1)).into(mIvEfectPicture);
                try {
                    cover_pic = new Compressor(ShoppingInfoAty.this).compressToFile(new File(pathList.get(pathList.size() - 1)));
                } catch (IOException e) {
                    // If compression fails, cover_pic keeps its previous value (null if no cover
                    // was picked yet), while the preview already shows the new image.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Wires the company address row to the address screen, whose "name" result fills both the view
     * and companyAddress. It also keeps the title counter in step with typing.
     */
    @Override
    public void setEvents() {

        /*选择公司地址*/
        rl_company_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(CompanyAdrAct.class, new OnResponseListener() {
                    @Override
                    public void OnResponse(JumpParameter paramer) {
                        if (paramer != null) {
                            Object name = paramer.get("name");
                            tv_company.setText(name + "");
                            companyAddress = name + "";
                        }
                    }
                });
            }
        });

        /*输入店铺标题*/
        mTvIdentityNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // This counter counts the untrimmed text, unlike the trimmed count set when shop
                // info loads; for example, "ab " shows 3/30.
                mTvTitle.setText("店铺标题（" + charSequence.length() + "/30）");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Response code saved from the shop info upload. onError reads it for the effect upload to
     * choose between an error message and success.
     */
    private String code;

    /**
     * One handler for the back button, the cover picture and every selection row, plus the confirm
     * text.
     */
    @OnClick({R.id.iv_back, R.id.iv_efect_picture, R.id.rl_goodat_style, R.id.rl_work_experience,
            R.id.rl_shop_details, R.id.rl_service_address, R.id.rl_service_guarantee, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_efect_picture://选择店铺效果图
                // Marks the next picker result as the cover.
                type = "1";
                requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new OnPermissionResponseListener() {
                    @Override
                    public void onSuccess(String[] permissions) {
                        // Single-select picker for the cover, preselecting pathList2, with a
                        // camera entry.
                        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader()).steepToolBarColor(getResources().getColor(R.color.theme))
                                .titleBgColor(getResources().getColor(R.color.theme)).titleSubmitTextColor(getResources().getColor(R.color.white)) // 设置标题栏确定按钮文字颜色
                                .titleTextColor(getResources().getColor(R.color.white)) // // 设置标题栏文字颜色
                                .singleSelect().mutiSelectMaxSize(1)
                                .pathList(pathList2).filePath("/ImageSelector/Pictures") // 图片存放路径
                                .showCamera().build();
                        ImageSelector.open(me, imageConfig); // 开启图片选择器
                    }

                    @Override
                    public void onFail() {
                        toast("申请权限失败");
                    }
                });
                break;
            case R.id.rl_goodat_style://选择擅长风格
                // Builds the style ids to preselect. Before any style is chosen in this session,
                // it splits the loaded decoration string; for example, "3,7" gives ["3","7"] and
                // "5" gives ["5"]. After a choice, it uses the ids in list.
                List<String> iDList = new ArrayList<>();
                if (!isEmpty(decoration)) {
                    if (list.size() == 0) {
                        if (decoration.contains(",")) {
                            String[] decorationList = decoration.split(",");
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
                // Sends the preselected ids as "list". A returned "list" replaces list, then the
                // ids and names are joined into decoration and decoration_name.
                jump(SelectGoodatTypeAty.class, new JumpParameter().put("list", iDList), new OnResponseListener() {
                    @Override
                    public void OnResponse(JumpParameter paramer) {
                        if (paramer != null) {
                            if (paramer.get("list") != null) {
                                list = (List<DecorationBean.DataBean>) paramer.get("list");
                            }
                            List<String> listStr = new ArrayList<>();
                            List<String> listtitle = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                listStr.add(list.get(i).getId());
                                listtitle.add(list.get(i).getDecoration());
                            }
                            decoration = ListUtils.join(listStr);
                            decoration_name = ListUtils.join(listtitle);
                            tvGoodaStyle.setText(ListUtils.join(listtitle));
                            tvGoodaStyle.setTextColor(getResources().getColor(R.color.text_black3));
                        }
                    }
                });
                break;
            case R.id.rl_work_experience://选择工作经验
                // The experience screen returns "l_id" as the experience id and "title" as the
                // label and name.
                jump(SelectWorkExperienceAty.class, new OnResponseListener() {
                    @Override
                    public void OnResponse(JumpParameter paramer) {
                        if (paramer != null) {
                            tvWorkTime.setText(paramer.get("title").toString());
                            tvWorkTime.setTextColor(getResources().getColor(R.color.text_black3));
                            experience_id = paramer.get("l_id").toString();
                            experience_name = paramer.get("title").toString();
                        }
                    }
                });
                break;
            case R.id.rl_service_address://选择服务区域
                Log.e("tvcity", tvCity.getText().toString() + "     1111111      " + tv.getText().toString());
                // Passes the current city text, area id and service area text. A result replaces
                // the city text, service area text, area_id and region_id.
                jump(ServiceAreaAct.class, new JumpParameter().put("chengshi", tv.getText().toString()).put("area_id", area_id)
                        .put("dizhi", tvCity.getText().toString()), new OnResponseListener() {
                    @Override
                    public void OnResponse(JumpParameter paramer) {
                        if (paramer != null) {
                            tv.setText(paramer.getString("chengshi"));
                            serviceArea = paramer.getString("aaa");
                            area_id = paramer.getString("area_id");
                            Log.e("====dev=======", "area_id:" + area_id);
                            region_id = paramer.getString("region_id");
                            Log.e("====dev=======", "region_id:" + region_id);
                            tvCity.setText(serviceArea + "");
                            Log.e("+++++++++++++", "aaa:" + serviceArea);
                        }
                    }
                });
                break;
            case R.id.rl_shop_details://编辑商品详情
                // Marks details as filled only when the result's "com" equals "com".
                jump(ShoppingInfoDetailsAty.class, new OnResponseListener() {
                    @Override
                    public void OnResponse(JumpParameter paramer) {
                        if (paramer != null) {
                            if (paramer.getString("com").equals("com")) {
                                tvShopContent.setText("已填写");
                                tvShopContent.setTextColor(getResources().getColor(R.color.text_black3));
                            }
                        }
                    }
                });
                break;
            case R.id.rl_service_guarantee://服务保证
                // Passes the current service ids as "ser". Any result marks the guarantee as
                // chosen and stores "service_id".
                jump(ServiceGuaranteeAty.class, new JumpParameter().put("ser", service), new OnResponseListener() {
                    @Override
                    public void OnResponse(JumpParameter paramer) {
                        if (paramer != null) {
                            tvShuoming.setText("已选择");
                            tvShuoming.setTextColor(getResources().getColor(R.color.text_black3));
                            service = paramer.getString("service_id");
                        }
                    }
                });
                break;
            case R.id.tv_right://确认上传信息
                // Title, company address and service area are read back from the views, so
                // whatever is on screen is what gets checked and sent.
                title = mTvIdentityNum.getText().toString();
                String norms = etAreaNum.getText().toString().trim();
                companyAddress = tv_company.getText().toString();
                serviceArea = tvCity.getText().toString();
                if (part.equals("1")) {
                } else {
                }
                // The checks stop at the first missing value and show its message.
                if (isEmpty(title)) {
                    toast("请输入标题");
                    return;
                }
                // When no shop info was loaded, a new cover file, a border and at least one effect
                // picture are required. A list of size one holds only the add slot in that case.
                if (!isHave) {
                    if (cover_pic == null) {
                        toast("选择店铺效果图");
                        return;
                    }
                    if (isEmpty(active_border)) {
                        toast("请选择边框");
                        return;
                    }
                    if (mEffectList.size() == 1) {
                        toast("请上传装修效果图");
                        return;
                    }
                }

                // The company address comes from the view text, so a loaded address passes this
                // check without a new choice.
                if (companyAddress == null || companyAddress.equals("")) {
                    toast("公司地址未选择");
                    return;
                }
                Log.e("+++++++++++++++", serviceArea);
                if (serviceArea == null || serviceArea.equals("")) {
                    toast("服务区域未选择");
                    return;
                }
                if (experience_id == null || experience_id.equals("")) {
                    toast("请选择工作经验");
                    return;
                }
                if (decoration == null || decoration.equals("")) {
                    toast("请选择擅长风格");
                    return;
                }
                if (service == null || service.equals("")) {
                    toast("请选择服务保证");
                    return;
                }
                // Norms is the trimmed text from the area field; an empty field stops the upload.
                if (norms == null || norms.equals("")) {
                    toast("请输入规格");
                    return;
                }

                Log.e("&&&&&&&&&&&&&&&&", area_id);
                // The unchanged check needs the loaded shop info; without it (a new shop, or a
                // failed shop info request) the confirm always uploads.
                if (shopShowBean != null) {
                    Log.e("&&&&&&88888888&&&&&&&", shopShowBean.getData().getArea_id());
                    // A shop without effect pictures compares as an empty list.
                    List<String> effect_pic = shopShowBean.getData().getEffect_pic() != null ? shopShowBean.getData().getEffect_pic() : new ArrayList<String>();
                    Log.e("size", effectPics.size() + "");
                    Log.e("size1", effect_pic.size() + "");
                    Log.e("size111", compareList(effectPics,effect_pic) + "");
                    Log.e("xiaoguotu", xiaoguotu+"              "+shopShowBean.getData().getCover_pic());
                    // If every editable field still equals the loaded shop data, nothing is
                    // uploaded. effectPics is compared rather than mEffectList because effectPics
                    // never holds the empty add slot.
                    if (tvCity.getText().toString().equals(shopShowBean.getData().getRegion_name()) && xiaoguotu.equals(shopShowBean.getData().getCover_pic())
                            && compareList(effectPics,effect_pic) &&
                            title.equals(shopShowBean.getData().getTitle()) &&
                            norms.equals(shopShowBean.getData().getNorms()) &&
                            service.equals(shopShowBean.getData().getService()) &&
                            decoration.equals(shopShowBean.getData().getDecoration()) &&
                            experience_id.equals(shopShowBean.getData().getExperience()) &&
                            active_border.equals(shopShowBean.getData().getActive_border())
                            && companyAddress.equals(shopShowBean.getData().getCompany_address())) {
                        toast("店铺信息未改动");
                        return;
                    }
                }
                // Both uploads are posted on the main thread to run after 3000 ms, and neither
                // waits for the other. Each reports through onComplete, onError or onException
                // with its URL as the method name.
                WaitDialog.show(me, "正在上传中..");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Sends the shop fields: ids for border, experience, style, area, region,
                        // guarantee and city, plus the style names, company address, service area
                        // text, title and norms.
                        apiTool2 = new ApiTool2();
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("token", token);
                        params.addBodyParameter("title", ShoppingInfoAty.this.title);
                        try {
                            params.addBodyParameter("cover_pic", cover_pic);
                        } catch (Exception e) {//如果没有选择封面
                        }
                        params.addBodyParameter("active_border", active_border);//边框
                        params.addBodyParameter("experience", experience_id);//工作经验
                        params.addBodyParameter("decoration", decoration); //擅长风格
                        params.addBodyParameter("decoration_name", decoration_name);
                        params.addBodyParameter("company_address", companyAddress);
                        params.addBodyParameter("area_id", area_id);//区域
                        params.addBodyParameter("region_name", serviceArea);//区域
                        params.addBodyParameter("region_id", region_id);//区域
                        params.addBodyParameter("norms", norms);//规格
                        params.addBodyParameter("service", service);//服务保证
                        // city_id comes from the shop info or from the latest MessageEvent.
                        params.addBodyParameter("city", city_id);
                        apiTool2.postApi("https://backend.shop-api.example/index.php/Api/shop/shopInfos",
                                params, ShoppingInfoAty.this);
                    }
                }, 3000);

                /*店铺效果图*/
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        // Sends the token and every effect picture, compressed, as
                        // "effect_pic[i]".
                        apiTool2 = new ApiTool2();
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("token", token);
                        // The index is the position in mEffectList, and empty entries are skipped;
                        // for example, ["a","b",""] sends effect_pic[0] and effect_pic[1].
                        for (int i = 0; i < mEffectList.size(); i++) {//选择效果图
                            // A picture that can't be read (e.g. one loaded from the server) is
                            // skipped; the others are still sent.
                            try {
                                if (!isEmpty(mEffectList.get(i))) {
                                    params.addBodyParameter("effect_pic[" + i + "]", new Compressor(ShoppingInfoAty.this).compressToFile(new File(mEffectList.get(i))));
                                }
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                        apiTool2.postApi("https://www.shop-api.example/index.php/Api/shop/effect",
                                params, ShoppingInfoAty.this);
                    }
                }, 3000);
                break;
        }
    }

    /**
     * Returns true when list1 is non-null, both lists have the same size, and every hash code in
     * list2 also occurs in list1. Order is ignored; for example, ["a","b"] and ["b","a"] compare
     * equal.
     */
    private <T> boolean compareList(List<T> list1, List<T> list2) {
        if (list1 == null) {
            return false;
        }

        if (list1.size() != list2.size()) {
            return false;
        }

        Set<Integer> hashCodeSet = new HashSet<>();
        for (T t : list1) {
            hashCodeSet.add(t.hashCode());
        }

        for (T t : list2) {
            if (!hashCodeSet.contains(t.hashCode())) {
                return false;
            }
        }

        return true;

    }


    /**
     * Called for any failed ApiTool2 request. It logs the error, closes the dialog and shows a
     * failure toast.
     */
    @Override
    public void onException(Exception exception) {
        Log.e("exception", exception.toString());
        WaitDialog.dismiss();
        toast("请求失败");
    }

    /**
     * Tells the responses apart by URL. The shop info upload only saves its code and closes the
     * dialog. Only the effect upload decides the outcome shown to the user.
     */
    @Override
    public void onComplete(String methodName, String o) {
        if (methodName.equals("https://www.shop-api.example/index.php/Api/shop/shopInfo")) {
            code = JSONUtils.parseKeyAndValueToMap(o).get("code");
        }
        if (methodName.equals("https://backend.shop-api.example/index.php/Api/shop/shopInfos")) {
            code = JSONUtils.parseKeyAndValueToMap(o).get("code");
            WaitDialog.dismiss();
        }
        if (methodName.equals("https://www.shop-api.example/index.php/Api/shop/effect")) {
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(o);
            // Code "1" reports success, hands "success" back to the opening screen and closes this
            // one. Any other code shows the server message and keeps the screen open.
            if (map.get("code").equals("1")) {
                WaitDialog.dismiss();
                log("===========effect==726====================1==========");
                toast("上传成功");
                setResponse(new JumpParameter().put("success", "success"));
                finish();
            } else {
                WaitDialog.dismiss();
                toast(map.get("message"));
            }
        }
    }

    /**
     * The shop info upload's error saves its code. For the effect upload, only when that saved
     * code and the effect code are both "0" is the message shown. Any other combination, for
     * example a saved code other than "0", toasts success and closes the screen without handing
     * back a result.
     */
    @Override
    public void onError(String methodName, Map<String, String> error) {
        if (methodName.equals("https://backend.shop-api.example/index.php/Api/shop/shopInfos")) {
            WaitDialog.dismiss();
            code = error.get("code");
        }
        if (methodName.equals("https://www.shop-api.example/index.php/Api/shop/effect")) {
            if ("0".equals(code) && error.get("code").equals("0")) {
                log("===========effect==740====================1==========");
                toast(error.get("message"));
                WaitDialog.dismiss();
            } else {
                log("===========effect====743=================2===========");
                toast("上传成功");
                finish();
            }
        }
    }

    /**
     * Closes any open dialog and unregisters from EventBus, matching the registration in
     * initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        WaitDialog.dismiss();
        EventBus.getDefault().unregister(this);
    }
}
