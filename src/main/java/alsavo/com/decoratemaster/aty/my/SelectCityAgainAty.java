/*
 * Three-step region picker that returns a chosen city and a full address to the screen that opened
 * it. initDatas loads provinces into rv. Tapping a province shows rvSheng and loads that
 * province's cities into mShiList, and tapping a city shows rvCity and loads its areas into
 * areaList. Tapping an area returns the city name, city id and the joined province, city and area
 * names through setResponse, then closes. The stored provincePosition and cityPosition tie that
 * last tap back to the earlier choices.
 */
package alsavo.com.decoratemaster.aty.my;

import administrator.example.com.framing.HttpRequest;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.listener.ResponseListener;
import administrator.example.com.framing.util.JumpParameter;
import administrator.example.com.framing.util.Parameter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.city.AreaBean;
import alsavo.com.decoratemaster.bean.city.CityBean;
import alsavo.com.decoratemaster.bean.city.ProvinceBean;

@Layout(R.layout.aty_select_city_again)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 0)
@DarkStatusBarTheme(true)
public class SelectCityAgainAty extends BaseAty {
    @BindView(R.id.ll_close)
    LinearLayout llClose;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.v_brand)
    View vBrand;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.v_type)
    View vType;
    @BindView(R.id.rv_sheng)
    RecyclerView rvSheng;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_shi)
    TextView tvShi;
    @BindView(R.id.v_shi)
    View vShi;
    @BindView(R.id.ll_shi)
    LinearLayout llShi;

    /**
     * Each adapter is given one of these lists by reference, so replies fill the lists in place
     * and only notify.
     */
    private SelectCityAdapter adapter;
    private SelectShiAdapter shiAdapter;
    private SelectShengAdapter shengAdapter;
    private List<ProvinceBean.DataBean> mProList;
    private List<CityBean.DataBean> mShiList;
    private List<AreaBean.DataBean> areaList;


    @Override
    public void initViews() {
        ButterKnife.bind(this);
        mProList = new ArrayList<>();
        mShiList = new ArrayList<>();
        areaList = new ArrayList<>();

    }

    /**
     * Index of the chosen province in mProList and of the chosen city in mShiList, kept for the
     * final area tap, which reads names from both lists.
     */
    private int provincePosition;
    private int cityPosition;
    @Override
    public void initDatas(JumpParameter paramer) {
    //获取省级地址
        HttpRequest.POST(me, "https://www.server.example/index.php/Api/Address/province", new Parameter()
                .add("country_id","1"), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    // Provinces are appended to the list the adapter was given; country_id is
                    // always sent as "1".
                    ProvinceBean provinceBean = new Gson().fromJson(response, ProvinceBean.class);
                    mProList.addAll(provinceBean.getData());
                } else {
                toast("请连接网络");
                }
                // The adapter is set up even after a failed request, so rv always gets an adapter
                // over whatever mProList holds.
                if (adapter == null) {
                    initAdapter();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }



    private void initAdapter() {
        adapter = new SelectCityAdapter(R.layout.item_select_city, mProList);
        rv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Starts the city step: rv gives way to rvSheng, the first tab shows the chosen
                // province name in black, and the second tab and its marker appear.
                provincePosition = position;
                rv.setVisibility(View.GONE);
                rvSheng.setVisibility(View.VISIBLE);
                vBrand.setVisibility(View.GONE);
                tvBrand.setTextColor(getResources().getColor(R.color.black));
                tvBrand.setText(mProList.get(position).getRegion_name());
                llType.setVisibility(View.VISIBLE);
                vType.setVisibility(View.VISIBLE);
                //获取市级地址
                HttpRequest.POST(me, "https://www.server.example/index.php/Api/Address/city", new Parameter()
                        .add("province_id",mProList.get(position).getProvince_id()), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            CityBean cityBean = new Gson().fromJson(response, CityBean.class);
                            mShiList.addAll(cityBean.getData());
                        } else {
                           toast("请连接网络");
                        }
                        // rvSheng gets its adapter on the first city reply, error or not, and is
                        // only notified after that.
                        if (shengAdapter == null) {
                            initProAdapter();
                        } else {
                            shengAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

public void initProAdapter(){
    // rvSheng shows the cities in mShiList, and each city tap starts the area step.
    shengAdapter = new SelectShengAdapter(R.layout.item_select_city, mShiList);
    rvSheng.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
    rvSheng.setAdapter(shengAdapter);
    shengAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            // Remembers the city index, swaps rvSheng for rvCity and puts the city name into the
            // second tab.
            cityPosition = position;
            rvSheng.setVisibility(View.GONE);
            rvCity.setVisibility(View.VISIBLE);
            vBrand.setVisibility(View.GONE);
            vType.setVisibility(View.GONE);
            llShi.setVisibility(View.VISIBLE);
            vShi.setVisibility(View.VISIBLE);
            tvType.setText(mShiList.get(position).getRegion_name());
            tvType.setTextColor(getResources().getColor(R.color.black));

            //获取地区地址
            HttpRequest.POST(me, "https://www.server.example/index.php/Api/Address/area", new Parameter()
                    .add("city_id",mShiList.get(position).getCity_id()), new ResponseListener() {
                @Override
                public void onResponse(String response, Exception error) {
                    if (error == null) {
                        AreaBean areaBean = new Gson().fromJson(response, AreaBean.class);
                        areaList.addAll(areaBean.getData());
                    } else {
                        toast("请连接网络");
                    }
                    if (shiAdapter == null) {
                        initShiAdapter();
                    } else {
                        shiAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    });
}

public void initShiAdapter(){
    // rvCity shows the areas in areaList; tapping one ends the picker.
    shiAdapter = new SelectShiAdapter(R.layout.item_select_city, areaList);
    rvCity.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
    rvCity.setAdapter(shiAdapter);
    vBrand.setVisibility(View.GONE);
    vType.setVisibility(View.GONE);
    shiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            // The address joins the three region names with no separator, e.g. province "A", city
            // "B" and area "C" give "ABC"; city_name and city_id come from the remembered city,
            // not from the tapped area.
            setResponse(new JumpParameter()
                    .put("city_name", mShiList.get(cityPosition).getRegion_name())
                    .put("city_id", mShiList.get(cityPosition).getCity_id())
                    .put("address", mProList.get(provincePosition).getRegion_name()+
                                    mShiList.get(cityPosition).getRegion_name()+
                                    areaList.get(position).getRegion_name()));
            finish();

        }
    });
  }
    @Override
    public void setEvents() {
    }



    /**
     * Both close controls just finish, without calling setResponse.
     */
    @OnClick({ R.id.ll_close, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_close:
            case R.id.iv_close:
                finish();
                break;

        }
    }

}
