package alsavo.com.decoratemaster.bean;

/**
 * 添加优惠券
 */

public class AddCouponBean {}
