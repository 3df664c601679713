/*
 * Renders one order per row of a BaseQuickAdapter list. convert fills the contact, image, note,
 * size, address and amount fields from OrderListBean.DataBean. It then branches on the status code
 * to set the state text and the tv_one action. Clicks on tv_one are registered with the adapter
 * rather than handled here, so the owning screen reacts to them by child id and position. Because
 * holders are recycled, every branch rewrites tv_one's text, background and colour instead of
 * relying on the layout's defaults.
 */
package alsavo.com.decoratemaster.fgt.order;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.bean.order.OrderListBean;

/**
 * Binds order rows. The status string picks tv_state and tv_one's label, background and colour,
 * and tv_two is hidden in every status.
 */
class OrderAdapter extends BaseQuickAdapter<OrderListBean.DataBean,BaseViewHolder> {
    public OrderAdapter(int layoutResId, @Nullable List<OrderListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean item) {

        // addOnClickListener registers tv_one as a child click target, which the library reports
        // through the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_one);

        // Contact name and phone share one line, separated by a fixed run of spaces.
        helper.setText(R.id.tv_title,item.getLinkman()+"      "+item.getPhone());

        Glide.with(mContext).load(item.getHead_pic()).into((ImageView) helper.getView(R.id.iv_head));

        // A null or empty note hides tv_info; otherwise tv_info is shown with a fixed prefix. Both
        // branches set visibility, so a recycled row cannot keep the previous row's state.
        if(item.getInfo()==null||item.getInfo().equals("")){

            helper.getView(R.id.tv_info).setVisibility(View.GONE);
        }else {

           helper.getView(R.id.tv_info).setVisibility(View.VISIBLE);
           helper.setText(R.id.tv_info,"备注："+item.getInfo());
        }


        // The size unit depends on f_name: one literal appends ㎡ and the other appends 张. With any
        // other or null f_name, tv_miaoshu is left as it was.
        if(item.getF_name()!=null){

            if(item.getF_name().equals("监理")){

                helper.setText(R.id.tv_miaoshu,"规格："+item.getNum()+" ㎡");
            }else if(item.getF_name().equals("设计师")){

                helper.setText(R.id.tv_miaoshu,"规格："+item.getNum()+" 张");
            }
        }


        helper.setText(R.id.tv_address,item.getAddress());
        // The amount is shown as y_money behind a yuan sign, with no number formatting.
        helper.setText(R.id.tv_y_money,"¥"+item.getY_money());

        // getStatus() is compared without a null check, so every item must carry a status. Codes
        // are compared as strings, so the value must be "3", not " 3" or "03".
        if(item.getStatus().equals("3")){

            helper.setText(R.id.tv_state,"待完成");
            ((TextView)helper.getView(R.id.tv_two)).setVisibility(View.GONE);
            ((TextView)helper.getView(R.id.tv_one)).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.tv_one)).setText("等待对方验收");
            ((TextView)helper.getView(R.id.tv_one)).setBackground(null);
            ((TextView)helper.getView(R.id.tv_one)).setTextColor(mContext.getResources().getColor(R.color.theme));


        }else if(item.getStatus().equals("8")){

            // Unlike status 3, this branch does not touch tv_one's visibility. Nothing in this
            // adapter hides tv_one, so it keeps whatever visibility it already has.
            helper.setText(R.id.tv_state,"待支付");
            ((TextView)helper.getView(R.id.tv_two)).setVisibility(View.GONE);
            ((TextView)helper.getView(R.id.tv_one)).setBackground(null);
            ((TextView)helper.getView(R.id.tv_one)).setText("等待对方付款 ");
            ((TextView)helper.getView(R.id.tv_one)).setTextColor(mContext.getResources().getColor(R.color.theme));




        }else if(item.getStatus().equals("5")){

            // Here tv_one shows the item's status_name instead of a fixed label.
            helper.setText(R.id.tv_state,"待评价");
            ((TextView)helper.getView(R.id.tv_two)).setVisibility(View.GONE);
            ((TextView)helper.getView(R.id.tv_one)).setBackground(null);
            ((TextView)helper.getView(R.id.tv_one)).setText(item.getStatus_name());
            ((TextView)helper.getView(R.id.tv_one)).setTextColor(mContext.getResources().getColor(R.color.theme));


        }else if(item.getStatus().equals("7")) {  //退款


            ((TextView) helper.getView(R.id.tv_two)).setVisibility(View.GONE);

            // For status 7 the sub-case is chosen by status_name, which must be non-null. Any
            // value other than the refund-success literal gives the shape_red_10 button with white
            // text.
            if (!item.getStatus_name().equals("退款成功")) { //同意退款

                helper.setText(R.id.tv_state, "退款");
                ((TextView) helper.getView(R.id.tv_one)).setText("同意退款");
                ((TextView) helper.getView(R.id.tv_one)).setBackground(this.mContext.getResources().getDrawable(R.drawable.shape_red_10));
                ((TextView) helper.getView(R.id.tv_one)).setTextColor(this.mContext.getResources().getColor(R.color.white));

            } else {

                // Once the refund has succeeded, tv_state shows status_name itself. tv_one becomes
                // the delete-order button with the circle_hui_pressed background, the same as in
                // statuses 1, 10 and 13.
                helper.setText(R.id.tv_state, item.getStatus_name());

                ((TextView) helper.getView(R.id.tv_one)).setBackground(mContext.getResources().getDrawable(R.drawable.circle_hui_pressed));
                ((TextView) helper.getView(R.id.tv_one)).setText("删除订单");
                ((TextView) helper.getView(R.id.tv_one)).setTextColor(mContext.getResources().getColor(R.color.text_black6));

            }


        }else if(item.getStatus().equals("1")){


            helper.setText(R.id.tv_state,"已评价");
            ((TextView)helper.getView(R.id.tv_two)).setVisibility(View.GONE);

            ((TextView)helper.getView(R.id.tv_one)).setBackground(mContext.getResources().getDrawable(R.drawable.circle_hui_pressed));
            ((TextView)helper.getView(R.id.tv_one)).setText("删除订单");
            ((TextView)helper.getView(R.id.tv_one)).setTextColor(mContext.getResources().getColor(R.color.text_black6));



        }else if(item.getStatus().equals("10")||item.getStatus().equals("13")){


            // Codes 10 and 13 share one branch. tv_one's background is cleared and then set again,
            // so the circle_hui_pressed drawable is what shows.
            helper.setText(R.id.tv_state,"已失效");
            ((TextView)helper.getView(R.id.tv_two)).setVisibility(View.GONE);
            ((TextView)helper.getView(R.id.tv_one)).setBackground(null);
            ((TextView)helper.getView(R.id.tv_one)).setText("删除订单");
            ((TextView)helper.getView(R.id.tv_one)).setBackground(mContext.getResources().getDrawable(R.drawable.circle_hui_pressed));
            ((TextView)helper.getView(R.id.tv_one)).setTextColor(mContext.getResources().getColor(R.color.text_black6));



        }else{

            // Any other status shows its name, with the row's button as a new row has it.
            helper.setText(R.id.tv_state,item.getStatus_name());
            ((TextView)helper.getView(R.id.tv_two)).setVisibility(View.GONE);
            ((TextView)helper.getView(R.id.tv_one)).setBackground(mContext.getResources().getDrawable(R.drawable.circle_hui_pressed));
            ((TextView)helper.getView(R.id.tv_one)).setText("查看订单");
            ((TextView)helper.getView(R.id.tv_one)).setTextColor(mContext.getResources().getColor(R.color.text_black6));

        }


    }
}
