/*
 * Fills one list row per system message with its title, content and creation time, and shows the
 * "more" view only for messages without a msg_id.
 */
package alsavo.com.decoratemaster.aty;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.message.SystemMsgBean;

class MessageAdapter extends BaseQuickAdapter<SystemMsgBean.DataBean, BaseViewHolder> {
    public MessageAdapter(int layoutResId, @Nullable List<SystemMsgBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMsgBean.DataBean item) {

        helper.setText(R.id.tv_name,item.getTitle());
        helper.setText(R.id.tv_dizhi,item.getContent());
        helper.setText(R.id.tv_date,item.getCreate_time());

        // Both branches set visibility explicitly because rows are recycled. Without the else
        // branch, a reused row could keep a previous item's visible "more" view.
        if (item.getMsg_id()==null || item.getMsg_id().equals("")){
            helper.getView(R.id.tv_more).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_more).setVisibility(View.GONE);
        }


    }
}
