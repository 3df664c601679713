/*
 * Builds the profile page: a grid of web links loaded from the server and, for a signed-in user, a
 * header with name, role, rating and counts. initThreeHttp fills linkList, the single list the
 * grid adapter reads; the adapter is created on the first good reply and only notified after that.
 * initHttp posts the stored token, fills the header and copies profile fields into preferences. A
 * "-1" code instead clears the sign-in state and opens the login screen. The same refresh, links
 * first and then the profile or the logged-out header, runs from initDatas, onResume and 100 ms
 * after the page becomes visible.
 */
package alsavo.com.decoratemaster.fgt;

import administrator.example.com.framing.HttpRequest;
import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.listener.ResponseListener;
import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.Parameter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.easeui.utils.PreferencesUtils;
import com.hyphenate.helpdesk.callback.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.aty.IdentityManagementAty;
import alsavo.com.decoratemaster.aty.LoginAty;
import alsavo.com.decoratemaster.aty.WalletAty;
import alsavo.com.decoratemaster.aty.home.ThreeWebViewAty;
import alsavo.com.decoratemaster.aty.my.InviteFriendAty;
import alsavo.com.decoratemaster.aty.my.MyCollectionAty;
import alsavo.com.decoratemaster.aty.my.MyFansAty;
import alsavo.com.decoratemaster.aty.my.SettingAty;
import alsavo.com.decoratemaster.base.BaseFgt;
import alsavo.com.decoratemaster.bean.main.ThreeUrlBean;
import alsavo.com.decoratemaster.bean.my.MyInfoBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;
import alsavo.com.decoratemaster.tools.Config;

/**
 * The class annotations choose dark status and navigation bar themes, an opaque black navigation
 * bar (alpha 0xff), and fgt_my as the layout that the bound views below come from.
 */
@DarkNavigationBarTheme(true)
@DarkStatusBarTheme(true)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 0xff)
@Layout(R.layout.fgt_my)
public class MyFgt extends BaseFgt {

    @BindView(R.id.iv_head)
    ShapedImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_supervise)
    TextView tvSupervise;
    @BindView(R.id.rc_rate)
    RatingBar rcRate;
    @BindView(R.id.iv_pledge)
    ImageView ivPledge;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.tv_wallet_num)
    TextView tvWalletNum;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_invite_friend)
    TextView tvInviteFriend;
    @BindView(R.id.tv_idcard_status)
    TextView tvIdcardStatus;
    @BindView(R.id.rl_identification)
    RelativeLayout rlIdentification;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    /**
     * Holds the last profile reply whose code was "1"; each later good reply replaces it.
     */
    MyInfoBean myInfoBean;

    /**
     * Copied from the application's user info map, both in initViews and before each profile
     * request.
     */
    private String token = "";
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_vertical_three)
    LinearLayout llVerticalThree;
    @BindView(R.id.ll_three)
    LinearLayout llThree;

    /**
     * Stays null until the first good link reply; initThreeHttp checks for null to choose between
     * creating the adapter and notifying it.
     */
    private WalletAtyAdapter adapter;
    /**
     * This one instance is handed to the adapter and then cleared and refilled in place, so new
     * items reach the grid without a new adapter.
     */
    private List<ThreeUrlBean.DataBean> linkList;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class, and ButterKnife binds the @BindView fields and
        // the @OnClick handler to it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed drops the bound view references so they do not
        // outlive that view.
        unbinder.unbind();
    }



    @Override
    public void initViews() {
        // initHttp reads the token again before each request, so a later sign-in is sent with its
        // own token.
        token = application.getUserInfo().get("token");
        // Created before any link fetch can fill it, since initThreeHttp clears and adds to it
        // without a null check.
        linkList = new ArrayList<>();
        tvName = (TextView) findViewById(R.id.tv_name);
        tvSupervise = (TextView) findViewById(R.id.tv_supervise);
        rcRate = (RatingBar) findViewById(R.id.rc_rate);
        ivPledge = (ImageView) findViewById(R.id.iv_pledge);
        tvId = (TextView) findViewById(R.id.tv_id);
    }

    @Override
    public void initDatas() {

        // Links are fetched whether or not the user is signed in; only the profile request needs a
        // sign-in.
        initThreeHttp();
        if (Config.isLogin()) {


            initHttp();


        } else {
            // Logged-out header: this label replaces the name, and the role, rating, pledge icon
            // and ID are hidden. onViewClicked compares the name text with this exact label to
            // decide whether a tap on the name or avatar opens login.
            tvName.setText("登录/注册");
            tvSupervise.setVisibility(View.GONE);
            rcRate.setVisibility(View.GONE);
            ivPledge.setVisibility(View.GONE);
            tvId.setVisibility(View.GONE);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The refresh only runs when the page turns visible, never when it turns hidden. It is
            // posted 100 ms later on a Handler tied to the calling thread's looper.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    initThreeHttp();

                    if (Config.isLogin()) {


                        initHttp();


                    } else {
                        tvName.setText("登录/注册");
                        tvSupervise.setVisibility(View.GONE);
                        rcRate.setVisibility(View.GONE);
                        ivPledge.setVisibility(View.GONE);
                        tvId.setVisibility(View.GONE);

                    }

                }
            }, 100);
        }
    }
   private void initThreeHttp(){
        // The request carries no parameters. Only the parsed body is read, and the error argument
        // is not checked.
        HttpRequest.POST(me, "https://decorate.example/index.php/Api/Wallet/threeUrl", new Parameter(), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                // A body that can't be parsed into a map, or that has no code, leaves the current
                // list and grid unchanged.
                if (map == null) return;
                if (map.get("code") == null) return;
                if (map.get("code").equals("1")) {
                    // Gson is built with the project's NullStringEmptyTypeAdapterFactory
                    // registered before the whole body is mapped to ThreeUrlBean.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<String>()).create();
                    ThreeUrlBean threeUrlBean = gson.fromJson(response, ThreeUrlBean.class);
                    //设置数据提供者
                    linkList.clear();
                    // After the clear, the list holds only this reply's items. For example, a
                    // reply with 6 links gives 6 cells, or two rows of 3 in the grid.
                    linkList.addAll(threeUrlBean.getData());
                    // The first good reply builds the adapter around linkList. Later replies
                    // already changed that same list, so a notify is enough.
                    if(adapter==null){
                        initAdapter();
                    }else{
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // Any code other than "1" shows the server's message.
                    toast(map.get("message"));
                }




            }
        });
    }
    void initHttp() {
        token = application.getUserInfo().get("token");
        // is_foreman is always sent as "1" together with the token.
        HttpRequest.POST(me, "https://decorate.example/index.php/Api/Member/personal", new Parameter().add("token", token).add("is_foreman","1"), new ResponseListener() {


            @Override
            public void onResponse(String response, Exception error) {
                // Unlike the link fetch, a transport error ends the callback here before any
                // parsing.
                if (error != null) return;
                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                if (map.get("code") == null) return;
                if (map.get("code").equals("1")) {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<String>()).create();
                    myInfoBean = gson.fromJson(response, MyInfoBean.class);

                    // The head picture and name are written through the chat library's
                    // PreferencesUtils. Account and realname go through the app's own
                    // PreferencesUtils under separate keys.
                    PreferencesUtils.putString(getContext(), "userHeadPic", myInfoBean.getData().getHead_pic());
                    PreferencesUtils.putString(getContext(), "userNickName", myInfoBean.getData().getRealname());
                    alsavo.com.decoratemaster.tools.PreferencesUtils.putString(me, "account", myInfoBean.getData().getAccount());
                    alsavo.com.decoratemaster.tools.PreferencesUtils.putString(me, "realname", myInfoBean.getData().getRealname());
                    // Role, rating and ID become visible again after a logged-out header hid them.
                    tvSupervise.setVisibility(View.VISIBLE);
                    rcRate.setVisibility(View.VISIBLE);
                    tvId.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions()

                            .placeholder(R.mipmap.icon_head_default)// 占位图
                            .error(R.drawable.icon_head_default)//加载失败显示的图片
                            .fallback(R.mipmap.icon_head_default)///url为空的时候显示的图片
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // The avatar is loaded into ivHead with a circle-crop transform.
                    Glide.with(getActivity())
                            .load(myInfoBean.getData().getHead_pic())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(ivHead);
                    // Names longer than 6 characters are cut. For example, "ABCDEFGH" (8
                    // characters) becomes "ABCDEF..", while a 6-character name is shown whole.
                    if (myInfoBean.getData().getRealname().length() > 6) {

                        tvName.setText(myInfoBean.getData().getRealname().substring(0, 6) + "..");
                    } else {
                        tvName.setText(myInfoBean.getData().getRealname());
                    }

                    // Part codes "1", "2" and "3" each map to a role label. Any other value leaves
                    // the label text as it was.
                    if (myInfoBean.getData().getPart().equals("1")) {
                        tvSupervise.setText("装饰单位");
                    } else if (myInfoBean.getData().getPart().equals("2")) {
                        tvSupervise.setText("设计师");
                    } else if (myInfoBean.getData().getPart().equals("3")) {
                        tvSupervise.setText("监理");
                    }
                    // The ID comes from the application's stored m_id, not from this reply.
                    tvId.setText("ID" + application.getUserInfo().get("m_id"));
                    tvFansNum.setText(String.valueOf(myInfoBean.getData().getFans()));
                    tvCollectNum.setText(String.valueOf(myInfoBean.getData().getCollect()));
                    tvWalletNum.setText(String.valueOf(myInfoBean.getData().getF_money()));
                    // The star value sets the rating bar directly.
                    rcRate.setRating(myInfoBean.getData().getF_star());

                    // Status values are saved as strings. Shop and deposit status go through
                    // String.valueOf, and idcard_status is stored as returned.
                    alsavo.com.decoratemaster.tools.PreferencesUtils.putString(me, "idcard_status", myInfoBean.getData().getIdcard_status());
                    alsavo.com.decoratemaster.tools.PreferencesUtils.putString(me, "shop_status", String.valueOf(myInfoBean.getData().getShop_status()));
                    alsavo.com.decoratemaster.tools.PreferencesUtils.putString(me, "deposit_status", String.valueOf(myInfoBean.getData().getDeposit_status()));

                } else if (map.get("code").equals("-1")) {
                    // Code "-1" signs the user out locally. The login flag is cleared, the user
                    // info map is emptied in place and set back, the chat session is closed and
                    // the statuses are blanked before login opens.
                    Config.setLoginState(false);
                    Map<String, String> userInfo = application.getUserInfo();
                    userInfo.clear();
                    application.setUserInfo(userInfo);
                    //退出聊天
                    ChatClient.getInstance().logout(true, new Callback() {
                        @Override
                        public void onSuccess() {
                            Log.e("客服信息", "退出成功");

                        }

                        @Override
                        public void onError(int i, String s) {
                            Log.e("客服信息", i + s + "onProgress");
                        }

                        @Override
                        public void onProgress(int i, String s) {
                            Log.e("客服信息", i + s + "onProgress");
                        }
                    });
                    // These writes and the jump run right after the logout call is made, without
                    // waiting for its callback.
                    alsavo.com.decoratemaster.tools.PreferencesUtils.putString(me, "idcard_status", "");
                    alsavo.com.decoratemaster.tools.PreferencesUtils.putString(me, "shop_status", "");
                    alsavo.com.decoratemaster.tools.PreferencesUtils.putString(me, "deposit_status", "");
                    jump(LoginAty.class);

                } else {
                    toast(map.get("message"));
                }


            }
        });
    }
    /**
     * The grid shows three columns, with each cell built from item_wallet for one entry of
     * linkList.
     */
    void initAdapter(){
        adapter = new WalletAtyAdapter(R.layout.item_wallet, linkList);
        rv.setLayoutManager(new GridLayoutManager(me, 3));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The position maps straight into linkList, which is the adapter's own data list.
                jump(ThreeWebViewAty.class, new JumpParameter().put("title", linkList.get(position).getName()).put("url", linkList.get(position).getUrl()));

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // initDatas, the visibility refresh and this method can each start the same requests. Each
        // link reply replaces the list instead of adding to it, so repeated loads do not pile up
        // duplicates.
        initThreeHttp();
        // As in initDatas and the visibility refresh, Config.isLogin() chooses between the profile
        // load and the logged-out header.
        if (Config.isLogin()) {

            initHttp();


        } else {
            tvName.setText("登录/注册");
            tvSupervise.setVisibility(View.GONE);
            rcRate.setVisibility(View.GONE);
            ivPledge.setVisibility(View.GONE);
            tvId.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEvents() {

    }

    /**
     * One handler serves nine clickable views. The name and avatar open login only while the
     * logged-out label is shown, and every other target sends a logged-out user to login first.
     */
    @OnClick({R.id.rl_setting, R.id.iv_head, R.id.ll_collect, R.id.rl_identification, R.id.tv_invite_friend, R.id.ll_wallet, R.id.tv_name, R.id.tv_discount, R.id.ll_fans})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
            case R.id.iv_head:
                // The check is on the label text, not Config.isLogin(). Once a profile has loaded,
                // the name is shown instead, so tapping it or the avatar does nothing.
                if (tvName.getText().toString().trim().equals("登录/注册")) {
                    jump(LoginAty.class);
                }

                break;

            case R.id.ll_collect:
                if (!Config.isLogin()) {
                    jump(LoginAty.class);
                    return;
                }

                jump(MyCollectionAty.class);
                break;
            case R.id.ll_fans:
                if (!Config.isLogin()) {
                    jump(LoginAty.class);
                    return;
                }

                jump(MyFansAty.class);
                break;
            case R.id.ll_wallet:
                if (!Config.isLogin()) {
                    jump(LoginAty.class);
                    return;
                }
                jump(WalletAty.class);
                break;

            // The discount entry opens the same wallet screen as the wallet row.
            case R.id.tv_discount:
                if (!Config.isLogin()) {
                    jump(LoginAty.class);
                    return;
                }

                jump(WalletAty.class);
                break;
            case R.id.tv_invite_friend:
                if (!Config.isLogin()) {
                    jump(LoginAty.class);
                    return;
                }

                jump(InviteFriendAty.class);
                break;
            // Identity management is guarded by the same login check as the other entries.
            case R.id.rl_identification:
                if (!Config.isLogin()) {
                    jump(LoginAty.class);
                    return;
                }

                jump(IdentityManagementAty.class);
                break;
            // Settings also needs a sign-in. A logged-out tap opens login and returns before the
            // switch ends.
            case R.id.rl_setting:
                if (!Config.isLogin()) {
                    jump(LoginAty.class);
                    return;
                }

                jump(SettingAty.class);
                break;
        }
    }

}
