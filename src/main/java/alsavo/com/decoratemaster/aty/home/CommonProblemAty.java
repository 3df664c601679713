/*
 * Loads a list of question-and-answer entries once on open and shows each entry's "title" and
 * "content" in a vertical list. The callback replaces mList in place, builds the adapter on the
 * first success and afterwards only notifies it. Because the adapter holds mList itself, the list
 * must never be reassigned. A failed request or a code other than "1" shows a toast and leaves any
 * rows already shown.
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

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;

/**
 * 常见问题: the common questions about money (GetList/oftenPro), each with its answer.
 */
@Layout(R.layout.aty_common_problem)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class CommonProblemAty extends BaseAty {

    private ImageView ivBack;
    private RecyclerView rv;

    /**
     * Each entry is a flat string map parsed from one element of the "data" array.
     */
    private List<Map<String, String>> mList;
    private BaseQuickAdapter<Map<String, String>, BaseViewHolder> adapter;

    @Override
    public void initViews() {
        super.initViews();
        ivBack = findViewById(R.id.iv_back);
        rv = findViewById(R.id.rv);
        mList = new ArrayList<>();
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        WaitDialog.show(me, " ");
        HttpRequest.POST(me, "https://www.app-server.example/index.php/Api/GetList/oftenPro", new Parameter(), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                WaitDialog.dismiss();
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    if (map == null || map.get("code") == null) {
                        return;
                    }
                    if (map.get("code").equals("1")) {
                        // Cleared before adding so a second success replaces the rows instead of
                        // duplicating them.
                        mList.clear();
                        mList.addAll(JSONUtils.parseKeyAndValueToMapList(map.get("data")));
                        // The adapter is built only here, so until the first success the
                        // RecyclerView has no adapter and no empty view.
                        if (adapter == null) {
                            initAdapter();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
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

    void initAdapter() {
        adapter = new BaseQuickAdapter<Map<String, String>, BaseViewHolder>(R.layout.item_common_problem, mList) {
            @Override
            protected void convert(BaseViewHolder helper, Map<String, String> item) {
                // A key missing from an entry passes null to setText, which leaves that line
                // blank.
                helper.setText(R.id.tv_title, item.get("title"));
                helper.setText(R.id.tv_content, item.get("content"));
            }
        };
        rv.setLayoutManager(new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        // The inherited emptyView appears when "data" parses to no entries.
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void setEvents() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog still showing if the page is left before the response arrives.
        WaitDialog.dismiss();
    }
}
