/*
 * Builds a home screen that shows a four-step onboarding list, the shop's order counts, two
 * alternating news tickers, an advert banner and an almanac panel, each filled from its own POST
 * request. initDatas starts the news, advert and almanac requests, plus the order-count request
 * when a token exists; onResume restarts the tickers, rereads the token, refreshes the counts and,
 * when logged in, reloads the three status values. Those statuses (idcard_status, shop_status,
 * deposit_status) are cached in preferences by initState and then read by init, isRenZheng,
 * isRenZheng2 and the click handlers. The advert list fetched by initAdvertHttp is kept in a field
 * and shared by the banner click handler and the ticker item click handler.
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
import alsavo.com.decoratemaster.aty.home.OrderAty;
import alsavo.com.decoratemaster.aty.my.PayPledgeAty;
import alsavo.com.decoratemaster.aty.my.ShoppingInfoAty;
import alsavo.com.decoratemaster.base.BaseFgt;
import alsavo.com.decoratemaster.bean.GetDepositBean;
import alsavo.com.decoratemaster.bean.HomeBean;
import alsavo.com.decoratemaster.bean.HuangLiBean;
import alsavo.com.decoratemaster.bean.main.AdverListBean;
import alsavo.com.decoratemaster.bean.main.NewsBean;
import alsavo.com.decoratemaster.bean.main.ShopRowBean;
import alsavo.com.decoratemaster.bean.my.MyInfoBean;
import alsavo.com.decoratemaster.dialog.HomeDialog2;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;
import alsavo.com.decoratemaster.tools.Config;
import alsavo.com.decoratemaster.tools.PreferencesUtils;
import alsavo.com.decoratemaster.view.LocalImageHolderView;
import alsavo.com.decoratemaster.view.VerticalTextview;

/**
 * The annotations give the layout the base class inflates and the system-bar styling; the fragment
 * listens both for view clicks and for ticker item clicks.
 */
@Layout(R.layout.fgt_home_page_two)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(true)
public class HomePageTwoFgt extends BaseFgt implements View.OnClickListener, VerticalTextview.OnItemClickListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_date_start)
    RelativeLayout rlDateStart;
    @BindView(R.id.tv_nian)
    TextView tvNian;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_num_one)
    TextView tvNumOne;
    @BindView(R.id.tv_num_two)
    TextView tvNumTwo;
    @BindView(R.id.tv_should)
    TextView tvShould;
    @BindView(R.id.tv_should_content)
    TextView tvShouldContent;
    @BindView(R.id.tv_not_should)
    TextView tvNotShould;
    @BindView(R.id.tv_not_should_content)
    TextView tvNotShouldContent;
    @BindView(R.id.tv_all_order_num)
    TextView tvAllOrderNum;
    @BindView(R.id.tv_constructing_num)
    TextView tvConstructingNum;
    @BindView(R.id.iv_jiedan)
    ImageView ivJiedan;
    @BindView(R.id.rl_constructing)
    RelativeLayout rlConstructing;
    @BindView(R.id.rl_all_order)
    RelativeLayout rlAllOrder;
    @BindView(R.id.rl_my_shop)
    RelativeLayout rlMyShop;
    @BindView(R.id.rl_tuwen)
    RelativeLayout rlTuwen;
    @BindView(R.id.tv_fat)
    ImageView tvFat;
    @BindView(R.id.tv_gundong)
    VerticalTextview tvGundong;
    @BindView(R.id.tv_gundong2)
    VerticalTextview tvGundong2;
    @BindView(R.id.cb_main_banner)
    ConvenientBanner cbMainBan;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.fenjiexian)
    TextView fenjiexian;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Starts empty so that isNull(token) is true until initViews or onResume reads the stored user
     * info.
     */
    private String token = "";
    /**
     * Holds exactly four progress rows after each init call; it is cleared and refilled every
     * time, so rows never pile up across resumes.
     */
    private List<HomeBean> mList;
    private HomeAdapter adapter;
    /**
     * Headlines for the first ticker (even-indexed news entries); the second list gets the
     * odd-indexed ones.
     */
    private ArrayList<String> newsList;
    private ArrayList<String> newsList2;
    /**
     * Banner image identifiers, one per advert, in the same order as adverListBean's data so that
     * a banner position also indexes the advert.
     */
    private List<String> localImages;
    /**
     * Set only after a successful advert response; the banner and ticker click handlers index into
     * it by position.
     */
    AdverListBean adverListBean;
    GetDepositBean getDepositBean;
    @BindView(R.id.rl_should)
    RelativeLayout rlShould;
    @BindView(R.id.rl_not_should)
    RelativeLayout rlNotShould;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.iv_tu)
    ImageView ivTu;
    @BindView(R.id.iv_liucheng)
    ImageView ivLiucheng;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public void initViews() {
        // Creates the lists before any request can append to them, because the response callbacks
        // add to these fields without creating them.
        localImages = new ArrayList<>();
        newsList = new ArrayList<>();
        newsList2 = new ArrayList<>();
        mList = new ArrayList<>();
        // These fields are looked up again straight from the layout, so later code uses the
        // findViewById results whichever order the base class runs binding and initViews in.
        tvGundong = (VerticalTextview) findViewById(R.id.tv_gundong);
        tvGundong2 = (VerticalTextview) findViewById(R.id.tv_gundong2);
        cbMainBan = (ConvenientBanner) findViewById(R.id.cb_main_banner);
        rlConstructing = (RelativeLayout) findViewById(R.id.rl_constructing);
        tvNian = (TextView) findViewById(R.id.tv_nian);
        tvShouldContent = (TextView) findViewById(R.id.tv_should_content);
        tvNotShouldContent = (TextView) findViewById(R.id.tv_not_should_content);
        rlAllOrder = (RelativeLayout) findViewById(R.id.rl_all_order);
        rlMyShop = (RelativeLayout) findViewById(R.id.rl_my_shop);
        ivJiedan = (ImageView) findViewById(R.id.iv_jiedan);
        rv = (RecyclerView) findViewById(R.id.rv);
        // With nested scrolling off the list scrolls with its parent instead of on its own, and
        // with focus off it does not grab focus.
        rv.setNestedScrollingEnabled(false);
        rv.setFocusable(false);
        rlMyShop.setOnClickListener(this);
        rlConstructing.setOnClickListener(this);
        rlAllOrder.setOnClickListener(this);
        ivJiedan.setOnClickListener(this);

        // The token is read here for initDatas and again on each resume, so a sign-in made
        // meanwhile is sent.
        token = application.getUserInfo().get("token");
    }

    /**
     * Fetches the account's three verification statuses, caches them as strings in preferences and
     * then rebuilds the progress list so its check marks match the server.
     */
    private void initState() {
        //验证个人认证信息
        HttpRequest.POST(me, "https://www.decorate.example/index.php/Api/Member/personal",
                new Parameter()
                        .add("token", token)
                        .add("is_foreman", "1"),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            // Both a response that does not parse to a map and one without a code
                            // end the callback silently, leaving the cached statuses and the list
                            // as they were.
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map == null) {
                                return;
                            }
                            if (map.get("code") == null) {
                                return;
                            }
                            if (map.get("code").equals("1")) {
                                // The adapter factory is registered so that null strings in the
                                // response are turned into empty strings before the bean getters
                                // are used.
                                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<>()).create();
                                MyInfoBean myInfoBean = gson.fromJson(response, MyInfoBean.class);
                                // The three values are stored separately; shop and deposit status
                                // pass through String.valueOf, so a numeric field such as 1 is
                                // stored as "1" and compares equal in the later checks.
                                PreferencesUtils.putString(me, "idcard_status", myInfoBean.getData().getIdcard_status());
                                PreferencesUtils.putString(me, "shop_status", String.valueOf(myInfoBean.getData().getShop_status()));
                                PreferencesUtils.putString(me, "deposit_status", String.valueOf(myInfoBean.getData().getDeposit_status()));
                                // The list is rebuilt only after the new statuses are written,
                                // because init reads them back from preferences rather than from
                                // the bean.
                                init();
                            }
                        }
                    }
                });
    }

    /**
     * Rebuilds the four onboarding rows in a fixed order: login/register, identity check, shop
     * application, shop type. A row's state is true only when the user is logged in and, for rows
     * two to four, the matching cached status equals "1"; a missing status counts as "0".
     */
    private void init() {
        mList.clear();
        HomeBean homeBean1 = new HomeBean();
        homeBean1.setName("登录/注册");
        homeBean1.setBack(R.mipmap.icon_liecheng_one);
        homeBean1.setLeft_img(R.mipmap.icon_zhuce_denglu);
        // The first row depends on login alone, since no stored status belongs to it.
        if (Config.isLogin()) {
            homeBean1.setState(true);
        } else {
            homeBean1.setState(false);
        }
        mList.add(homeBean1);

        HomeBean homeBean2 = new HomeBean();
        homeBean2.setName("实名认证");
        homeBean2.setBack(R.mipmap.icon_liecheng_two);
        homeBean2.setLeft_img(R.mipmap.icon_liucheng_two);
        if (Config.isLogin()) {
            // For example, idcard_status "2" while logged in gives false, and so does "1" when
            // logged out, because the outer login check runs first.
            if (PreferencesUtils.getString(me, "idcard_status", "0").equals("1")) {
                homeBean2.setState(true);
            } else {
                homeBean2.setState(false);
            }
        } else {
            homeBean2.setState(false);
        }
        mList.add(homeBean2);

        HomeBean homeBean3 = new HomeBean();
        homeBean3.setName("店铺申请");
        homeBean3.setBack(R.mipmap.icon_liecheng_three);
        homeBean3.setLeft_img(R.mipmap.icon_liucheng_three);
        if (Config.isLogin()) {
            if (PreferencesUtils.getString(me, "shop_status", "0").equals("1")) {
                homeBean3.setState(true);
            } else {
                homeBean3.setState(false);
            }
        } else {
            homeBean3.setState(false);
        }
        mList.add(homeBean3);

        HomeBean homeBean4 = new HomeBean();
        homeBean4.setName("店铺类型");
        homeBean4.setBack(R.mipmap.icon_liecheng_four);
        homeBean4.setLeft_img(R.mipmap.icon_liucheng_four);
        mList.add(homeBean4);
        // The row is added before its state is set, which still works because the list holds the
        // same object that is changed here.
        if (Config.isLogin()) {
            if (PreferencesUtils.getString(me, "deposit_status", "0").equals("1")) {
                homeBean4.setState(true);
            } else {
                homeBean4.setState(false);
            }
        } else {
            homeBean4.setState(false);
        }

        // The order-taking image is shown only when all three cached statuses are "1"; this check
        // reads preferences without checking login.
        if (PreferencesUtils.getString(me, "deposit_status", "0").equals("1") && PreferencesUtils.getString(me, "shop_status", "0").equals("1")
                && PreferencesUtils.getString(me, "idcard_status", "0").equals("1")) {
            ivJiedan.setVisibility(View.VISIBLE);
        } else {
            ivJiedan.setVisibility(View.GONE);
        }
        // A new adapter is built each time, so every call to init replaces the RecyclerView's
        // adapter and click listener.
        initAdapter();

    }

    /**
     * Numbers each row with its position (0 to 3) in the count field, then attaches a vertical
     * adapter whose item clicks route by row name.
     */
    private void initAdapter() {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).count = i;
        }
        adapter = new HomeAdapter(R.layout.item_liucheng, mList);
        rv.setLayoutManager(new LinearLayoutManager(me,
                LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        // Clicks are routed by comparing the row's name with the four fixed names; a click on the
        // login row while logged in does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //登录注册
                List<HomeBean> data = adapter.getData();
                if (data.get(position).getName().equals("登录/注册")) {
                    if (!Config.isLogin()) {
                        jump(LoginAty.class);
                    }
                } else {
                    if (data.get(position).getName().equals("实名认证")) {
                        if (!Config.isLogin()) {
                            jump(LoginAty.class);
                        } else {
                            // isRenZheng2 may itself open a page and return false, so the identity
                            // page opens here only when the identity status is already "1".
                            if (isRenZheng2()) {
                                jump(IdentityManagementAty.class);
                            }
                        }
                    } else {
                        if (data.get(position).getName().equals("店铺申请")) {
                            if (!Config.isLogin()) {
                                jump(LoginAty.class);
                            } else {
                                // isRenZheng either returns true or has already redirected the
                                // user; when it returns true the identity status is checked once
                                // more before the shop form opens.
                                if (isRenZheng()) {
                                    if (!PreferencesUtils.getString(me, "idcard_status").equals("1")) {
                                        toast("请通过身份认证");
                                    } else {
                                        // The result callback only inspects a "success" key and
                                        // takes no action on it.
                                        jump(ShoppingInfoAty.class, new OnResponseListener() {
                                            @Override
                                            public void OnResponse(JumpParameter jumpParameter) {
                                                if (jumpParameter != null) {
                                                    if (jumpParameter.getString("success").equals("success")) {

                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            // The shop-type row checks identity, then shop application, then
                            // deposit in that order, showing a toast for the first unmet step; the
                            // deposit page opens only when the first two are "1" and the deposit
                            // status is not.
                            if (data.get(position).getName().equals("店铺类型")) {
                                if (!Config.isLogin()) {
                                    jump(LoginAty.class);
                                } else {
                                    if (!PreferencesUtils.getString(me, "idcard_status").equals("1")) {
                                        toast("请通过身份认证");
                                    } else {
                                        if (!PreferencesUtils.getString(me, "shop_status").equals("1")) {
                                            toast("请通过店铺申请");
                                        } else {
                                            if (!PreferencesUtils.getString(me, "deposit_status").equals("1")) {
                                                jump(PayPledgeAty.class);
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }


                }
            }
        });
    }

    /**
     * Requests the shop's order counts with the current token and writes the in-progress and total
     * numbers into their labels; a non-success code shows the server message and a transport error
     * shows a generic failure toast.
     */
    void initHttp() {
        HttpRequest.POST(me, "https://www.decorate.example/index.php/Api/shop/shopRow",
                new Parameter()
                        .add("token", token),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map == null) {
                                return;
                            }
                            if (map.get("code") == null) {
                                return;
                            }
                            if (map.get("code").equals("1")) {
                                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<>()).create();
                                ShopRowBean shopRowBean = gson.fromJson(response, ShopRowBean.class);
                                // The counts are numbers in the bean, so String.valueOf is needed
                                // before they can go into setText.
                                tvConstructingNum.setText(String.valueOf(shopRowBean.getData().getDoingNum()));
                                tvAllOrderNum.setText(String.valueOf(shopRowBean.getData().getAllNum()));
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
     * Loads the news list, hides the news area when it is empty, splits the headlines between the
     * two tickers and starts both tickers.
     */
    void initNewsHTTP() {
        HttpRequest.POST(me, "https://www.decorate.example/index.php/Api/GetList/news",
                new Parameter(),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map == null) {
                                return;
                            }
                            if (map.get("code") == null) {
                                return;
                            }
                            if (map.get("code").equals("1")) {
                                // The data array is parsed once just to count its entries; the
                                // headlines themselves come from the Gson bean parsed below.
                                ArrayList<Map<String, String>> data = JSONUtils.parseKeyAndValueToMapList(map.get("data"));
                                Log.e("data.size", data.size() + "");
                                if (data.size() == 0) {
                                    rl.setVisibility(View.GONE);
                                } else {
                                    rl.setVisibility(View.VISIBLE);
                                }
                                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<>()).create();
                                NewsBean newsBean = gson.fromJson(response, NewsBean.class);
                                // even entries go to the first ticker, odd entries to the second
                                for (int i = 0; i < newsBean.getData().size(); i++) {
                                    if (i % 2 == 0) {
                                        // Headlines of 24 characters or more are cut to their
                                        // first 21 characters plus "...", which is 24 characters
                                        // in total; a 23-character headline is kept whole. For
                                        // example, entries 0, 2 and 4 go to newsList and 1 and 3
                                        // to newsList2.
                                        if (newsBean.getData().get(i).getContent().length() >= 24) {
                                            newsList.add(newsBean.getData().get(i).getContent().substring(0, 21) + "...");
                                        } else {
                                            newsList.add(newsBean.getData().get(i).getContent());
                                        }
                                    } else {
                                        if (newsBean.getData().get(i).getContent().length() >= 24) {
                                            newsList2.add(newsBean.getData().get(i).getContent().substring(0, 21) + "...");
                                        } else {
                                            newsList2.add(newsBean.getData().get(i).getContent());
                                        }
                                    }
                                }
                                // Both tickers are set up only after their lists are filled, since
                                // setTextList receives the lists as they are at this point.
                                initNewsTicker();
                                initNewsTicker2();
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
     * Loads the adverts with member_type 2, replaces the banner image list and builds the banner;
     * unlike the other requests, this callback parses the response without first checking the
     * error argument.
     */
    void initAdvertHttp() {
        HttpRequest.POST(me, "https://www.decorate.example/index.php/Api/GetList/advertList",
                new Parameter()
                        .add("member_type", "2"),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                        if (map == null) {
                            return;
                        }
                        if (map.get("code") == null) {
                            return;
                        }
                        if (map.get("code").equals("1")) {
                            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<>()).create();
                            adverListBean = gson.fromJson(response, AdverListBean.class);
                            // Clearing first keeps localImages aligned with adverListBean's data,
                            // so banner position i still refers to advert i.
                            localImages.clear();
                            for (int i = 0; i < adverListBean.getData().size(); i++) {
                                localImages.add(adverListBean.getData().get(i).getFile_id());
                            }
                            setData();
                        } else {
                            toast(map.get("message"));
                        }
                    }
                });
    }

    /**
     * Configures the banner with localImages: a holder view per page, visible dot indicators with
     * two images, centre alignment, manual swiping and automatic paging.
     */
    void setData() {
        //加载显示队列
        cbMainBan.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new LocalImageHolderView();
            }
        }, localImages);

        //手动设置point
        cbMainBan.setPointViewVisible(true);// 设置指示器是否可见

        // The banner advances every 4000 milliseconds on its own.
        cbMainBan.startTurning(4000);

        //设置点的样式
        cbMainBan.setPageIndicator(new int[]{R.mipmap.icon_xioabaipoint, R.mipmap.icon_xiaohuangpoint});
        //设置指示器的位置,居中,左,右
        cbMainBan.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        //设置可手动翻页
        cbMainBan.setManualPageable(true);
        //设置点击监听事件
        cbMainBan.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A banner click opens the web page only when the advert's type is not "0" and its
                // value is not empty; otherwise the click does nothing.
                if (!adverListBean.getData().get(position).getType().equals("0") && !isNull(adverListBean.getData().get(position).getValue())) {
                    jump(WebViewAty.class, new JumpParameter()
                            .put("id", adverListBean.getData().get(position).getValue()).put("lun", "lun"));
                } else {
                    //其他，不跳转
                }
            }
        });
    }

    /**
     * Fetches the almanac for a fixed city and fills the lunar date, the lists of what suits and
     * what to avoid, and the traffic-restriction numbers.
     */
    void initHuangliHttp() {
        HttpRequest.POST(me, "https://www.decorate.example/index.php/Api/GetList/huangli",
                new Parameter()
                        .add("city", "天津市"),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            Log.e("huangli", response);
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            if (map == null) {
                                return;
                            }
                            if (map.get("code") == null) {
                                return;
                            }
                            if (map.get("code").equals("1")) {
                                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<>()).create();
                                HuangLiBean huangLiBean = gson.fromJson(response, HuangLiBean.class);
                                tvNian.setText(huangLiBean.getData().getNongli());
                                tvShouldContent.setText(huangLiBean.getData().getYi());
                                tvNotShouldContent.setText(huangLiBean.getData().getJi());
                                // A one-element list holding "" hides both number labels and
                                // changes the lead text; a one-element list with a value fills
                                // only the first label and leaves the second unchanged.
                                if (huangLiBean.getData().getXianxing().size() == 1) {
                                    if (huangLiBean.getData().getXianxing().get(0).equals("")) {
                                        tvNumOne.setVisibility(View.GONE);
                                        tvNumTwo.setVisibility(View.GONE);
                                        tvToday.setText("今日不");
                                    } else {
                                        tvNumOne.setText(huangLiBean.getData().getXianxing().get(0));
                                    }
                                } else {
                                    // Exactly two entries fill both labels; any other size,
                                    // including zero or three, falls back to the fixed pair "2"
                                    // and "18".
                                    if (huangLiBean.getData().getXianxing().size() == 2) {
                                        tvNumOne.setText(huangLiBean.getData().getXianxing().get(0));
                                        tvNumTwo.setText(huangLiBean.getData().getXianxing().get(1));
                                    } else {
                                        tvNumOne.setText("2");
                                        tvNumTwo.setText("18");
                                    }
                                }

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

    @Override
    public void setEvents() {
    }

    /**
     * The order-count request needs a token, so it runs only when one exists; the news, advert and
     * almanac requests run regardless.
     */
    @Override
    public void initDatas() {
        if (!isNull(token)) {
            initHttp();
        }
        initNewsHTTP();
        initAdvertHttp();
        initHuangliHttp();
    }

    /**
     * On every return to the screen the tickers restart, the token is reread so a login made
     * elsewhere takes effect, the counts and statuses reload, and the list is rebuilt at once from
     * cached statuses.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Both early returns also skip the token refresh, the requests and the list rebuild below;
        // getHandler is non-null only while a view is attached, which is when the ticker's
        // auto-scroll is started here.
        if (tvGundong == null) {
            return;
        }
        if (tvGundong.getHandler() != null) {
            tvGundong.startAutoScroll();
        }
        if (tvGundong2 == null) {
            return;
        }
        if (tvGundong2.getHandler() != null) {
            tvGundong2.startAutoScroll();
        }
        token = application.getUserInfo().get("token");
        if (!isNull(token)) {
            initHttp();
        }
        // initState calls init again once its response arrives, so the list is drawn twice: first
        // from the old cached statuses, then from the fresh ones.
        if (Config.isLogin()) {
            initState();
        }
        // Runs even when logged out, so every row goes back to unchecked after a logout.
        init();
    }

    /**
     * Gives the first ticker its headline list, a 3000 ms pause per line and a 300 ms animation,
     * then starts scrolling.
     */
    void initNewsTicker() {
        tvGundong.setTextList(newsList);
        tvGundong.setTextStillTime(3000);
        tvGundong.setText(13, 0, getResources().getColor(R.color.theme));
        tvGundong.setAnimTime(300);
        tvGundong.startAutoScroll();
    }

    /**
     * Handles a ticker item click by treating the position as an index into adverListBean's data;
     * type "0" opens the web page with the advert's value, while types "1" and "3" do nothing.
     */
    @Override
    public void onItemClick(int position) {
        if (adverListBean.getData().get(position).getType().equals("1")) {

        } else {
            if (adverListBean.getData().get(position).getType().equals("0")) {
                jump(WebViewAty.class, new JumpParameter()
                        .put("id", adverListBean.getData().get(position).getValue()).put("lun", "lun"));
            } else {
                if (adverListBean.getData().get(position).getType().equals("3")) {

                }
            }
        }
    }

    /**
     * Same setup as initNewsTicker, applied to the second ticker and the odd-indexed headlines.
     */
    void initNewsTicker2() {
        tvGundong2.setTextList(newsList2);
        tvGundong2.setTextStillTime(3000);
        tvGundong2.setText(13, 0, getResources().getColor(R.color.theme));
        tvGundong2.setAnimTime(300);
        tvGundong2.startAutoScroll();
    }

    /**
     * Stops both tickers while the screen is hidden; onResume starts them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        tvGundong.stopAutoScroll();
        tvGundong2.stopAutoScroll();
    }

    /**
     * Handles the four shortcut views: the two order entries and the shop entry send logged-out
     * users to login, and the order-taking image opens a dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_all_order:
                if (!Config.isLogin()) {
                    jump(LoginAty.class);
                } else {
                    // OrderAty opens only when isRenZheng returns true; on false, isRenZheng has
                    // either opened its own page already or, for an identity status outside "0" to
                    // "3", done nothing.
                    if (isRenZheng()) {
                        jump(OrderAty.class);
                    }
                }
                break;
            case R.id.rl_constructing:
                if (!Config.isLogin()) {
                    jump(LoginAty.class);
                } else {
                    if (isRenZheng()) {
                        // The same order page is opened with an extra "zhong" parameter, which is
                        // what separates the in-progress entry from the all-orders entry.
                        jump(OrderAty.class, new JumpParameter().put("zhong", "zhong"));
                    }
                }
                break;
            // The dialog's sign callback is empty, so showing the dialog is the whole effect of
            // this click.
            case R.id.iv_jiedan:
                HomeDialog2 homeDialog2 = new HomeDialog2(me, new HomeDialog2.SignListener() {
                    @Override
                    public void sign() {

                    }
                });
                homeDialog2.show();
                break;
            case R.id.rl_my_shop:
                if (!Config.isLogin()) {
                    jump(LoginAty.class);
                } else {
                    // The shop entry skips the verification checks and passes count "1" to the
                    // identification page.
                    jump(IdentificationAty.class, new JumpParameter().put("count", "1"));
                }
                break;
        }
    }

    //认证流程
    private boolean isRenZheng() {
        // Decides whether the full verification flow allows going on, and opens the page for the
        // first unmet step when it does not. Identity is checked first: "1" goes on to the shop
        // check, "0" and "2" open the audit page with different dai values, "3" opens identity
        // management, anything else just returns false.
        String idcard_status = PreferencesUtils.getString(me, "idcard_status");
        String shop_status = PreferencesUtils.getString(me, "shop_status");
        String deposit_status = PreferencesUtils.getString(me, "deposit_status");
        // With identity "1" and shop "1" the result is true whatever the deposit status is, since
        // both deposit branches return true.
        if (idcard_status.equals("1")) {
            if (shop_status.equals("1")) {
                if (deposit_status.equals("1")) {
                    return true;
                } else {
                    //其他
                    return true;
                }
            } else {
                // Shop "0" opens the application form, "2" the pending audit page and "3" the
                // audit page with a shop-error flag; any other shop value returns true.
                if (shop_status.equals("0")) {
                    //未申请开始申请
                    jump(ShoppingInfoAty.class);
                    return false;
                } else {
                    //店铺申请中
                    if (shop_status.equals("2")) {
                        jump(AuditFailureAty.class, new JumpParameter()
                                .put("dai", "dai"));
                        return false;
                    } else {
                        //店铺认证失败
                        if (shop_status.equals("3")) {
                            jump(AuditFailureAty.class, new JumpParameter()
                                    .put("dai", "shoperror"), new OnResponseListener() {
                                @Override
                                public void OnResponse(JumpParameter jumpParameter) {
                                    if (jumpParameter != null) {
                                        if (jumpParameter.getString("dai").equals("shop")) {

                                        } else {

                                        }
                                    }
                                }
                            });
                            return false;
                        } else {
                            //其他
                            return true;
                        }
                    }
                }
            }
        } else {
            if (idcard_status.equals("0")) {
                jump(AuditFailureAty.class, new JumpParameter()
                        .put("dai", "daiIdCard"));
                return false;
            } else {
                if (idcard_status.equals("2")) {
                    jump(AuditFailureAty.class, new JumpParameter()
                            .put("dai", "dai"));
                    return false;
                } else {
                    if (idcard_status.equals("3")) {
                        jump(IdentityManagementAty.class);
                        return false;
                    } else {
                        return false;
                    }

                }
            }
        }
    }

    //仅实名认证
    private boolean isRenZheng2() {
        // Checks the identity step alone, using the same identity branches and pages as
        // isRenZheng; deposit status is read but both of its branches return true, so the result
        // depends only on identity being "1".
        String idcard_status = PreferencesUtils.getString(me, "idcard_status");
        String deposit_status = PreferencesUtils.getString(me, "deposit_status");
        if (idcard_status.equals("1")) {
            if (deposit_status.equals("1")) {
                return true;
            } else {
                //其他
                return true;
            }
        } else {
            if (idcard_status.equals("0")) {
                jump(AuditFailureAty.class, new JumpParameter()
                        .put("dai", "daiIdCard"));
                return false;
            } else {
                if (idcard_status.equals("2")) {
                    jump(AuditFailureAty.class, new JumpParameter()
                            .put("dai", "dai"));
                    return false;
                } else {
                    if (idcard_status.equals("3")) {
                        jump(IdentityManagementAty.class);
                        return false;
                    } else {
                        return false;
                    }

                }
            }
        }
    }

    /**
     * Binds the annotated fields to the view the base class inflated and keeps the unbinder so
     * onDestroyView can release the bindings.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Unbinding after the base teardown releases the view references the bindings hold once the
     * view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
