/*
 * Multi-select screen over a list fetched from the decoration endpoint. initDatas reads the ids
 * passed in as "list" and starts initHttp. A successful response is appended to mList, and on the
 * first success initAdapter marks the rows whose ids were passed in and builds the adapter. Row
 * clicks toggle selection, capped at four, and keep the list field in step with the flags. Tapping
 * tv_right returns the selected beans as "list" and closes; iv_back closes without a result.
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
import alsavo.com.decoratemaster.bean.main.DecorationBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@Layout(R.layout.aty_select_goodat_type)
@NavigationBarBackgroundColor(r = 0x00, g = 0x00, b = 0x00, a = 0xFF)
public class SelectGoodatTypeAty extends BaseAty{


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Created on the first successful response; its null state is how initHttp tells first load
     * from later loads.
     */
    private SelectGoodatTypeAdapter adapter;
    /**
     * Every row shown; the adapter is given this same list object, so changes here appear after a
     * notify.
     */
    private List<DecorationBean.DataBean> mList;
    /**
     * The currently selected subset, holding the same bean objects as mList, which lets remove()
     * take out the exact row added earlier.
     */
    List<DecorationBean.DataBean> list;
    /**
     * Ids chosen earlier, matched against getId(); replaced wholesale when the caller passes a
     * "list" parameter.
     */
    List<String> iDList =new ArrayList<>();

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

        // The response callback appends into mList, so both lists must exist before any response
        // arrives.
        mList = new ArrayList<>();
        list=new ArrayList<>();

    }

    @Override
    public void initDatas(JumpParameter paramer) {
        if (paramer!=null&&paramer.get("list")!=null){
            // Unchecked cast: the caller must pass a List of id strings, which are compared with
            // DataBean.getId() in initAdapter.
            iDList= (List<String>) paramer.get("list");
        }


        initHttp();
    }

    void initHttp(){

            HttpRequest.POST(me, "https://www.shop.example/index.php/Api/GetList/decoration",
                    new Parameter(), new ResponseListener() {
                        @Override
                        public void onResponse(String response, Exception error) {
                            if (error == null) {
                                // The body is first read as a flat key/value map only to check
                                // code and message; a missing map or missing code ends handling
                                // with no toast.
                                Map<String,String> map=JSONUtils.parseKeyAndValueToMap(response);
                                if(map==null){
                                    return;
                                }
                                if(map.get("code")==null){
                                    return;
                                }
                                // Code "1" means success; only then is the full body parsed into
                                // DecorationBean.
                                if (map.get("code").equals("1")){
                                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(
                                             new NullStringEmptyTypeAdapterFactory()
                                    ).create();
                                    DecorationBean decorationBean = gson.fromJson(response, DecorationBean.class);
                                    // Rows are appended, not replaced, so a repeated request would
                                    // add the rows a second time.
                                    mList.addAll(decorationBean.getData());
                                    // The first success builds the adapter and applies the
                                    // preselection; later successes only redraw, so preselection
                                    // runs once.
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

        // Each passed id is checked against every row; a match is flagged and added to list.
        // Example: ids ["3","5"] and rows with ids 1 to 6 give rows 3 and 5 selected and list size
        // 2. A duplicated id adds the same row twice.
        if (iDList!=null&&iDList.size()!=0) {

            for (int i = 0; i < iDList.size(); i++) {
                for (int j = 0; j < mList.size(); j++) {
                    if (mList.get(j).getId().equals(iDList.get(i))) {
                        mList.get(j).setSelect(true);
                        list.add(mList.get(j));
                    }
                }
            }
        }
        adapter = new SelectGoodatTypeAdapter(R.layout.item_select_goodat_type,mList);
        mRv.setLayoutManager(new LinearLayoutManager(me,LinearLayoutManager.VERTICAL,false));
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                    // Cap of four: trying to select a fifth row shows a toast and changes nothing,
                    // while deselecting is always allowed.
                    if (!mList.get(position).isSelect()&&list.size()>=4) {
                        toast("最多选择四个");
                        return;
                    }
                    if (mList.get(position).isSelect()){
                        mList.get(position).setSelect(false);
                        // Flag and list change together so that list always equals the rows
                        // flagged as selected.
                        list.remove(mList.get(position));
                    }else {
                        mList.get(position).setSelect(true);
                        list.add(mList.get(position));
                    }

                    // A full refresh redraws every row's state indicator.
                    adapter.notifyDataSetChanged();


            }
        });
    }
    @Override
    public void setEvents() {

    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The result carries the selected bean objects, not their ids, under the key
                // "list".
                setResponse(new JumpParameter().put("list",list));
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
