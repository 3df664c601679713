/*
 * Hosts the order list as five swipeable tabs. initDatas fills two parallel lists, tab titles and
 * OrderFgt instances each created with its own code. It hands them to a FragmentPagerAdapter whose
 * ViewPager is linked to a SlidingTabLayout, then picks the starting tab from the launch
 * parameter. The inner ViewPagerAdapter reads the activity's lists directly, so titles and
 * fragments must stay in the same order and have equal length.
 */
package alsavo.com.decoratemaster.aty.home;

import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.util.JumpParameter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.fgt.order.OrderFgt;

/**
 * 我的订单
 */

@Layout(R.layout.aty_order)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
public class OrderAty extends BaseAty {

    private List<String> mTitle;
    private List<Fragment> fragments;
    private ViewPagerAdapter viewPagerAdapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tl_online_order)
    SlidingTabLayout tlOnlineOrder;
    @BindView(R.id.tv_kefu)
    ImageView tvKefu;
    @BindView(R.id.vp_online_order)
    ViewPager vpOnlineOrder;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

    }

    @Override
    public void initDatas(JumpParameter paramer) {
        mTitle = new ArrayList<>();

        //创建一个ArrayList,存入5个Fragment
         fragments = new ArrayList<>();
        // Each title is added just before its fragment, so title i labels fragment i. The numbers
        // passed to newInstance are the only thing that sets the fragments apart.
        mTitle.add("全部");
        fragments.add(OrderFgt.newInstance(1));
        mTitle.add("待完成");
        fragments.add(OrderFgt.newInstance(3));
        mTitle.add("待评价");
        fragments.add(OrderFgt.newInstance(5));
        mTitle.add("已评价");
        fragments.add(OrderFgt.newInstance(11));
        mTitle.add("退款");
        fragments.add(OrderFgt.newInstance(7));

        // The tab layout is linked after the adapter is set, since it takes its tabs from the
        // pager's adapter and page titles.
        viewPagerAdapter = new ViewPagerAdapter(me.getSupportFragmentManager());
        vpOnlineOrder.setAdapter(viewPagerAdapter);
        tlOnlineOrder.setViewPager(vpOnlineOrder);
        // The second tab is selected only when the parameter "zhong" holds the string "zhong"; a
        // missing parameter object, a missing key or any other value opens the first tab. equals
        // is called on the literal, so a null value does not throw.
        if (paramer!=null){
            if ("zhong".equals(paramer.getString("zhong"))){

                vpOnlineOrder.setCurrentItem(1);
            }else {

                vpOnlineOrder.setCurrentItem(0);
            }
        }else {
            vpOnlineOrder.setCurrentItem(0);

        }

    }

    @Override
    public void setEvents() {

    }


    @OnClick({R.id.iv_back, R.id.tv_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back button closes the activity.
            case R.id.iv_back:
            finish();
                break;
        }
    }

    private class ViewPagerAdapter extends FragmentPagerAdapter{
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position){
            return fragments.get(position);
        }

        /**
         * With an empty body the fragment is not detached when its page leaves the pager's kept
         * range, so each fragment stays attached once created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read from mTitle with the same index as getItem, so both lists must be
            // equally long.
            return mTitle.get(position);
        }
    }

}
