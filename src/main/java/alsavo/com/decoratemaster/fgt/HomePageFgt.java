/*
 * Drives the home screen: an advert banner, two lines of scrolling news, three order-count tiles
 * and a four-step onboarding list (sign-in, ID verification, shop application, shop type). Each
 * request is an HttpRequest.POST. Its response is first split into a key map by JSONUtils so the
 * "code" field can be checked for "1". It is then parsed by a Gson built with
 * NullStringEmptyTypeAdapterFactory into a bean whose values go into the views. The idcard_status,
 * shop_status and deposit_status preferences are written by initState and read by init, the step
 * click handler, isRenZheng and isRenZheng2, so the steps and the gates behind the tiles follow
 * whatever initState last stored.
 */
package alsavo.com.decoratemaster.fgt;

import administrator.example.com.framing.HttpRequest;
import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.listener.ResponseListener;
import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.OnResponseListener;
import administrator.example.com.framing.util.Parameter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.aty.AuditFailureAty;
import alsavo.com.decoratemaster.aty.IdentificationAty;
import alsavo.com.decoratemaster.aty.IdentityManagementAty;
import alsavo.com.decoratemaster.aty.LoginAty;
import alsavo.com.decoratemaster.aty.WebViewAty;
import alsavo.com.decoratemaster.aty.home.AllOrderAty;
import alsavo.com.decoratemaster.aty.home.ToAddOrderAty;
import alsavo.com.decoratemaster.aty.home.UnderOrderAty;
import alsavo.com.decoratemaster.aty.my.PayPledgeAty;
import alsavo.com.decoratemaster.aty.my.ShoppingInfoAty;
import alsavo.com.decoratemaster.base.BaseFgt;
import alsavo.com.decoratemaster.bean.GetDepositBean;
import alsavo.com.decoratemaster.bean.HomeBean;
import alsavo.com.decoratemaster.bean.main.AdverListBean;
import alsavo.com.decoratemaster.bean.main.NewsBean;
import alsavo.com.decoratemaster.bean.main.ShopRowBean;
import alsavo.com.decoratemaster.bean.my.MyInfoBean;
import alsavo.com.decoratemaster.dialog.HomeDialog;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;
import alsavo.com.decoratemaster.tools.Config;
import alsavo.com.decoratemaster.tools.PreferencesUtils;
import alsavo.com.decoratemaster.view.LocalImageHolderView;
import alsavo.com.decoratemaster.view.VerticalTextview;

/**
 * The annotations pass screen settings to the framing library: the layout resource fgt_home_page,
 * dark status and navigation bar themes, and a navigation bar colour of alpha 255 with zero red,
 * green and blue. The class is its own click listener for the tiles and the jiedan image, and its
 * own item click listener for the banner.
 */
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(true)
@Layout(R.layout.fgt_home_page)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class HomePageFgt extends BaseFgt implements View.OnClickListener,OnItemClickListener {

    @BindView(R.id.fenjiexian)
    TextView fenjiexian;
    @BindView(R.id.iv_liucheng)
    ImageView ivLiucheng;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_nian)
    TextView tvNian;
    @BindView(R.id.tv_gundong)
    VerticalTextview tvGundong;
    @BindView(R.id.tv_gundong2)
    VerticalTextview tvGundong2;
    @BindView(R.id.cb_main_banner)
    ConvenientBanner cbMainBan;
    @BindView(R.id.rl_constructing)
    RelativeLayout mRlConstructing;
    @BindView(R.id.rl_working)
    RelativeLayout mRlWorking;
    @BindView(R.id.rl_total)
    RelativeLayout mRlTotal;
    @BindView(R.id.tv_constructing_num)
    TextView mTvConstructingNum;
    @BindView(R.id.tv_working_num)
    TextView mTvWorkingNum;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl_my_shop)
    RelativeLayout rlMyShop;
    @BindView(R.id.rl_date_start)
    RelativeLayout rlDateStart;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_num_one)
    TextView tvNumOne;
    @BindView(R.id.tv_num_two)
    TextView tvNumTwo;
    @BindView(R.id.tv_fat)
    ImageView tvFat;
    @BindView(R.id.iv_jiedan)
    ImageView ivJiedan;
    @BindView(R.id.iv_tu)
    ImageView ivTu;
    @BindView(R.id.tv_should)
    TextView tvShould;
    @BindView(R.id.tv_should_content)
    TextView tvShouldContent;
    @BindView(R.id.rl_should)
    RelativeLayout rlShould;
    @BindView(R.id.tv_not_should)
    TextView tvNotShould;
    @BindView(R.id.tv_not_should_content)
    TextView tvNotShouldContent;
    @BindView(R.id.rl_not_should)
    RelativeLayout rlNotShould;
    @BindView(R.id.rl_tuwen)
    RelativeLayout rlTuwen;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.marqueeView1)
    SimpleMarqueeView marqueeView1;
    @BindView(R.id.marqueeView2)
    SimpleMarqueeView marqueeView2;
    /**
     * Image ids for the banner pages, one per advert, in the same order as adverListBean's data,
     * so a banner position indexes both.
     */
    private List<String> localImages;
    Unbinder unbinder;
    WebSettings webSettings;
    /**
     * Shortened texts of the news items at even indexes, shown by marqueeView1 and by tvGundong
     * when initNewsTicker runs; newsList2 holds the odd indexes for the second line.
     */
    private ArrayList<String> newsList;
    private ArrayList<String> newsList2;

    /**
     * The four onboarding steps in display order; init replaces it with a new list on each call.
     */
    private List<HomeBean>mList;
    private HomeAdapter adapter;
    GetDepositBean getDepositBean;
    private String token="";
    /**
     * Looks up the views by id, wires the click listeners and builds the onboarding list; the
     * three string lists exist before any request can fill them. init must run after rv and
     * ivJiedan are found, since it sets the adapter on rv and may make ivJiedan visible.
     */
    @Override
    public void initViews() {
        localImages=new ArrayList<>();
        newsList=new ArrayList<>();
        newsList2=new ArrayList<>();
        if(mList==null){
            mList=new ArrayList<>();
        }
        tvGundong=(VerticalTextview)findViewById(R.id.tv_gundong);
        tvGundong2=(VerticalTextview)findViewById(R.id.tv_gundong2);
        cbMainBan=(ConvenientBanner) findViewById(R.id.cb_main_banner);
        mRlConstructing=(RelativeLayout) findViewById(R.id.rl_constructing);
        mRlWorking=(RelativeLayout) findViewById(R.id.rl_working);
        mRlTotal=(RelativeLayout) findViewById(R.id.rl_total);
        mTvConstructingNum=(TextView) findViewById(R.id.tv_constructing_num);
        mTvTotalNum=(TextView) findViewById(R.id.tv_total_num);
        mTvWorkingNum=(TextView) findViewById(R.id.tv_working_num);
        rlMyShop=(RelativeLayout) findViewById(R.id.rl_my_shop);
        ivJiedan=(ImageView) findViewById(R.id.iv_jiedan);
        rlMyShop.setOnClickListener(this);
        mRlConstructing.setOnClickListener(this);
        mRlWorking.setOnClickListener(this);
        mRlTotal.setOnClickListener(this);
        ivJiedan.setOnClickListener(this);
        cbMainBan.setOnItemClickListener(this);
        rv=(RecyclerView) findViewById(R.id.rv);
        // rv scrolls as part of the surrounding page rather than through its own nested scrolling,
        // and does not take focus.
        rv.setNestedScrollingEnabled(false);
        rv.setFocusable(false);
        init();
        // token is read here for initDatas and again on each resume, so a sign-in made meanwhile is
        // sent; an empty token skips the shop count request.
        token = application.getUserInfo().get("token");

    }

    /**
     * Requests the personal profile with is_foreman set to "1", stores only the three statuses
     * the home steps depend on and rebuilds the steps. A failed request or a non-"1" code leaves
     * the stored values untouched.
     */
    private void initState() {
        HttpRequest.POST(me, "https://www.backend.example/index.php/Api/Member/personal",
                new Parameter()
                        .add("token",token).add("is_foreman", "1"),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null){
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map.get("code") == null) return;
                            if (map.get("code").equals("1")){
                                Gson gson = new GsonBuilder().
                                        registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory())
                                        .create();
                                MyInfoBean myInfoBean=gson.fromJson(response,MyInfoBean.class);
                                // The three statuses are stored as strings so init and the click
                                // gates can compare them with "1"; shop_status and deposit_status
                                // go through String.valueOf to get that string form.
                                PreferencesUtils.putString(me,"idcard_status",myInfoBean.getData().getIdcard_status());
                                PreferencesUtils.putString(me,"shop_status",String.valueOf(myInfoBean.getData().getShop_status()));
                                PreferencesUtils.putString(me,"deposit_status",String.valueOf(myInfoBean.getData().getDeposit_status()));
                                // Rebuilds the step list and adapter so the checked steps match
                                // the statuses just stored.
                                init();
                            }
                        }
                    }
                });
    }

    /**
     * Builds the four onboarding steps and their check states, then hands them to a new adapter.
     * Step one is checked when Config.isLogin() is true; steps two to four are checked when
     * idcard_status, shop_status and deposit_status, read with default "0", equal "1". The names
     * set here are also the keys the click handler in initAdapter matches on, so renaming a step
     * needs the same change in both places or its tap does nothing.
     */
    private void init() {
        mList = new ArrayList<>();
        if (mList != null) {
            mList.clear();
        }
        HomeBean homeBean1=new HomeBean();
        homeBean1.setName("登录/注册");
        homeBean1.setBack(R.mipmap.icon_liecheng_one);
        homeBean1.setLeft_img(R.mipmap.icon_zhuce_denglu);
        if(Config.isLogin()){
            homeBean1.setState(true);
        }else {
            homeBean1.setState(false);
        }
        mList.add(homeBean1);
        HomeBean homeBean2=new HomeBean();
        homeBean2.setName("实名认证");
        homeBean2.setBack(R.mipmap.icon_liecheng_two);
        homeBean2.setLeft_img(R.mipmap.icon_liucheng_two);
        if(PreferencesUtils.getString(me,"idcard_status","0").equals("1")){
            homeBean2.setState(true);
        }else {
            homeBean2.setState(false);
        }
        mList.add(homeBean2);
        HomeBean homeBean3=new HomeBean();
        homeBean3.setName("店铺申请");
        homeBean3.setBack(R.mipmap.icon_liecheng_three);
        homeBean3.setLeft_img(R.mipmap.icon_liucheng_three);
        if(PreferencesUtils.getString(me,"shop_status","0").equals("1")){
            homeBean3.setState(true);
        }else {
            homeBean3.setState(false);
        }
        mList.add(homeBean3);
        HomeBean homeBean4=new HomeBean();
        homeBean4.setName("店铺类型");
        homeBean4.setBack(R.mipmap.icon_liecheng_four);
        homeBean4.setLeft_img(R.mipmap.icon_liucheng_four);
        // The fourth bean is added before its state is set; the state still shows because the list
        // holds the same object and the adapter is built only afterwards in initAdapter.
        mList.add(homeBean4);
        if(PreferencesUtils.getString(me,"deposit_status","0").equals("1")){
            homeBean4.setState(true);
        }else {
            homeBean4.setState(false);
        }
        // The order image is made visible only when all three stored statuses are "1". Example:
        // idcard "1", shop "1", deposit "0" leaves it at its layout visibility.
        if(PreferencesUtils.getString(me,"deposit_status","0").equals("1")&&
                PreferencesUtils.getString(me,"shop_status","0").equals("1")&&
                PreferencesUtils.getString(me,"idcard_status","0").equals("1")){
            ivJiedan.setVisibility(View.VISIBLE);
        }

        initAdapter();
    }



    /**
     * Zeros each bean's count field, then attaches a new adapter with a vertical
     * LinearLayoutManager, replacing the previous one on every call. The item click handler picks
     * its action by comparing the tapped step's name with the four names set in init. Each step
     * other than sign-in sends a signed-out user to LoginAty first.
     */
    private void initAdapter() {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).count = 0;
        }
        adapter = new HomeAdapter(R.layout.item_liucheng, mList);
        rv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<HomeBean> data = adapter.getData();
                // Tapping the sign-in step does nothing once signed in.
                if (data.get(position).getName().equals("登录/注册")) {
                    if (!Config.isLogin()) {
                        jump(LoginAty.class);
                    }
                } else if (data.get(position).getName().equals("实名认证")) {
                    if (!Config.isLogin()) {
                        jump(LoginAty.class);
                        return;
                    }
                    // isRenZheng2 opens the matching screen itself when ID verification is not
                    // "1"; only a true result opens IdentityManagementAty here.
                    if (isRenZheng2()) {
                        jump(IdentityManagementAty.class);
                    }
                } else if (data.get(position).getName().equals("店铺申请")) {
                    if (!Config.isLogin()) {
                        jump(LoginAty.class);
                        return;
                    }
                    // isRenZheng returns true only when both idcard_status and shop_status are
                    // "1", and otherwise navigates by itself, so ShoppingInfoAty opens here only
                    // in that case.
                    if (isRenZheng()) {
                        if (!PreferencesUtils.getString(me, "idcard_status").equals("1")) {
                            toast("请通过身份认证");
                            return;
                        }
                        jump(ShoppingInfoAty.class);

                    }
                } else if (data.get(position).getName().equals("店铺类型")) {
                    if (!Config.isLogin()) {
                        jump(LoginAty.class);
                        return;
                    }
                    // The checks run in onboarding order, ID verification then shop application,
                    // each stopping with a toast. PayPledgeAty opens only when both pass and
                    // deposit_status is not "1". Example: statuses "1", "1", "0" open
                    // PayPledgeAty; "1", "1", "1" do nothing.
                    if (!PreferencesUtils.getString(me, "idcard_status").equals("1")) {
                        toast("请通过身份认证");
                        return;

                    }
                    if (!PreferencesUtils.getString(me, "shop_status").equals("1")) {
                        toast("请通过店铺申请 ");
                        return;
                    }
                    if (!PreferencesUtils.getString(me, "deposit_status").equals("1")) {
                        jump(PayPledgeAty.class);
                    }
                }
            }
        });
    }
    /**
     * Holds the last advert response; onItemClick reads it to find a tapped page's type and value.
     */
    AdverListBean adverListBean;
    /**
     * Fetches adverts for member_type "2" and rebuilds the banner from their file ids. The error
     * argument is not checked here. A null key map or a missing code ends the callback silently,
     * and any code other than "1" shows the server message as a toast.
     */
    void initAdvertHttp(){
        HttpRequest.POST(me, "https://www.backend.example/index.php/Api/GetList/advertList",
                new Parameter().add("member_type","2"),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                        if (map == null) return;
                        if (map.get("code") == null) return;
                        if (map.get("code").equals("1")) {
                            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory()).create();
                           adverListBean = gson.fromJson(response,AdverListBean.class);
                            // localImages is cleared before refilling, so repeated calls from
                            // initDatas and each onResume do not stack duplicate pages.
                            localImages.clear();
                            for(int i=0;i<adverListBean.getData().size();i++){
                                localImages.add(adverListBean.getData().get(i).getFile_id());
                            }
                            cbMainBan.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                                @Override
                                public LocalImageHolderView createHolder() {
                                    return new LocalImageHolderView();
                                }
                            }, localImages);
                            cbMainBan.setPointViewVisible(true);
                            // Pages turn every 4000 ms; the two indicator images come from mipmap
                            // resources, the dots are centred, and manual swiping stays on.
                            cbMainBan.startTurning(4000);
                            cbMainBan.setPageIndicator(new int[]{R.mipmap.icon_xioabaipoint, R.mipmap.icon_xiaohuangpoint});
                            cbMainBan.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                            cbMainBan.setManualPageable(true);
                        }else{
                            toast(map.get("message"));
                        }
                    }
                });
    }
    /**
     * Fills the three order-count tiles from the shopRow response for the current token; initDatas
     * and onResume call it only when isNull(token) is false.
     */
    void initHttp() {

        HttpRequest.POST(me, "https://www.backend.example/index.php/Api/shop/shopRow", new Parameter()
                        .add("token", token),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        // An empty body or the literal text "null" is dropped before parsing, so
                        // the tiles keep their previous numbers.
                        if(response==null||response.equals("")||response.equals("null")){
                            return;
                        }
                        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                        if (map.get("code") == null) return;
                        if (map.get("code").equals("1")) {
                            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory()).create();
                            ShopRowBean shopRowBean=gson.fromJson(response,ShopRowBean.class);

                            mTvTotalNum.setText(String.valueOf(shopRowBean.getData().getAllNum()));
                            mTvConstructingNum.setText(String.valueOf(shopRowBean.getData().getDoingNum()));
                            // When waitNum is null the working tile keeps its old text; allNum and
                            // doingNum are set without that check.
                            if(shopRowBean.getData().getWaitNum()!=null){
                                mTvWorkingNum.setText(String.valueOf(shopRowBean.getData().getWaitNum()));
                            }
                        }else{
                            toast(map.get("message"));
                        }

                    }
                });
    }
    /**
     * Loads the news feed and splits it over the two marquee views. The container rl is hidden
     * when the data array is empty and shown otherwise. A failed request shows a toast and logs
     * the error, and a code other than "1" shows the server message.
     */
    void initNewsHTTP() {
        HttpRequest.POST(me, "https://www.backend.example/index.php/Api/GetList/news", new Parameter()
                        .add("token", token),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if(error==null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map == null) return;
                            if (map.get("code") == null) return;
                            if (map.get("code").equals("1")) {
                                // The data array is parsed into maps only to count items for the
                                // container's visibility; the texts come from the NewsBean parse
                                // below.
                                ArrayList<Map<String , String>> data = JSONUtils.parseKeyAndValueToMapList(map.get("data"));
                                Log.e("data.size",data.size()+"");
                                if(data.size()==0){
                                    rl.setVisibility(View.GONE);
                                }else{
                                    rl.setVisibility(View.VISIBLE);
                                }
                                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory()).create();
                                NewsBean newsBean = gson.fromJson(response, NewsBean.class);
                                Log.e("data",newsBean.getData().size()+"");
                                // Both lists are cleared first so each response replaces the
                                // previous items instead of adding to them.
                                newsList.clear();
                                newsList2.clear();
                                // 偶数条放入第一行滚动，奇数条放入第二行
                                for (int i=0;i<newsBean.getData().size();i++){
                                    if (i%2==0){
                                        // Texts of 24 characters or more are cut to their first 21
                                        // characters plus "...", 24 characters in all; shorter
                                        // texts pass unchanged. Example: a 30-character text
                                        // becomes 21 characters and "...", while a 23-character
                                        // text is kept whole.
                                        if(newsBean.getData().get(i).getContent().length()>=24){
                                            newsList.add(newsBean.getData().get(i).getContent().substring(0,21)+"...");
                                        } else {
                                            newsList.add(newsBean.getData().get(i).getContent());
                                        }
                                    }else {
                                        if(newsBean.getData().get(i).getContent().length()>=24){
                                            newsList2.add(newsBean.getData().get(i).getContent().substring(0,21)+"...");
                                        } else {
                                            newsList2.add(newsBean.getData().get(i).getContent());
                                        }
                                    }
                                }
                                if (newsList != null || newsList.size() != 0) {
                                    // Each response builds a new SimpleMF factory from the current
                                    // list and restarts flipping, so the marquee shows the latest
                                    // items.
                                    SimpleMF<String> marqueeFactory = new SimpleMF<String>(me);
                                    marqueeFactory.setData(newsList);
                                    marqueeView1.setMarqueeFactory(marqueeFactory);
                                    marqueeView1.startFlipping();
                                }
                                if (newsList2 != null || newsList2.size() != 0) {
                                    SimpleMF<String> marqueeFactory = new SimpleMF<String>(me);
                                    marqueeFactory.setData(newsList2);
                                    marqueeView2.setMarqueeFactory(marqueeFactory);
                                    marqueeView2.startFlipping();
                                }
                            } else {
                                toast(map.get("message"));
                            }
                        } else{
                            toast("请求失败");
                            Log.e("请求失败",error.toString() );
                        }
                    }
                });
    }

    /**
     * Gate for the order tiles and the shop application step: returns true only when idcard_status
     * and shop_status are both "1", whatever deposit_status holds. Other known statuses open a
     * screen before returning false. ID "0" opens AuditFailureAty with dai "daiIdCard", ID "2" or
     * shop "2" open it with "dai", and shop "3" with "shoperror". ID "3" opens
     * IdentityManagementAty, and shop "0" opens ShoppingInfoAty. An unlisted status returns false
     * without navigating.
     */
    private boolean isRenZheng() {
        String idcard_status = PreferencesUtils.getString(me, "idcard_status");
        String shop_status = PreferencesUtils.getString(me, "shop_status");
        String deposit_status = PreferencesUtils.getString(me, "deposit_status");
        if (idcard_status.equals("1")) {
            if (shop_status.equals("1")) {
                if (deposit_status.equals("1")) {
                    return true;
                }
                return true;
            }else if (shop_status.equals("0")) {
                // Shop status "0" opens the shop application form, then reaches the final return
                // false.
                jump(ShoppingInfoAty.class);
                log("===============shop_status==========================0==");
            }else if (shop_status.equals("2")) {
                log("===============shop_status==========================2==");
                jump(AuditFailureAty.class, new JumpParameter().put("dai", "dai"));
                return false;
            }else if (shop_status.equals("3")) {
                log("===============shop_status==========================3==");
                jump(AuditFailureAty.class, new JumpParameter().put("dai", "shoperror"), new OnResponseListener() {
                    @Override
                    public void OnResponse(JumpParameter parameter) {
                        if (parameter != null) {
                            if (parameter.getString("dai").equals("shop")) {
                            }
                        }
                    }
                });
                return false;
            }
        } else if (idcard_status.equals("0")) {
            jump(AuditFailureAty.class, new JumpParameter().put("dai", "daiIdCard"));
            return false;
        } else if (idcard_status.equals("2")) {
            jump(AuditFailureAty.class, new JumpParameter().put("dai", "dai"));
            return false;
        } else if (idcard_status.equals("3")) {
            jump(IdentityManagementAty.class);
            return false;
            }
        return false;
    }

    /**
     * Same ID-verification routing as isRenZheng but without the shop check: returns true whenever
     * idcard_status is "1", so the ID verification step can be opened before any shop step is
     * done.
     */
    private boolean isRenZheng2() {
        String idcard_status = PreferencesUtils.getString(me, "idcard_status");
        String shop_status = PreferencesUtils.getString(me, "shop_status");
        String deposit_status = PreferencesUtils.getString(me, "deposit_status");
        if (idcard_status.equals("1")) {
            if (deposit_status.equals("1")) {
                return true;
            }
            return true;
        } else if (idcard_status.equals("0")) {
            jump(AuditFailureAty.class, new JumpParameter().put("dai", "daiIdCard"));
            return false;
        } else if (idcard_status.equals("2")) {
            jump(AuditFailureAty.class, new JumpParameter().put("dai", "dai"));
            return false;
        } else if (idcard_status.equals("3")) {
            jump(IdentityManagementAty.class);
            return false;
        }
        return false;
    }

    /**
     * Initial load requests only the banner and, with a token, the shop counts; news and the
     * profile statuses are requested only from onResume.
     */
    @Override
    public void initDatas() {
        initAdvertHttp();
        if (!isNull(token)) {
            initHttp();
        }
    }

    @Override
    public void onResume() {
        // Every resume re-reads the token and re-requests news, adverts and, with a token, shop
        // counts, so changes made on other screens show on return. initState runs only when signed
        // in, so a signed-out user's steps come from the stored statuses alone.
        super.onResume();
        token = application.getUserInfo().get("token");
        initNewsHTTP();
        initAdvertHttp();
        if (!isNull(token)) {
            initHttp();
        }
        if (Config.isLogin()) {
            initState();
        }
        // init() rebuilds the step list and adapter on every resume from the stored statuses;
        // initState rebuilds it again when its response arrives.
        init();
    }
    void initNewsTicker(){

        // Shows whatever newsList holds at call time, with each item held for 3000 ms and a 300
        // ms switch animation.
        tvGundong.setTextList(newsList);
        // 设置停留时长间隔
        tvGundong.setTextStillTime(3000);
        // 设置文字大小为13及颜色
        tvGundong.setText(13, 0, getResources().getColor(R.color.theme));
        // 设置切换动画时长
        tvGundong.setAnimTime(300);
        // 开始自动滚动
        tvGundong.startAutoScroll();
    }
    /**
     * Second-line counterpart of initNewsTicker, showing newsList2 in tvGundong2 with the same
     * timing, text size and colour.
     */
    void initNewsTicker2(){
        tvGundong2.setTextList(newsList2);
        // 设置停留时长间隔
        tvGundong2.setTextStillTime(3000);
        // 设置文字大小为13及颜色
        tvGundong2.setText(13, 0, getResources().getColor(R.color.theme));
        // 设置切换动画时长
        tvGundong2.setAnimTime(300);
        // 开始自动滚动
        tvGundong2.startAutoScroll();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll of both vertical text views stops while the fragment is paused. initNewsTicker
        // and initNewsTicker2 start it again.
        tvGundong.stopAutoScroll();
        tvGundong2.stopAutoScroll();
    }
    @Override
    public void setEvents() {

    }

    /**
     * Routes taps on the shop entry, the order tiles and the order image. The shop entry needs
     * only sign-in and opens IdentificationAty with count "2". The three order tiles also need
     * isRenZheng to pass; when it fails, that method has already opened the screen for the
     * blocking status. The order image shows a HomeDialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my_shop:
                if (!Config.isLogin()) {
                    jump(LoginAty.class);
                    return;
                }
                jump(IdentificationAty.class,new JumpParameter().put("count","2"));
                break;
            case R.id.rl_constructing:/**正在施工订单数*/
                if (!Config.isLogin()) {
                    jump(LoginAty.class);
                    return;
                }
                if(isRenZheng()){
                jump(UnderOrderAty.class);
                }
                break;
            case R.id.rl_working:
                if (!Config.isLogin()) {
                    jump(LoginAty.class);
                    return;
                }
                if(isRenZheng()){
                jump(ToAddOrderAty.class);}
                break;
            case R.id.rl_total:/**总订单数*/
                if (!Config.isLogin()) {
                    jump(LoginAty.class);
                    return;
                }
                if(isRenZheng()){
                jump(AllOrderAty.class);
                }
                break;
            case R.id.iv_jiedan:
                HomeDialog homeDialog=new HomeDialog(me, new HomeDialog.SignListener() {
                    @Override
                    public void sign() {
                    }
                });
                homeDialog.show();
                break;

        }
    }

    /**
     * Banner tap: adverts of type "0" do nothing, and so do others whose value is isNull. The rest
     * open WebViewAty with id set to the advert's value and lun set to "lun". The position indexes
     * adverListBean's data, which matches the page order built into localImages.
     */
    @Override
    public void onItemClick(int position) {
        if(!adverListBean.getData().get(position).getType().equals("0")){
            if(isNull(adverListBean.getData().get(position).getValue())){
            } else{
                jump(WebViewAty.class, new JumpParameter().put("id", adverListBean.getData().get(position).getValue()).put("lun","lun"));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=super.onCreateView(inflater, container, savedInstanceState);
        unbinder= ButterKnife.bind(this,rootView);
        return rootView;
    }
}
