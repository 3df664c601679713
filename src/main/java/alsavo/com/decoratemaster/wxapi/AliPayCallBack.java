package alsavo.com.decoratemaster.wxapi;

/** 支付宝支付回调接口 */
public interface AliPayCallBack {

    /**
     * Implementations receive one Alipay payment outcome through these methods.
     */
    void onComplete();// 交易成功
    void onFailure();// 交易失败
    void onProcessing();// 正在处理

}
