/*
 * Picks service guarantees from a server list and hands the chosen ids back to the caller.
 * initViews reads any preselected ids from the launch parameter "ser". initDatas shows a wait
 * dialog and requests the list page. The response fills moreList; on the first load initAdapter
 * marks the preselected entries, copies their ids into list, and builds the adapter. Item taps
 * toggle selection, with at most three chosen. The right-hand button gathers the selected ids,
 * returns them joined by ListUtils.join under "service_id", and finishes.
 */
package alsavo.com.decoratemaster.aty;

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
import com.kongzue.dialog.v2.WaitDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.ServicesPledgeBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;
import alsavo.com.decoratemaster.tools.ListUtils;

@Layout(R.layout.aty_service_guarantee)
@NavigationBarBackgroundColor(r = 0, g = 0, b = 0, a = 255)
@DarkNavigationBarTheme(false)
@DarkStatusBarTheme(true)
public class ServiceGuaranteeAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Created on the first successful load of page 1 and reused afterwards, which is how initHttp
     * decides between building and refreshing it.
     */
    private MoreAdapter moreAdapter;
    /**
     * moreList backs the adapter; each entry's select flag is the selection state that the screen
     * shows.
     */
    private List<ServicesPledgeBean.DataBean> moreList;
    /**
     * Sent as the "p" request parameter.
     */
    private int page = 1;

    /**
     * ser holds the preselected ids, separated by commas; it stays empty when the activity was
     * started without parameters.
     */
    String ser = "";
    /**
     * Ids of the currently selected items, kept in step with the select flags so that its size can
     * enforce the three-item cap.
     */
    List list ;


    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        moreList = new ArrayList<>();
        list = new ArrayList();
        // With no launch parameters, ser keeps its empty default and nothing is preselected.
        if (getParameter()!=null){
            ser = getParameter().getString("ser");
        }
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        // The dialog is dismissed in initHttp when the request returns, with or without error.
        WaitDialog.show(me, " ");
        initHttp();
    }


    private void initHttp() {
        HttpRequest.POST(me, "https://www.decorate.example/index.php/Api/GetList/serviceList",
                new Parameter()
                        .add("p", String.valueOf(page)),
                new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        // The wait dialog is dismissed in both branches, before any parsing, so a
                        // bad body cannot leave it showing.
                        if (error == null) {
                            WaitDialog.dismiss();
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            // A null map or a missing code returns quietly; the dialog is already
                            // gone.
                            if (map == null)  return;
                            if (map.get("code") == null) return;

                            if (map.get("code").equals("1")) {
                                // The whole response is parsed again into ServicesPledgeBean,
                                // using Gson with the registered adapter factory.
                                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<ServicesPledgeBean>()).create();
                                ServicesPledgeBean servicesPledgeBean = gson.fromJson(response, ServicesPledgeBean.class);
                                // Page 1 replaces the list contents. A later page appends its
                                // rows, and an empty later page only shows a no-more-data toast.
                                if (page == 1) {
                                    moreList.clear();
                                    moreList.addAll(servicesPledgeBean.getData());
                                    if (moreAdapter == null) {
                                        initAdapter();
                                    } else {
                                        moreAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    List<ServicesPledgeBean.DataBean> list = servicesPledgeBean.getData();
                                    if (list.size() == 0) {
                                        toast("没有更多数据了");
                                        return;
                                    }
                                    moreList.addAll(list);
                                    moreAdapter.notifyDataSetChanged();
                                }
                            } else {
                                toast(map.get("message"));
                            }
                        } else {
                            WaitDialog.dismiss();
                            toast("请求失败");
                            Log.e("请求失败",error.toString());
                        }
                    }
                });

    }

    private void initAdapter() {

        // Preselection matches ids by string equality. For ser "4,7", split gives ["4","7"], and
        // every item whose service_id is 4 or 7 is marked.
        if (!isEmpty(ser)){
            if (ser.contains(",")){
                String[] split = ser.split(",");

                if (split.length==2){
                    for (int i = 0; i < moreList.size(); i++) {
                        if (moreList.get(i).getService_id().equals(split[0])){
                            moreList.get(i).setSelect(true);
                        }
                    }
                    for (int i = 0; i < moreList.size(); i++) {
                        if (moreList.get(i).getService_id().equals(split[1])){
                            moreList.get(i).setSelect(true);
                        }
                    }
                }else if (split.length==3){

                    for (int i = 0; i < moreList.size(); i++) {
                        if (moreList.get(i).getService_id().equals(split[0])){
                            moreList.get(i).setSelect(true);
                        }
                    }
                    for (int i = 0; i < moreList.size(); i++) {
                        if (moreList.get(i).getService_id().equals(split[1])){
                            moreList.get(i).setSelect(true);
                        }
                    }
                    for (int i = 0; i < moreList.size(); i++) {
                        if (moreList.get(i).getService_id().equals(split[2])){
                            moreList.get(i).setSelect(true);
                        }
                    }
                }
            }else {
                // Without a comma, ser is treated as a single id.
                for (int i = 0; i < moreList.size(); i++) {
                    if (moreList.get(i).getService_id().equals(ser)){
                        moreList.get(i).setSelect(true);
                    }
                }
            }
        }

        // Seeds list from the flags so the cap counts preselected items before any tap.
        for (int i = 0; i < moreList.size(); i++) {
            if (moreList.get(i).isSelect()){
                list.add(moreList.get(i).getService_id());
            }
        }


        moreAdapter = new MoreAdapter(R.layout.item_services_pledge, moreList);
        rv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(moreAdapter);
        // BaseQuickAdapter shows this view in place of rows while moreList is empty.
        moreAdapter.setEmptyView(emptyView);
        moreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // Adding is refused once three ids are held: with list at size 3, tapping an
                // unselected item only toasts. Deselecting is always allowed.
                if (!moreList.get(position).isSelect() && list.size()>=3){
                    toast("最多选择三个");
                    return;
                }


               if (moreList.get(position).isSelect()){
                   moreList.get(position).setSelect(false);
                   // On the raw List this call is remove(Object), so it removes the matching id
                   // string and not an index.
                   list.remove(moreList.get(position).getService_id());
               }else {
                   moreList.get(position).setSelect(true);
                   list.add(moreList.get(position).getService_id());
               }
                // A full refresh redraws every row so the changed select flag shows.
                moreAdapter.notifyDataSetChanged();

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
                // This local list hides the field and is rebuilt from the flags, so the result
                // depends only on what each item shows.
                List<String> list = new ArrayList<>();

                for (int i = 0; i < moreList.size(); i++) {
                    if (moreList.get(i).isSelect()){
                        list.add(moreList.get(i).getService_id());
                    }
                }
                // At least one guarantee must be chosen before anything is returned.
                if (list.size() == 0) {
                    toast("请至少选择一个服务保证");
                    return;
                }
                // The result is set before finish so the caller receives the joined ids.
                setResponse(new JumpParameter().put("service_id", ListUtils.join(list)));
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the fields, as initViews also does.
        ButterKnife.bind(this);
    }
}
