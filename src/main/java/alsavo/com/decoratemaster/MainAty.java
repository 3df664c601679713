/*
 * Home screen with two ViewPager pages, a home fragment picked by the signed-in member's part and
 * MyFgt, whose two tab labels follow the current page. Tab clicks only change the page; the
 * page-change listener then calls selectTab, so swipes and clicks highlight alike. initDatas posts
 * the installed version name to the upgrade endpoint. A reply with code "1" and data.update "1"
 * shows BanBenDialog, and confirming it opens the download URL with ACTION_VIEW. setEvents uses
 * the views looked up in initViews.
 */
package alsavo.com.decoratemaster;

import administrator.example.com.framing.HttpRequest;
import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.listener.ResponseListener;
import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.Parameter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.dialog.BanBenDialog;
import alsavo.com.decoratemaster.fgt.HomePageFgt;
import alsavo.com.decoratemaster.fgt.HomePageTwoFgt;
import alsavo.com.decoratemaster.fgt.MyFgt;
import alsavo.com.decoratemaster.tools.Config;

/**
 * 主页: the home tab (HomePageFgt for part "1" or nobody signed in, HomePageTwoFgt for part "2"
 * and "3") and 我的 (MyFgt) in a ViewPager, with the two tab buttons below. Asks the backend for
 * the latest version and offers the upgrade when it is newer than this app.
 */
@Layout(R.layout.aty_main)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class MainAty extends BaseAty {

    private ViewPager vp;
    private TextView tvHome;
    private TextView tvMy;

    /**
     * Index 0 is the home fragment and 1 is MyFgt; selectTab and both click listeners rely on this
     * order.
     */
    private List<Fragment> fragments;

    @Override
    public void initViews() {
        super.initViews();
        vp = findViewById(R.id.vp);
        tvHome = findViewById(R.id.tv_home);
        tvMy = findViewById(R.id.tv_my);

        // The home tab follows the part of the member signed in now; sign-in and sign-out start
        // this screen again, so the choice is made once here.
        String part = application.getUserInfo().get("part");
        // When isEmpty(part) holds, thispart is used instead; being signed out then replaces
        // either value with "", which leads to HomePageFgt.
        if (isEmpty(part)) {
            part = thispart;
        }
        if (!Config.isLogin()) {
            part = "";
        }
        fragments = new ArrayList<>();
        // Example: part "3" puts HomePageTwoFgt at index 0; "1", "" or any other value puts
        // HomePageFgt there.
        if ("2".equals(part) || "3".equals(part)) {
            fragments.add(new HomePageTwoFgt());
        } else {
            fragments.add(new HomePageFgt());
        }
        fragments.add(new MyFgt());

        // getItem hands out the prebuilt list entries, so page positions equal list indices.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Highlights the first tab up front, because the page-change listener is only added in
        // setEvents and reacts only to later page changes.
        selectTab(0);
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        initUpgradeHttp();
    }

    @Override
    public void setEvents() {
        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changing the page fires onPageSelected, which does the highlighting.
                vp.setCurrentItem(0);
            }
        });
        tvMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vp.setCurrentItem(1);
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    /**
     * Position 0 gives the home label the theme colour and the other label text_black9; position 1
     * does the reverse.
     */
    private void selectTab(int position) {
        tvHome.setSelected(position == 0);
        tvMy.setSelected(position == 1);
        tvHome.setTextColor(getResources().getColor(position == 0 ? R.color.theme : R.color.text_black9));
        tvMy.setTextColor(getResources().getColor(position == 1 ? R.color.theme : R.color.text_black9));
    }

    /*版本检测*/
    void initUpgradeHttp() {
        // Sends the version name, or "" when the package info cannot be read.
        HttpRequest.POST(me, "https://www.api-service.example/index.php/Api/Upgrade/upgrade", new Parameter()
                .add("version", versionName()), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                // A failed request is only logged; the user sees nothing.
                if (error != null) {
                    Log.e("请求失败", error.toString());
                    return;
                }
                // JSONUtils returns an empty map for text that is not a JSON object, so a
                // malformed reply stops at the missing-code check.
                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                if (map == null || map.get("code") == null) {
                    return;
                }
                if (map.get("code").equals("1")) {
                    // data arrives as nested JSON text and is parsed again. A missing or
                    // non-object data gives an empty map, so update is null and no dialog is
                    // shown.
                    final Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                    if ("1".equals(data.get("update"))) {
                        new BanBenDialog(me, data.get("version"), data.get("content"), new BanBenDialog.SignListener() {
                            @Override
                            public void sign() {
                                download(data.get("url"));
                            }
                        }).show();
                    }
                }
            }
        });
    }

    /*去下载新版本*/
    private void download(String url) {
        // A relative URL gets the backend host prefixed, adding '/' only when missing, so
        // "apk/a.apk" and "/apk/a.apk" both end in "/apk/a.apk". The result then passes through
        // rewriteUrl. When no app can open the URI, a toast is shown instead.
        if (isEmpty(url)) {
            toast("暂无下载地址");
            return;
        }
        // The "http" prefix test also lets "https" URLs through unchanged.
        if (!url.startsWith("http")) {
            url = "https://www.api-service.example" + (url.startsWith("/") ? "" : "/") + url;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HttpRequest.rewriteUrl(url))));
        } catch (Exception e) {
            toast("无法打开下载地址");
        }
    }

    private String versionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private PackageInfo packageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
