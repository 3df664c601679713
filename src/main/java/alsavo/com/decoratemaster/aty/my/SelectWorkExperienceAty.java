/*
 * Fetches the work-experience options from the server and lets the user pick one, returning its
 * name and id to the caller. initViews binds the views and creates mList. initDatas then fills
 * mList through initHttp and marks the first entry selected. The adapter is built on the first
 * successful response and shares mList, so later list changes appear after notifyDataSetChanged.
 * Tapping a row marks only that row, returns title and l_id through setResponse, and closes the
 * screen.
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

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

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
import alsavo.com.decoratemaster.bean.my.ExperienceBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

/********************************************
 * 功能说明:    选择工作经验
 *******************************************/
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
@Layout(R.layout.aty_work_experience)
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
public class SelectWorkExperienceAty extends BaseAty{

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Shared by reference with the adapter. It must exist before initHttp's response adds to it.
     */
    private List<ExperienceBean.DataBean> mList;
    /**
     * Stays null until the first successful response builds it.
     */
    private SelectWorkExperienceAdapter adapter;
    @Override
    public void initViews() {
        super.initViews();

        ButterKnife.bind(this);

        mList = new ArrayList<>();
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        initHttp();
    }

    @Override
    public void setEvents() {

    }

    /**
     * Posts with no parameters. The response is read twice: once as a map to check code, then with
     * Gson into the typed bean.
     */
    void initHttp(){
        HttpRequest.POST(me,"https://www.api.example/index.php/Api/GetList/experience",new Parameter(),new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error==null){
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    // An unparsable response or one without a code ends here without any message.
                    if (map == null){
                        return;
                    }
                    if (map.get("code") == null ){
                        return;
                    }
                    if (map.get("code").equals("1")){

                        Gson gson = new GsonBuilder()
                                .registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<ExperienceBean>())
                                .create();
                        ExperienceBean experienceBean = gson.fromJson(response, ExperienceBean.class);
                        // Appends rather than replaces, so a second successful call would list
                        // every entry twice.
                        mList.addAll(experienceBean.getData());
                        // Selects only the first entry; for three entries the flags become true,
                        // false, false. An empty list leaves nothing selected.
                        for (int i = 0;i<mList.size();i++){
                            if (i==0){
                                mList.get(i).setSelect(true);
                            }else{
                                mList.get(i).setSelect(false);
                            }
                        }
                        // The adapter is created once; later responses only refresh it.
                        if (adapter == null)
                            initAdapter();
                        else
                            adapter.notifyDataSetChanged();
                    }else{
                        toast(map.get("message"));
                    }
                }else{
                    toast("请求失败");
                    Log.e("请求失败",error.toString());
                }
            }
        });
    }

    /**
     * Attaches a vertical list over mList and installs the single-choice tap handler.
     */
    private void initAdapter(){
        adapter = new SelectWorkExperienceAdapter(R.layout.item_select_goodat_type,mList);
        mRv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps exactly one entry selected: for position 2 of four, the flags become
                // false, false, true, false.
                for (int i = 0;i<mList.size();i++){
                    if (i == position){
                        mList.get(i).setSelect(true);
                    }else{
                        mList.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // Returns the tapped entry's name as title and its id as l_id.
                setResponse(new JumpParameter().put("title",mList.get(position).getName())
                        .put("l_id",mList.get(position).getId()));
                finish();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        // tv_add is wired to this handler but has no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
