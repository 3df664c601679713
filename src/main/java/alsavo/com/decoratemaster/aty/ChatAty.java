/*
 * Keeps a local message log for one conversation. On open, it reads the list stored under the
 * userId key in a private preferences file and shows it bottom-aligned. Each send appends the
 * trimmed text, rewrites the whole list as JSON, refreshes the view and scrolls to the end. mList
 * is shared by load, save and the adapter, so it is filled before the adapter is built and is only
 * ever changed in place. Messages are bare strings with no sender or time.
 */
package alsavo.com.decoratemaster.aty;

import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.util.JumpParameter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.base.BaseAty;

/**
 * 聊天: a conversation with the customer named by the Intent extras "userId" (chat id, m_id + "m")
 * and "userId1" (nickname). The chat service offers no chat between two members, so the messages
 * sent here are kept on the phone, one conversation per userId.
 */
@Layout(R.layout.aty_chat)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class ChatAty extends BaseAty {

    /**
     * Name of the preferences file; each conversation is one entry keyed by userId, holding a JSON
     * array of strings.
     */
    private static final String CHAT_FILE = "CHAT";

    private ImageView ivBack;
    private TextView tvCenter;
    private RecyclerView rv;
    private EditText etContent;
    private TextView tvSend;

    /**
     * Serves both as the storage key and as the fallback title; it stays at its default when the
     * "userId" extra is absent.
     */
    private String userId = "";
    private List<String> mList;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    @Override
    public void initViews() {
        super.initViews();
        ivBack = findViewById(R.id.iv_back);
        tvCenter = findViewById(R.id.tv_center);
        rv = findViewById(R.id.rv);
        etContent = findViewById(R.id.et_content);
        tvSend = findViewById(R.id.tv_send);
        mList = new ArrayList<>();
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        if (getIntent().getStringExtra("userId") != null) {
            userId = getIntent().getStringExtra("userId");
        }
        String nickname = getIntent().getStringExtra("userId1");
        // The nickname becomes the title unless isNull rejects it; then the chat id is shown
        // instead.
        tvCenter.setText(isNull(nickname) ? userId : nickname);

        // Loaded before the adapter is created so the first layout already holds the saved
        // messages; addAll keeps the same list object the adapter will share.
        mList.addAll(load());
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chat, mList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_content, item);
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps the newest messages in view when the list is taller than the
        // screen.
        layoutManager.setStackFromEnd(true);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
    }

    @Override
    public void setEvents() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = etContent.getText().toString().trim();
                // Text made only of spaces trims to empty and is refused, so no blank entry is
                // stored.
                if (isEmpty(content)) {
                    toast("请输入消息内容");
                    return;
                }
                mList.add(content);
                // The full list is written on every send, so a message is kept even if the page is
                // killed right after.
                save();
                adapter.notifyDataSetChanged();
                // With three messages this scrolls to index 2, the one just added.
                rv.scrollToPosition(mList.size() - 1);
                etContent.setText("");
            }
        });
    }

    private SharedPreferences store() {
        return getSharedPreferences(CHAT_FILE, Context.MODE_PRIVATE);
    }

    private List<String> load() {
        // A missing key means no conversation yet and yields an empty list.
        String json = store().getString(userId, null);
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            // Unparseable JSON and a JSON null both yield an empty list, so a damaged entry starts
            // the chat over instead of crashing, and the next save overwrites it.
            List<String> kept = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            return kept == null ? new ArrayList<String>() : kept;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    private void save() {
        // commit writes synchronously before returning; its boolean result is not checked.
        store().edit().putString(userId, new Gson().toJson(mList)).commit();
    }
}
