/*
 * Fills the order detail page from the "dataBean" passed in. The member's avatar loads as a cached
 * circle, with the default head shown while loading, on failure and for a null URL. The order's
 * contract_id and address are copied into fields, and a non-empty "contract_id" parameter
 * overrides the bean's. The next button passes both fields to the contract page and closes this
 * one; it does nothing when no bean was passed.
 */
package alsavo.com.decoratemaster.aty.home;

import administrator.example.com.framing.interfaces.DarkNavigationBarTheme;
import administrator.example.com.framing.interfaces.DarkStatusBarTheme;
import administrator.example.com.framing.interfaces.Layout;
import administrator.example.com.framing.interfaces.NavigationBarBackgroundColor;
import administrator.example.com.framing.util.JumpParameter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.order.ForemanOrderListBean;

/**
 * 订单详情 of an order that still needs its site and contract ("dataBean", a
 * ForemanOrderListBean.DataBean; AllOrderAty adds "niding" and "contract_id"): the member, phone,
 * address, note, order number and time, and the way on to drafting the contract
 * (TheContractForAty with contract_id and address).
 */
@Layout(R.layout.aty_to_add_order_details)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
@NavigationBarBackgroundColor(a = 255, r = 0, g = 0, b = 0)
public class ToAddOrderDetailsAty extends BaseAty {

    private ImageView ivBack;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tvInfo;
    private TextView tvOrderNum;
    private TextView tvTime;
    private TextView tvNext;

    /**
     * Stays null when no bean was given; the next button checks it and then does nothing.
     */
    private ForemanOrderListBean.DataBean dataBean;
    /**
     * Both start empty so the contract page always receives non-null strings, even when the bean
     * lacks them.
     */
    private String contract_id = "";
    private String address = "";

    @Override
    public void initViews() {
        super.initViews();
        ivBack = findViewById(R.id.iv_back);
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvAddress = findViewById(R.id.tv_address);
        tvInfo = findViewById(R.id.tv_info);
        tvOrderNum = findViewById(R.id.tv_order_num);
        tvTime = findViewById(R.id.tv_time);
        tvNext = findViewById(R.id.tv_next);
    }

    @Override
    public void initDatas(JumpParameter paramer) {
        if (paramer == null) {
            return;
        }
        // An unchecked cast from the untyped parameter; the opener must put a
        // ForemanOrderListBean.DataBean under this key, or this line throws.
        dataBean = (ForemanOrderListBean.DataBean) paramer.get("dataBean");
        if (dataBean != null) {
            // placeholder covers the load in progress, error a failed load and fallback a null
            // URL; all three show the default head.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_head_default)
                    .error(R.mipmap.icon_head_default)
                    .fallback(R.mipmap.icon_head_default)
                    .transform(new CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(me).load(dataBean.getMember_head_pic()).apply(options).into(ivHead);
            tvName.setText(dataBean.getLinkman());
            tvPhone.setText(dataBean.getPhone());
            tvAddress.setText(dataBean.getAddress());
            tvInfo.setText(dataBean.getInfo());
            tvOrderNum.setText(dataBean.getOrder_num());
            tvTime.setText(dataBean.getCreate_time());
            // The null checks keep the empty defaults rather than storing null.
            if (dataBean.getContract_id() != null) {
                contract_id = dataBean.getContract_id();
            }
            if (dataBean.getAddress() != null) {
                address = dataBean.getAddress();
            }
        }
        // Runs after the bean so an explicit parameter wins: a bean contract_id of "5" and a
        // parameter of "7" give "7", while an empty parameter keeps "5".
        if (!isEmpty(paramer.getString("contract_id"))) {
            contract_id = paramer.getString("contract_id");
        }
    }

    @Override
    public void setEvents() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //拟定合同
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a bean there is no order to draft from, so the tap is ignored.
                if (dataBean == null) {
                    return;
                }
                jump(TheContractForAty.class, new JumpParameter()
                        .put("contract_id", contract_id)
                        .put("address", address));
                // This page closes so going back from the contract page returns past it.
                finish();
            }
        });
    }
}
