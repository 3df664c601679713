/*
 * Lets a user create or edit a spend-threshold coupon: a full-price amount, a discount amount, a
 * quantity, and start and end days. initDatas first asks the server for bili, the largest discount
 * as a percent of the full price, and calls loadCoupon only from that reply's handler; loadCoupon
 * prefills the form when a coupon id came with the launch parameters. The text watchers added in
 * setEvents use bili to show the discount ceiling as a hint and to pull an oversized discount down
 * to it. The complete button reads all five fields, checks them, and posts to the add endpoint
 * when id is empty or to the edit endpoint otherwise. Two year-month-day pickers fill the day
 * fields and refuse days before today.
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

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import alsavo.com.decoratemaster.R;
import alsavo.com.decoratemaster.api.JSONUtils;
import alsavo.com.decoratemaster.base.BaseAty;
import alsavo.com.decoratemaster.bean.DisplayOneCoupon;

/**
 * 优惠券管理页面
 */

@Layout(R.layout.aty_favorable_management)
@NavigationBarBackgroundColor(b = 0x00, a = 0xff, r = 0x00, g = 0x00)
@DarkStatusBarTheme(true)
@DarkNavigationBarTheme(false)
public class FavorableManagementAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.tv_buyfull_price)
    TextView mTvBuyfullPrice;
    @BindView(R.id.et_buyfull_price_num)
    EditText mEtBuyfullPriceNum;
    @BindView(R.id.tv_favorable_price)
    TextView mTvFavorablePrice;
    @BindView(R.id.et_favorable_price_num)
    EditText mEtFavorablePriceNum;
    @BindView(R.id.tv_favorable_quantity)
    TextView mTvFavorableQuantity;
    @BindView(R.id.et_favorable_quantity_num)
    EditText mEtFavorableQuantityNum;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    /**
     * Declared as a TextView; this class fills it only from the start-day picker or from a loaded
     * coupon, and the complete handler reads it back as the start day.
     */
    @BindView(R.id.et_start_time_num)
    TextView mEtStartTimeNum;
    @BindView(R.id.rl_start_date)
    RelativeLayout mRlStartDate;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.et_end_time_num)
    TextView mEtEndTimeNum;
    @BindView(R.id.rl_finish_date)
    RelativeLayout mRlFinishDate;

    /**
     * Binds the annotated view fields, which must be set before setEvents adds watchers to them
     * and before any response handler writes into them.
     */
    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
    }

    @Override
    public void initDatas(JumpParameter jumpParameter) {
        // Fetches bili, the percentage of the purchase amount that may be discounted. Both price
        // watchers in setEvents read it, and until this reply sets it, it keeps its initial 0, so
        // the coupon being edited is loaded only after this reply.
        HttpRequest.POST(me, "https://www.coupon.example/index.php/Api/coupon/astrictCoupon", new Parameter(), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error == null) {
                    Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                    // A reply that does not parse or has no code stops here, before loadCoupon, so
                    // an existing coupon is then not prefilled.
                    if (map == null || map.get("code") == null) return;
                    if (map.get("code").equals("1")) {
                        Map<String, String> maps = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                        // The data object's value is parsed as a double; for example "30" gives
                        // bili 30.0, meaning 30 percent of the full price.
                        bili = Double.parseDouble(maps.get("value"));
                    } else {
                        toast(map.get("message"));
                    }
                    // Reached for both kinds of code, so a coupon still loads when the cap request
                    // is refused; bili then stays 0 and the discount watcher caps nothing.
                    loadCoupon();
                } else {
                    // A failed request neither sets bili nor loads the coupon, so the form stays
                    // blank even in edit mode.
                    toast("请求失败");
                    Log.e("请求失败", error.toString());
                }
            }
        });
        // The id is stored right after the cap request is sent, and loadCoupon reads it only when
        // that reply is handled; an empty id means a new coupon.
        if (jumpParameter != null)
            id = jumpParameter.getString("displayId");
    }

    /**
     * Asked for after the cap percent: the discount watcher caps the prefilled discount with bili.
     */
    private void loadCoupon() {
        // With no id the form starts blank, and completing it adds a new coupon.
        if (!isEmpty(id)) {
            HttpRequest.POST(me, "https://www.coupon.example/index.php/Api/coupon/getOneCoupon", new Parameter().add("id", id), new ResponseListener() {
                @Override
                public void onResponse(String s, Exception e) {
                    if (e == null) {
                        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(s);
                        // Only code "1" prefills; any other code leaves the fields as they are and
                        // shows no message.
                        if (map.get("code").equals("1")) {
                            DisplayOneCoupon displayOneCoupon = new Gson().fromJson(s, DisplayOneCoupon.class);
                            // The full price is set before the discount so that, when the
                            // discount's watcher fires on the next line, it caps against the
                            // loaded full price and the hint already shows the ceiling.
                            mEtBuyfullPriceNum.setText(displayOneCoupon.getData().getFull_price());
                            mEtFavorablePriceNum.setText(displayOneCoupon.getData().getPreferential_price());
                            mEtFavorableQuantityNum.setText(displayOneCoupon.getData().getNum());
                            // The loaded day strings go in as the server sent them; the text
                            // comparison in onViewClicked later reads these same strings.
                            mEtStartTimeNum.setText(displayOneCoupon.getData().getStar_time());
                            mEtEndTimeNum.setText(displayOneCoupon.getData().getEnd_time());
                        }
                    } else {
                        toast("请求失败");
                    }
                }
            });
        }
    }

    @Override
    public void setEvents() {
        // Changing the full price later only refreshes this hint; a discount already entered is
        // not re-capped until the discount text itself changes.
        mEtBuyfullPriceNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With full price 200 and bili 30, the hint reads "最高可优惠60.0元". Text that is not a
                // number, such as a lone decimal point, gets the empty field's hint.
                if (isEmpty(mEtBuyfullPriceNum.getText().toString().trim()))
                    mEtFavorablePriceNum.setHint("请输入优惠价格");
                else
                    try {
                        mEtFavorablePriceNum.setHint("最高可优惠" + Double.parseDouble(mEtBuyfullPriceNum.getText().toString().trim()) * bili / 100 + "元");
                    } catch (NumberFormatException e) {
                        mEtFavorablePriceNum.setHint("请输入优惠价格");
                    }
            }
        });
        mEtFavorablePriceNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Example: full price 100, bili 20, typing 30 replaces the text with "20.0". That
            // setText fires this watcher again, but the new value equals the cap rather than
            // exceeding it, so it does not repeat. Until the cap percent has arrived (bili 0) and
            // while either price is not a number, such as a lone decimal point, nothing is capped.
            @Override
            public void afterTextChanged(Editable s) {
                // Cap the discount at the allowed share of the purchase amount
                try {
                    if (bili > 0 && !isEmpty(String.valueOf(s)) && !isEmpty(mEtBuyfullPriceNum.getText().toString().trim())
                            && Double.parseDouble(String.valueOf(s)) > Double.parseDouble(mEtBuyfullPriceNum.getText().toString().trim()) * bili / 100) {
                        mEtFavorablePriceNum.setText(String.valueOf(Double.parseDouble(mEtBuyfullPriceNum.getText().toString().trim()) * bili / 100));
                    }
                } catch (NumberFormatException e) {
                    // Not a number yet: nothing to cap.
                }
            }
        });
    }

    /**
     * Snapshots of the five fields, filled when complete is pressed and sent with the add or edit
     * request; the pickers also write star_time and end_time, but the press rereads both from the
     * fields.
     */
    private String full_price = "";
    private String preferential_price = "";
    private String num = "";
    private String star_time = "";
    private String end_time = "";
    /**
     * Coupon id from the launch parameters; empty selects adding, non-empty selects prefilling and
     * editing.
     */
    private String id = "";
    /**
     * Discount ceiling in percent; it is 0 until the cap reply sets it, and at 0 the discount
     * watcher caps nothing.
     */
    private double bili;

    @OnClick({R.id.iv_back, R.id.tv_complete, R.id.rl_start_date, R.id.rl_finish_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_complete:
                // Each value is trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                full_price = mEtBuyfullPriceNum.getText().toString().trim();
                preferential_price = mEtFavorablePriceNum.getText().toString().trim();
                num = mEtFavorableQuantityNum.getText().toString().trim();
                star_time = mEtStartTimeNum.getText().toString().trim();
                end_time = mEtEndTimeNum.getText().toString().trim();
                // The checks run in form order and stop at the first empty field with its own
                // message; only emptiness is tested, not whether the amounts or quantity are
                // numbers.
                if (isEmpty(full_price)) {
                    toast("购满的金额不能为空");
                    return;
                }
                if (isEmpty(preferential_price)) {
                    toast("满减的金额不能为空");
                    return;
                }
                if (isEmpty(num)) {
                    toast("发布的数量不能为空");
                    return;
                }
                if (isEmpty(star_time)) {
                    toast("开始时间不能为空");
                    return;
                }
                if (isEmpty(end_time)) {
                    toast("结束时间不能为空");
                    return;
                }
                // The days compare as text; for yyyy-MM-dd strings with zero-padded month and day,
                // character order matches calendar order, so the start must be strictly earlier,
                // and the same day on both sides gives 0 and is refused.
                int res = star_time.compareTo(end_time);
                if (res >= 0) {
                    toast("开始时间不能大于或者等于结束时间");
                    return;
                }
                // An empty id adds a coupon along with the user's token; otherwise the same five
                // values go to the edit endpoint together with the id.
                if (isEmpty(id)) {
                    HttpRequest.POST(me, "https://www.coupon.example/index.php/Api/coupon/addCoupon", new Parameter().add("token", token).add("full_price", full_price).add("preferential_price", preferential_price).add("num", num).add("star_time", star_time).add("end_time", end_time), new ResponseListener() {
                        @Override
                        public void onResponse(String s, Exception e) {
                            if (e == null) {
                                Log.e("addCoupon", s);
                                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(s);
                                // Success is judged against SuccessCode; on success the server
                                // message is shown and the screen closes, otherwise the message is
                                // shown and the form stays open for changes.
                                if (map.get("code").equals(SuccessCode)) {
                                    toast(map.get("message"));
                                    finish();
                                } else
                                    toast(map.get("message"));
                            } else {
                                toast("请求失败");
                            }
                        }
                    });
                } else {
                    // The edit request carries the coupon id in place of the token.
                    HttpRequest.POST(me, "https://www.coupon.example/index.php/Api/coupon/editCoupon", new Parameter().add("id", id).add("full_price", full_price).add("preferential_price", preferential_price).add("num", num).add("star_time", star_time).add("end_time", end_time), new ResponseListener() {
                        @Override
                        public void onResponse(String s, Exception e) {
                            if (e == null) {
                                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(s);
                                if (map.get("code").equals(SuccessCode)) {
                                    toast(map.get("message"));
                                    finish();
                                } else
                                    toast(map.get("message"));
                            } else {
                                toast("请求失败");
                            }
                        }
                    });
                }
                break;
            case R.id.rl_start_date:
                // Each picker writes its chosen day into its own field, showDate for the start and
                // showDate2 for the end.
                showDate(mEtStartTimeNum);
                break;
            case R.id.rl_finish_date:
                showDate2(mEtEndTimeNum);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Shows a year-month-day picker; a chosen day that passes the check below goes into star_time
     * and the start field.
     */
    @Override
    protected void showDate(final TextView tv) {
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Date currentTime = new Date(System.currentTimeMillis());//获取当前时间
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = formatter.format(currentTime);
                // Both the picked day and today are formatted as yyyy-MM-dd and parsed back, which
                // drops the time of day; picking today at any hour gives equal values and is
                // accepted, and only earlier days are refused.
                long pickedDay = getStringToDate(getTime(date), "yyyy-MM-dd");
                long today = getStringToDate(dateString, "yyyy-MM-dd");
                if (today > pickedDay) {
                    log("==============currentTimeMillis=================" + System.currentTimeMillis());
                    log("==============stringToDate=================" + pickedDay);
                    toast("日期不能小于当前日期");
                } else {
                    // star_time holds the picked day here, but the complete handler rereads the
                    // field, so the field text is what is sent.
                    star_time = getTime(date);
                    mEtStartTimeNum.setText(star_time);
                }
            }
        }).setDividerColor(getResources().getColor(R.color.colorPrimaryDark))
                .setType(new boolean[]{true, true, true, false, false, false})//显示 年 月 日
                .setBgColor(getResources().getColor(R.color.white))
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.theme))//确定按钮文字颜色
                .setTitleText("选择日期")//标题
                .setOutSideCancelable(true)
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setCancelColor(getResources().getColor(R.color.textgray))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }

    /**
     * 选择结束日期
     */
    protected void showDate2(final TextView tv) {
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Date currentTime = new Date(System.currentTimeMillis());//获取当前时间
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = formatter.format(currentTime);
                // Same day-level check as the start picker; it compares only against today, while
                // the order of start and end is checked when complete is pressed.
                long pickedDay = getStringToDate(getTime(date), "yyyy-MM-dd");
                long today = getStringToDate(dateString, "yyyy-MM-dd");
                if (today > pickedDay) {
                    log("==============currentTimeMillis=================" + System.currentTimeMillis());
                    log("==============stringToDate=================" + pickedDay);
                    toast("日期不能小于当前日期");
                } else {
                    end_time = getTime(date);
                    mEtEndTimeNum.setText(end_time);
                }
            }
        }).setDividerColor(getResources().getColor(R.color.colorPrimaryDark))
                .setType(new boolean[]{true, true, true, false, false, false})//显示 年 月 日
                .setBgColor(getResources().getColor(R.color.white))
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.theme))//确定按钮文字颜色
                .setTitleText("选择日期")//标题
                .setOutSideCancelable(true)
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setCancelColor(getResources().getColor(R.color.textgray))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }

    /**
     * 日期转换成字符串
     */
    @Override
    protected String getTime(Date date) {
        // Uses the same pattern as the picker checks, so its output reparses in getStringToDate
        // and compares correctly as text in onViewClicked.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 将字符串转为时间戳
     */
    public static long getStringToDate(String dateString, String pattern) {
        // The default time zone is used for parsing; both values in a picker check go through it,
        // so their comparison is consistent.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
}
