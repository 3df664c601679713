/*
 * Single-choice screen over a list fetched from the houseList endpoint. initDatas reads an
 * optional "decoration" id and starts initHttp. On the first successful response, initAdapter
 * flags the row whose house_id matches that id, or the first row when no id was passed. Tapping a
 * row makes it the only selected one, returns its name and id, and closes the screen. The confirm
 * text is hidden because a row tap already returns the result.
 */
package alsavo.com.decoratemaster.aty.my;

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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.main.HouseListBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@Layout(R.layout.aty_select_goodat_type)
@NavigationBarBackgroundColor(r = 0x00, g = 0x00, b = 0x00, a = 0xFF)
public class SelectGoodatTypeOneAty extends BaseAty{


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private SelectGoodatTypeAdapter2 adapter;
    /**
     * All rows shown; the adapter is given this same list, so flag changes show after a notify.
     */
    private List<HouseListBean.DataBean> mList;

    /**
     * House id chosen earlier; when present it decides which row starts selected.
     */
    private String id;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

        mList = new ArrayList<>();
        // Hidden because selection is confirmed by the row tap itself; the handler does not handle
        // this view.
        tvRight.setVisibility(View.GONE);
    }

    @Override
    public void initDatas(JumpParameter paramer) {

        if (paramer!=null&&paramer.get("decoration")!=null){
            // toString() accepts any object the caller passes, so a number or a string both work
            // for the comparison with getHouse_id().
            id= paramer.get("decoration").toString();
        }
        initHttp();
    }

    void initHttp(){

            HttpRequest.POST(me, "https://www.shop.example/index.php/Api/GetList/houseList",
                    new Parameter(), new ResponseListener() {
                        @Override
                        public void onResponse(String response, Exception error) {
                            if (error == null) {
                                // The body is read as a flat map first to check code and message;
                                // a missing map or missing code ends handling silently.
                                Map<String,String> map=JSONUtils.parseKeyAndValueToMap(response);
                                if(map==null){
                                    return;
                                }
                                if(map.get("code")==null){
                                    return;
                                }
                                if (map.get("code").equals("1")){
                                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(
                                             new NullStringEmptyTypeAdapterFactory()
                                    ).create();
                                    HouseListBean houseListBean = gson.fromJson(response, HouseListBean.class);
                                    // Rows are appended, so a repeated successful request would
                                    // list them twice.
                                    mList.addAll(houseListBean.getData());
                                    // Preselection only happens on the first success, when the
                                    // adapter is still null.
                                    if (adapter==null){
                                        initAdapter();
                                    }else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }else{
                                    toast(map.get("message"));
                                }


                            } else {
                                toast("请求失败");
                                Log.e("请求失败", error.toString());
                            }

                        }
                    });

    }
    void initAdapter(){
        // With no passed id, the first row is selected by default; an empty list leaves nothing
        // selected.
        if (isEmpty(id)){
            for (int i=0;i<mList.size();i++){
                if (i==0){
                    mList.get(i).setSelect(true);
                }
                else {
                    mList.get(i).setSelect(false);
                }
            }
        }
        else {
            for (int i=0;i<mList.size();i++){
                // Every row is compared, so only rows whose house_id equals id are flagged; if
                // none match, no row starts selected.
                if (mList.get(i).getHouse_id().equals(id)){
                    mList.get(i).setSelect(true);
                }
                else {
                    mList.get(i).setSelect(false);
                }
            }
        }
        adapter = new SelectGoodatTypeAdapter2(R.layout.item_select_goodat_type,mList);
        mRv.setLayoutManager(new LinearLayoutManager(me,LinearLayoutManager.VERTICAL,false));
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Enforces single selection: the tapped row is flagged and every other row is
                // cleared.
                for (int i=0;i<mList.size();i++){
                    if (i==position){
                        mList.get(i).setSelect(true);
                    }
                    else {
                        mList.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();

                // Returns the row's name as "title" and its house_id as "l_id", then finishes, so
                // the redraw above is visible only briefly.
                setResponse(new JumpParameter()
                        .put("title",mList.get(position).getH_name())
                        .put("l_id",mList.get(position).getHouse_id()));
                finish();
            }
        });
    }
    @Override
    public void setEvents() {

    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // Only iv_back is handled here; a click on tv_right matches no case and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
