/*
 * Lets the user pick one city and any number of its regions, then hands the choice back to the
 * caller. initDatas reads the shown address text and a preselected city id from the jump
 * parameters, sets up the city list (recy01) and the region list (recy02), and posts the token to
 * fetch every city with its nested regions. Each row map carries a "flag" that the code sets to
 * "222" when the row is chosen and "111" when it is not. The response callback and the tap
 * handlers share list, areaId, city_name, idList and regionIds, and the save button returns
 * whatever those hold when it is pressed.
 */
package alsavo.com.decoratemaster.aty.home;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.adapter.AreaAdapter;
import alsavo.com.decoratemaster.adapter.ServiceAreaAdapter;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.tools.DividerItemDecoration;

/**
 * 服务区域
 */
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
@Layout(R.layout.activity_service_area)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
public class ServiceAreaAct extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recy01)
    RecyclerView recy01;
    @BindView(R.id.recy02)
    RecyclerView recy02;
    @BindView(R.id.tv_save)
    TextView tv_save;
    /**
     * Shows the chosen region names. It starts as the passed address text, is rewritten by every
     * region tap and is emptied by a city tap.
     */
    @BindView(R.id.tv)
    TextView tv;
    ServiceAreaAdapter adapter;
    AreaAdapter areaAdapter;
    /**
     * City rows from the server, each with city_name, area_id and an "area" string that is parsed
     * into region rows when needed; set only by a successful response.
     */
    private ArrayList<Map<String, String>> list;
    /**
     * Names split from the passed address text, used once to preselect regions of the preselected
     * city.
     */
    private List<String> givenRegionNames = new ArrayList<String>();
    private List<String> selectedRegionNames = new ArrayList<String>(); // 选中的区域名称
    private List<String> idList = new ArrayList<String>(); // 选中的区域id
    String s;
    private String dizhi;
    private String area_id;
    private String city_name;
    /**
     * Id of the chosen city, returned as area_id on save.
     */
    private String areaId;
    private String regionIds;
    private String chengshi;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas(JumpParameter paramer) {

        // dizhi holds comma-separated region names; an area_id of "0" makes the response choose
        // the first city instead of a preselected one.
        dizhi = paramer.getString("dizhi");
        Log.e("dizhi", dizhi);
        area_id = paramer.getString("area_id");
        tv.setText(dizhi);
        chengshi = paramer.getString("chengshi");
        Log.e("+++++++++++++", "chengshi:" + chengshi);

        // Both lists get a vertical layout and a divider; their adapters start empty and are
        // filled by the response in http().
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(me);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy01.setLayoutManager(linearLayoutManager);
        adapter = new ServiceAreaAdapter(R.layout.item_area);
        recy01.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recy01.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(me);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recy02.setLayoutManager(linearLayoutManager2);
        areaAdapter = new AreaAdapter(R.layout.item_myarea);
        recy02.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recy02.setAdapter(areaAdapter);

        // The request runs only after both adapters exist, since its callback fills them.
        http();

    }

    /**
     * Fetches the cities and applies the preselection or the default city. Only code "1" fills the
     * lists; any other code leaves both empty with no message, and a failed request only shows a
     * toast.
     */
    private void http() {
        //区域
        HttpRequest.POST(me, "https://area-service.example/index.php/Api/shop/getArea", new Parameter()
                .add("token", token), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);

                    if (map.get("code").equals("1")) {

                        list = JSONUtils.parseKeyAndValueToMapList(map.get("data"));

                        // Example: dizhi "North, South" gives ["North", " South"]; the stray space
                        // is removed by the trim before each compare below.
                        String[] split = dizhi.trim().split(",");
                        for (int i = 0; i < split.length; i++) {
                            givenRegionNames.add(split[i]);
                        }
                        // Every city is unmarked first, so that only the one whose id matches ends
                        // up marked.
                        if (!area_id.equals("0")) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).put("flag", "111");
                            }
                            for (int i = 0; i < list.size(); i++) {
                                // If no city has this id, none is marked, the region list stays
                                // empty, and areaId and regionIds stay null.
                                if (area_id.equals(list.get(i).get("area_id"))) {
                                    city_name = list.get(i).get("city_name");
                                    list.get(i).put("flag", "222");
                                    areaId = list.get(i).get("area_id");
                                    // Regions are parsed fresh from the city's "area" string, so
                                    // their flags exist only in the maps given to areaAdapter.
                                    ArrayList<Map<String, String>> area = JSONUtils
                                            .parseKeyAndValueToMapList(list.get(i).get("area"));
                                    for (int j = 0; j < area.size(); j++) {
                                        area.get(j).put("flag", "111");
                                    }
                                    for (int j = 0; j < givenRegionNames.size(); j++) {
                                        String regionName = givenRegionNames.get(j).trim();
                                        for (int k = 0; k < area.size(); k++) {
                                            // A name must equal region_name exactly; a name found
                                            // in no region is skipped, and one matching two rows
                                            // marks both and adds both ids.
                                            if (regionName.equals(area.get(k).get("region_name"))) {
                                                area.get(k).put("flag", "222");
                                                idList.add(area.get(k).get("region_id"));
                                            }
                                        }
                                    }
                                    // The preselected regions are saved as they are until a tap
                                    // changes them, e.g. ids ["3", "7"] give "3. 7".
                                    regionIds = StringUtils.strip(idList.toString(), "[]").replaceAll(",", ".");
                                    areaAdapter.setNewData(area);
                                }
                            }
                            // The city list is handed over after the loop, so the final flags are
                            // what it shows.
                            adapter.setNewData(list);
                        } else {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).put("flag", "111");
                            }
                            // With no preselected city the first city is chosen and none of its
                            // regions; tv keeps the passed text until a tap.
                            list.get(0).put("flag", "222");
                            areaId = list.get(0).get("area_id");
                            adapter.setNewData(list);
                            ArrayList<Map<String, String>> area = JSONUtils
                                    .parseKeyAndValueToMapList(list.get(0).get("area"));
                            for (int i = 0; i < area.size(); i++) {
                                area.get(i).put("flag", "111");
                            }
                            areaAdapter.setNewData(area);
                        }

                    }


                } else {
                    toast("请求失败!");
                }
            }
        });

    }

    @Override
    public void setEvents() {
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String areaInfo = tv.getText().toString();
                // Returns the shown text, the city id, the region ids and the city name. region_id
                // holds the preselected regions, is set by region taps (and emptied by a city tap),
                // and is null only when none of these happened.
                setResponse(new JumpParameter().put("aaa", areaInfo).put("area_id", areaId)
                        .put("region_id", regionIds).put("chengshi", city_name));

                // setResponse comes before finish() so the result is set when this screen closes.
                finish();
            }
        });
        // Makes the tapped city the only chosen one; city_name is read from the adapter's data and
        // area_id from list, both at the tapped position.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).put("flag", "111");
                }
                city_name = ServiceAreaAct.this.adapter.getData().get(position).get("city_name");
                areaId = list.get(position).get("area_id");
                Log.e("===========", "area_id:" + areaId);
                list.get(position).put("flag", "222");
                ServiceAreaAct.this.adapter.notifyDataSetChanged();
                // Changing city clears the shown region names and ids, as no region of the new city
                // is chosen yet.
                selectedRegionNames.clear();
                // idList is left as it is here, because every region tap clears and rebuilds it
                // before regionIds is read from it.
                regionIds = "";
                tv.setText("");
                // The city's regions are parsed afresh, so coming back to a city shows none of its
                // regions chosen.
                ArrayList<Map<String, String>> area = JSONUtils.parseKeyAndValueToMapList(list.get(position).get("area"));
                for (int i = 0; i < area.size(); i++) {
                    area.get(i).put("flag", "111");
                }
                areaAdapter.setNewData(area);
            }
        });
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap flips the tapped row between chosen and unchosen; names and ids are then
                // rebuilt from all rows in list order, not tap order.
                List<Map<String, String>> data = areaAdapter.getData();
                if (data.get(position).get("flag").equals("222")) {
                    data.get(position).put("flag", "111");
                } else {
                    data.get(position).put("flag", "222");
                }

                areaAdapter.notifyDataSetChanged();
                selectedRegionNames.clear();
                idList.clear();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).get("flag").equals("222")) {
                        selectedRegionNames.add(data.get(i).get("region_name"));
                        idList.add(data.get(i).get("region_id"));
                    }
                }
                // Example: chosen rows North and then South give the text "North, South"; the ids
                // are joined the same way, with "," then replaced by ".".
                String names = StringUtils.strip(selectedRegionNames.toString(), "[]");
                regionIds = StringUtils.strip(idList.toString(), "[]").replaceAll(",", ".");
                Log.e("===========", "region_id:" + regionIds);

                tv.setText(names);
            }
        });
        // Back closes without setResponse, so the caller gets no result from this screen.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }
}
