/*
 * Shows one order's details and lets the user act on it. initDatas takes the list entry passed in
 * as dataBean, shows a wait dialog and calls initHttp. initHttp posts the order id, f_type and
 * member_type "2" to the order-detail endpoint, parses the reply with Gson into orderDetailsBean,
 * and fills the address, money, refund and spec views. A switch on the order status then sets the
 * texts of the two action buttons tvOne and tvTwo, and onClick later dispatches on those same
 * texts to start the refund, amount-change or delete flows. A successful refund agreement or
 * amount change calls initHttp again to redraw the page, while a successful delete closes the
 * screen.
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

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.aty.ChatAty;
import alsavo.com.decoratemaster.aty.RecordChangeAty;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.order.OrderDetailsBean;
import alsavo.com.decoratemaster.bean.order.OrderListBean;
import alsavo.com.decoratemaster.dialog.LoginOutDialog;
import alsavo.com.decoratemaster.dialog.UpdateMoneyDialog;
import alsavo.com.decoratemaster.json.NullStringEmptyTypeAdapterFactory;

/**
 * Framework annotations supply the layout and the bar styling; the navigation bar colour is given
 * as separate a, r, g and b values, here alpha 255 with zero red, green and blue.
 */
@Layout(R.layout.aty_order_details)
@NavigationBarBackgroundColor(a = 255, b = 0, g = 0, r = 0)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
public class OrderDetailsAty extends BaseAty implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;

    @BindView(R.id.iv_order_head)
    ShapedImageView ivOrderHead;
    @BindView(R.id.tv_dizhi)
    TextView tvDizhi;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_tuikuan)
    LinearLayout llTuikuan;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_miaoshu_xinxi)
    TextView tvMiaoshuXinxi;
    @BindView(R.id.tv_youhuiquan)
    TextView tvYouhuiquan;
    @BindView(R.id.tv_zong_money)
    TextView tvZongMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_yuyue_time)
    TextView tvYuyueTime;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_yuyue_num)
    TextView tvYuyueNum;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_lianxi)
    TextView tvLianxi;
    @BindView(R.id.tv_status_miaoshu)
    TextView tvStatusMiaoshu;
    @BindView(R.id.tv_tui_state)
    TextView tvTuiState;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_tui_resule)
    TextView tvTuiResule;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_tui_money)
    TextView tvTuiMoney;
    @BindView(R.id.tv_tui_shuoming)
    TextView tvTuiShuoming;
    /**
     * Order summary handed over by the previous screen under the key "dataBean". Its order id,
     * f_type and m_id feed the detail request and the chat lookup, so it has to be set before
     * initHttp or the tv_lianxi click runs.
     */
    OrderListBean.DataBean dataBean;
    /**
     * Parsed detail reply; it stays null until the first successful load, which is why the copy
     * and amount-history clicks check it first. Each reload replaces it.
     */
    OrderDetailsBean orderDetailsBean;

    /**
     * tvOne and tvTwo are the two action buttons whose labels the status switch in initHttp
     * rewrites; those labels are also the commands onClick matches on.
     */
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_jine_bian)
    TextView tvJineBian;

    /**
     * Binds the views, then routes the two action buttons to onClick; the binding has to come
     * first, since the fields stay null until ButterKnife fills them.
     */
    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        // A null paramer leaves dataBean unset, yet the request built in initHttp reads its order
        // id and f_type from dataBean.
        if (paramer != null) {
            dataBean = (OrderListBean.DataBean) paramer.get("dataBean");
        }
        // Both the success and the failure path of initHttp's response handler dismiss this
        // dialog.
        WaitDialog.show(me, " ");
        initHttp();

    }

    /**
     * Loads the order detail and redraws the page from it. It is also called after a refund is
     * agreed or the amount is changed, so it runs over views already filled by an earlier load.
     */
    void initHttp() {
        HttpRequest.POST(me, "https://www.server.example/index.php/Api/Order/orderDetail", new Parameter()
                .add("token", token)
                .add("order_id", dataBean.getOrder_id())
                .add("f_type", dataBean.getF_type())
                .add("member_type", "2")
                , new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        // A non-null error goes to the else branch at the end; a reply whose code
                        // is not "1" still takes this branch and ends in a toast of its message.
                        if (error == null) {
                            WaitDialog.dismiss();
                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                            // A reply that cannot be read as a map, or that has no code key, is
                            // dropped without any message once the dialog is closed.
                            if (map == null) {
                                return;
                            }
                            if (map.get("code") == null) {
                                return;
                            }
                            // Code "1" marks success; only then is the full body parsed and the
                            // views updated.
                            if (map.get("code").equals("1")) {
                                //用Gson
                                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<OrderDetailsBean>()).create();
                                // Gson is built with the project's
                                // NullStringEmptyTypeAdapterFactory registered, and the whole
                                // response, not only its data field, is parsed into
                                // OrderDetailsBean.
                                orderDetailsBean = gson.fromJson(response, OrderDetailsBean.class);
                                // The server's status name is shown first; several branches of the
                                // status switch below overwrite it with a fixed text.
                                tvStatus.setText(orderDetailsBean.getData().getStatus_name());
                                tvDizhi.setText(orderDetailsBean.getData().getLinkman());
                                tvPhone.setText(orderDetailsBean.getData().getPhone());
                                tvAddress.setText(orderDetailsBean.getData().getAddress());
                                // Glide shows the default head icon while loading, on a load error
                                // and when the head_pic URL is null, and keeps both the source and
                                // the resized image in its disk cache.
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.mipmap.icon_head_default)
                                        .error(R.drawable.icon_head_default)
                                        .fallback(R.mipmap.icon_head_default)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                                Glide.with(getApplicationContext())
                                        .load(orderDetailsBean.getData().getHead_pic())
                                        .apply(options)
                                        .into(ivOrderHead);
                                //金额
                                tvZongMoney.setText("¥:" + orderDetailsBean.getData().getAll_money());
                                // Coupon and paid amounts use the same "¥:" prefix as the total,
                                // so a pay_money of 280 shows as ¥:280; the refund amount further
                                // down uses "¥" without the colon.
                                tvYouhuiquan.setText("¥:" + orderDetailsBean.getData().getCoupon_money());
                                tvPayMoney.setText("¥:" + orderDetailsBean.getData().getPay_money());
                                tvYuyueNum.setText("订单编号:" + orderDetailsBean.getData().getOrder_num());
                                tvYuyueTime.setText("下单时间:" + orderDetailsBean.getData().getCreate_time());
                                // The refund panel is hidden only when isNull holds for both the
                                // refund status name and the refund name; either value alone makes
                                // it visible. Status 7 below repeats this test after forcing the
                                // panel visible.
                                if (isNull(orderDetailsBean.getData().getRefund_status_name()) && isNull(orderDetailsBean.getData().getRefund_name())) {
                                    llTuikuan.setVisibility(View.GONE);
                                } else {
                                    llTuikuan.setVisibility(View.VISIBLE);
                                }
                                // The refund texts are filled whether or not the panel is shown.
                                tvTuiState.setText(orderDetailsBean.getData().getRefund_status_name());
                                tvTuiResule.setText(orderDetailsBean.getData().getRefund_name());
                                tvTuiMoney.setText("¥" + orderDetailsBean.getData().getRefund_money());
                                tvTuiShuoming.setText(orderDetailsBean.getData().getRefund_info());
                                //规格信息
                                if (orderDetailsBean.getData().getF_name() != null) {
                                    if (orderDetailsBean.getData().getF_name().equals("监理")) {
                                        tvMiaoshuXinxi.setText("规格： " + orderDetailsBean.getData().getNum() + " ㎡");
                                    } else if (orderDetailsBean.getData().getF_name().equals("设计师")) {
                                        tvMiaoshuXinxi.setText("规格： " + orderDetailsBean.getData().getNum() + " 张");
                                    }
                                }
                                //说明
                                if (orderDetailsBean.getData().getInfo() == null || orderDetailsBean.getData().getInfo().equals("")) {
                                    tvInfo.setVisibility(View.GONE);
                                } else {
                                    tvInfo.setVisibility(View.VISIBLE);
                                    tvInfo.setText("备注：" + orderDetailsBean.getData().getInfo());
                                }
                                // The status string decides the header, the description and both
                                // action buttons. Values other than 1, 3, 5, 7, 8, 10 and 13
                                // change none of them, so the buttons keep whatever text they had.
                                // equals is called on the status, so it cannot be null here.
                                String order_status = orderDetailsBean.getData().getStatus();
                                // Status 1: tvOne becomes 查看评价, which onClick maps to opening
                                // EvaluateAty, and tvTwo becomes 删除订单, which onClick maps to the
                                // delete flow.
                                if (order_status.equals("1")) {
                                    tvStatus.setText("已评价");
                                    tvStatusMiaoshu.setText("订单已完成，对方已对您做出评价");

                                    tvOne.setText("查看评价");
                                    tvOne.setBackground(getResources().getDrawable(R.drawable.circle_hui_pressed));
                                    tvOne.setTextColor(getResources().getColor(R.color.text_black6));

                                    tvTwo.setText("删除订单");
                                    tvOne.setBackground(getResources().getDrawable(R.drawable.circle_hui_pressed));
                                    tvOne.setTextColor(getResources().getColor(R.color.text_black6));

                                } else if (order_status.equals("8")) {
                                    tvStatus.setText("等待对方付款");
                                    tvStatusMiaoshu.setText("对方3天内未支付，订单将自动关闭");
                                    tvOne.setBackground(null);
                                    tvOne.setTextColor(getResources().getColor(R.color.theme));
                                    tvOne.setText("等待对方付款");
                                    tvTwo.setText("修改金额");
                                } else if (order_status.equals("3")) {
                                    tvStatus.setText("待完成");
                                    tvStatusMiaoshu.setText("对方已支付，请尽快完成");
                                    tvOne.setBackground(null);
                                    tvOne.setTextColor(getResources().getColor(R.color.theme));
                                    tvOne.setText("等待对方验收");
                                    tvTwo.setVisibility(View.GONE);
                                } else if (order_status.equals("5")) {
                                    tvStatus.setText("待评价");
                                    tvTwo.setVisibility(View.GONE);
                                    tvStatusMiaoshu.setText("订单已完成，对方还没有对您评价");
                                    tvOne.setText("等待对方评价");
                                    tvOne.setBackground(null);
                                    tvOne.setTextColor(getResources().getColor(R.color.theme));
                                } else if (order_status.equals("7")) {
                                    llTuikuan.setVisibility(View.VISIBLE);
                                    if (!orderDetailsBean.getData().getStatus_name().equals("退款成功")) {
                                        tvOne.setText("同意退款");
                                        tvStatus.setText("申请退款中");
                                        tvStatusMiaoshu.setText("对方申请退款，请尽快处理");
                                    } else {
                                        tvOne.setText("删除订单");
                                        tvStatus.setText("退款成功");
                                        tvStatusMiaoshu.setText("交易关闭");
                                        tvOne.setText("删除订单");
                                        tvOne.setBackground(getResources().getDrawable(R.drawable.circle_hui_pressed));
                                        tvOne.setTextColor(getResources().getColor(R.color.text_black6));
                                    }
                                    // Recomputes the panel's visibility after the forced VISIBLE
                                    // above, so with both refund fields null the panel still ends
                                    // up hidden.
                                    if (isNull(orderDetailsBean.getData().getRefund_status_name()) && isNull(orderDetailsBean.getData().getRefund_name())) {
                                        llTuikuan.setVisibility(View.GONE);
                                    } else {
                                        llTuikuan.setVisibility(View.VISIBLE);
                                    }
                                    tvTuiState.setText(orderDetailsBean.getData().getRefund_status_name());
                                    tvTuiResule.setText(orderDetailsBean.getData().getRefund_name());
                                    tvTuiMoney.setText("¥" + orderDetailsBean.getData().getRefund_money());
                                    tvTuiShuoming.setText(orderDetailsBean.getData().getRefund_info());
                                    tvTwo.setVisibility(View.GONE);
                                } else if (order_status.equals("10") || order_status.equals("13")) {
                                    tvStatus.setText("已失效");
                                    tvStatusMiaoshu.setText("订单失效");
                                    tvOne.setText("删除订单");
                                    tvOne.setBackground(getResources().getDrawable(R.drawable.circle_hui_pressed));
                                    tvOne.setTextColor(getResources().getColor(R.color.text_black6));
                                    tvTwo.setVisibility(View.GONE);

                                }

                            } else {
                                // For any other code the server message is shown and the page
                                // keeps its current contents.
                                toast(map.get("message"));
                            }
                        } else {
                            // On a request error the dialog is closed, a generic failure toast is
                            // shown and the error is logged; nothing on the page changes.
                            WaitDialog.dismiss();
                            toast("请求失败");
                            Log.e("请求失败", error.toString());
                        }
                    }
                });
    }

    @Override
    public void setEvents() {

    }

    /**
     * Handles the back, copy, customer-service, amount-history and contact views bound through
     * ButterKnife; tvOne and tvTwo are handled separately by onClick.
     */
    @OnClick({R.id.iv_back, R.id.tv_copy, R.id.iv_kefu, R.id.tv_jine_bian, R.id.tv_lianxi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy:
                // Copies the order number from the loaded details, once they are loaded.
                if (orderDetailsBean == null) {
                    return;
                }
                // Hands the order number to the base class copy helper, then confirms with a
                // toast.
                copy(orderDetailsBean.getData().getOrder_num());
                toast("复制成功");
                break;
            case R.id.tv_jine_bian:
                // Opens the amount change history for this order, once the details are loaded.
                if (orderDetailsBean == null) {
                    return;
                }
                jump(RecordChangeAty.class, new JumpParameter()
                        .put("order_id", orderDetailsBean.getData().getOrder_id()));
                break;
            case R.id.iv_kefu:
                // Opens the Hyphenate helpdesk chat only when the chat client reports an earlier
                // login; otherwise only a login prompt toast is shown.
                if (ChatClient.getInstance().isLoggedInBefore()) {

                    Intent intent = new IntentBuilder(this)
                            .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")    //需要发起会话的客服ID
                            .setTitleName("客服")
                            .build();
                    startActivity(intent);
                } else {
                    toast("请先登录");
                }
                break;
            // Contact takes the member id from dataBean rather than from the loaded details. It
            // first asks the server for that member's nickname, with member_type 1 and empty
            // is_member and is_foreman values, then opens ChatAty.
            case R.id.tv_lianxi:
                //首先获取当前聊天的nickname
                HttpRequest.POST(me, "https://www.server.example/index.php/Api/Member/getNickname",
                        new Parameter()
                                .add("member_id", dataBean.getM_id())
                                .add("member_type", "1")
                                .add("is_member", "")
                                .add("is_foreman", ""), new ResponseListener() {
                            @Override
                            public void onResponse(String response, Exception error) {
                                if (error != null) {
                                    toast("请求失败");
                                    return;
                                }
                                // The top-level map gives code and message; on success its data
                                // value is parsed a second time to reach nickname.
                                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                if (map.get("code") == null) {
                                    return;
                                }
                                if (map.get("code").equals("1")) {
                                    map = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                                    Intent intent = new Intent(OrderDetailsAty.this, ChatAty.class);
                                    // userId is the member id with an "m" suffix, so an m_id of 25
                                    // becomes 25m; userId1 carries the nickname from the reply.
                                    intent.putExtra("userId", dataBean.getM_id() + "m");
                                    intent.putExtra("userId1", map.get("nickname"));
                                    startActivity(intent);
                                } else {
                                    toast(map.get("message"));
                                }
                            }
                        });
                break;
        }


    }

    /**
     * Dispatches on the trimmed text of the tapped button rather than on its id, so these case
     * labels have to match the texts the status switch in initHttp sets. A label with no case,
     * such as 等待对方付款, matches nothing and the tap does nothing.
     */
    @Override
    public void onClick(View v) {
        String label = ((TextView) v).getText().toString().trim();
        switch (label) {
            case "同意退款":
                // LoginOutDialog receives "10" here and "9" in the delete flow; neither listener
                // reads the type argument passed to sign.
                LoginOutDialog refundDialog = new LoginOutDialog(me, "10", new LoginOutDialog.SignListener() {
                    @Override
                    public void sign(int type) {
                        // The agree request is sent only when do_status is 1; for any other value
                        // the confirmation sends nothing and shows no message.
                        if (orderDetailsBean.getData().getDo_status() == 1) {

                            HttpRequest.POST(me,
                                    "https://www.server.example/index.php/Api/Order/agreeRefundOrder",
                                    new Parameter()
                                            .add("token", token)
                                            .add("order_id", orderDetailsBean.getData().getOrder_id()),
                                    new ResponseListener() {
                                        @Override
                                        public void onResponse(String response, Exception error) {
                                            if (error == null) {
                                                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                                if (map == null) {
                                                    return;
                                                }
                                                if (map.get("code") == null) {
                                                    return;
                                                }
                                                // On success the message is shown and initHttp
                                                // reloads the page, which moves the buttons to the
                                                // new status. No wait dialog is shown for this
                                                // request.
                                                if (map.get("code").equals("1")) {
                                                    toast(map.get("message"));
                                                    initHttp();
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
                    }
                });
                refundDialog.show();
                break;
            case "查看评价":
                // Opens EvaluateAty with the order id taken from the loaded details.
                jump(EvaluateAty.class, new JumpParameter().put("order_id", orderDetailsBean.getData().getOrder_id()));
                break;
            case "修改金额":
                // The dialog is given y_money from the details. Its sign callback returns the new
                // amount as a string, which is posted unchanged as money, with type 2 and the
                // order id as do_id.
                UpdateMoneyDialog updateMoneyDialog = new UpdateMoneyDialog(me, orderDetailsBean.getData().getY_money(), new UpdateMoneyDialog.SignListener() {
                    @Override
                    public void sign(String xianMoney) {
                        // Shows the wait dialog that both branches of the response handler below
                        // dismiss.
                        WaitDialog.show(me, " ");
                        HttpRequest.POST(me,
                                "https://www.server.example/index.php/Api/Order/updateMoney",
                                new Parameter()
                                        .add("token", token)
                                        .add("type", "2")
                                        .add("money", xianMoney)
                                        .add("do_id", orderDetailsBean.getData().getOrder_id()),
                                new ResponseListener() {
                                    @Override
                                    public void onResponse(String response, Exception error) {
                                        if (error == null) {
                                            WaitDialog.dismiss();
                                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                            if (map == null) {
                                                return;
                                            }
                                            if (map.get("code") == null) {
                                                return;
                                            }
                                            // On success the page is reloaded through initHttp so
                                            // the new amounts and status appear.
                                            if (map.get("code").equals("1")) {
                                                toast(map.get("message"));
                                                initHttp();
                                            } else {
                                                toast(map.get("message"));
                                            }
                                        } else {
                                            WaitDialog.dismiss();
                                            toast("请求失败");
                                            Log.e("请求失败", error.toString());
                                        }
                                    }
                                });
                    }
                });
                updateMoneyDialog.show();

                break;
            case "删除订单":
                LoginOutDialog loginOutDialog = new LoginOutDialog(me, "9", new LoginOutDialog.SignListener() {
                    @Override
                    public void sign(int type) {

                        // After confirmation the order id is posted with member_type 2, whatever
                        // type sign receives.
                        HttpRequest.POST(me,
                                "https://www.server.example/index.php/Api/Order/delOrder",
                                new Parameter()
                                        .add("token", token)
                                        .add("order_id", orderDetailsBean.getData().getOrder_id())
                                        .add("member_type", "2"),
                                new ResponseListener() {
                                    @Override
                                    public void onResponse(String response, Exception error) {
                                        if (error == null) {
                                            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                                            if (map == null) {
                                                return;
                                            }
                                            if (map.get("code") == null) {
                                                return;
                                            }
                                            // Code 1 closes this screen with finish; any other
                                            // code only shows the server message.
                                            if (map.get("code").equals("1")) {
                                                toast(map.get("message"));
                                                finish();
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
                });
                loginOutDialog.show();
                break;
        }
    }

    /**
     * Binds the views after the base onCreate; initViews also calls ButterKnife.bind on this
     * activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
