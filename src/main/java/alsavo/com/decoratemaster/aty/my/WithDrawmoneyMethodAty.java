/*
 * Lists the user's bank cards, lets them pick one and hands the pick back to the screen that
 * opened this one. initDatas reads an optional card id and starts initHttp. initHttp posts the
 * token and, on code "1", parses the cards into mList. initAdapter then marks one card selected
 * and attaches a new adapter over mList. Tapping a row returns that card through setResponse and
 * closes the screen. onResume clears the list and fetches it again.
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
import alsavo.com.decoratemaster.bean.bank.BankListBean;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

@Layout(R.layout.aty_withdrawmoney_method)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, b = 0, g = 0, r = 0)
public class WithDrawmoneyMethodAty extends BaseAty {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.kongbai)
    TextView mKongbai;
    private WithDrawmoneyMethodAdapter adapter;
    /**
     * Backing list shared by the adapter and the tap handler. It is cleared and refilled in place,
     * so the tapped position always indexes the card shown in that row.
     */
    private List<BankListBean.DataBean> mList;
    /**
     * Card id received under "bankid". When empty, the first card is preselected; otherwise the
     * card whose id equals it is.
     */
    private String id;
    View view;

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        view = View.inflate(me, R.layout.item_withdrawmoney_method_chinabank, null);
        mList = new ArrayList<>();
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        if (paramer != null) {
            // toString is called on the stored value, so a passed parameter object must contain
            // "bankid".
            id=paramer.get("bankid").toString();
        }
        // The fetch starts whether or not a parameter was passed.
        initHttp();
    }

    void initHttp() {
        HttpRequest.POST(me, "https://www.shop-api.example/index.php/Api/Bank/bankList", new Parameter()
                .add("token", token), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                Log.e("=======================", response);
                if (error == null) {
                    // The body is first read as a flat key/value map only to check "code". A null
                    // map or a missing code returns silently, with no toast and no list change.
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map == null) {
                        return;
                    }

                    if (map.get("code") == null) {
                        return;
                    }
                    // Only code "1" is parsed fully into BankListBean. Any other code shows the
                    // server's "message" value as a toast.
                    if (map.get("code").equals("1")) {
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<>()).create();
                        BankListBean bankListBean = gson.fromJson(response, BankListBean.class);

                        // Clearing before addAll replaces the cards instead of appending them, so
                        // a second fetch (for example from onResume) leaves no duplicates.
                        mList.clear();
                        mList.addAll(bankListBean.getData());
                        // initAdapter builds a fresh adapter over the same mList after every
                        // successful fetch, so the preselection rule is applied again each time.
                        initAdapter();
                        adapter.notifyDataSetChanged();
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

    private void initAdapter() {
        // With an empty id, each card's flag is reset and only index 0 is set, so three cards give
        // true, false, false. With an id, exactly the cards whose getId equals it are set. If none
        // match, no card is selected.
        if (isEmpty(id)) {
            for (int i = 0; i < mList.size(); i++) {
                if (i == 0) {
                    mList.get(i).setSelect(true);
                } else {
                    mList.get(i).setSelect(false);
                }
            }
        }else{
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getId().equals(id)) {
                    mList.get(i).setSelect(true);
                } else {
                    mList.get(i).setSelect(false);
                }
            }
        }
        adapter = new WithDrawmoneyMethodAdapter(R.layout.item_withdrawmoney_method_construction, mList);
        // Vertical, non-reversed list, recreated along with the adapter.
        mRv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped position keeps its flag and the list redraws. The card's
                // bank_num, name and id are then returned under "bank_num", "name" and "listid"
                // before the screen finishes.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        mList.get(i).setSelect(true);
                    } else {
                        mList.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                setResponse(new JumpParameter().put("bank_num", mList.get(position).getBank_num()).put("name", mList.get(position).getName()).put("listid", mList.get(position).getId()));
                finish();
            }
        });
    }

    @Override
    public void setEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from BindBankCardAty lands here, so the list is fetched again and includes a
        // newly bound card. The adapter is told of the clearing at once.
        mList.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        initHttp();
    }

    /**
     * kongbai closes the screen without calling setResponse, so the caller gets no card. tv_add
     * opens BindBankCardAty.
     */
    @OnClick({R.id.kongbai, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kongbai:
                finish();
                break;
            case R.id.tv_add:
                jump(BindBankCardAty.class);
                break;
        }
    }
}
