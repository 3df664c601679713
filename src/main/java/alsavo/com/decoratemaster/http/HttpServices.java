/*
 * Holds the URL strings the app's HTTP calls use, as constants in one interface. A base address
 * plus a module segment forms each module prefix, and each endpoint is that prefix plus an action
 * name. Three entries are full absolute addresses on another host and do not follow the base.
 * Every field is implicitly public, static and final, and each is built only from literals. That
 * makes them compile-time constants that are inlined into calling classes, so callers must be
 * recompiled after a change here.
 */
package alsavo.com.decoratemaster.http;

/**
 * @describe 接口数据
 */
public interface HttpServices {

    /**
     * Ends with a slash, so each module segment below is appended directly. Changing this value
     * moves every prefixed endpoint at once, but not the three absolute addresses.
     */
    String BASE_URL = "https://www.api-service.example/index.php/Api/";

    /**
     * Written as full addresses on a different host rather than from BASE_URL, so changing the
     * base leaves these two untouched.
     */
    String AreaList = "http://shop-service.example/index.php/Api/shop/getArea";
    String MySave = "http://shop-service.example/index.php/Api/shop/shopInfos";//获取我的门店

    /**
     * Each prefix ends in a slash so action names join without a separator. Segments are sent
     * exactly as written, mixed case included: Coupon maps to "coupon/", review to "review/" and
     * shop to "shop/".
     */
    String Order = BASE_URL + "Order/";
    String Share = BASE_URL + "Share/";
    String Auth = BASE_URL + "Auth/";
    String Account = BASE_URL + "Account/";
    String Member = BASE_URL + "Member/";
    String Upgrade = BASE_URL + "Upgrade/";
    String Address = BASE_URL + "Address/";
    String GetList = BASE_URL + "GetList/";
    String Bank = BASE_URL + "Bank/";
    String Sms = BASE_URL + "Sms/";
    String Pay = BASE_URL + "Pay/";
    String review = BASE_URL + "review/";
    String Wallet = BASE_URL + "Wallet/";
    String Contract = BASE_URL + "Contract/";
    String Msg = BASE_URL + "Msg/";
    String Coupon = BASE_URL + "coupon/";
    String shop = BASE_URL + "shop/";
    /**
     * Built on Auth rather than BASE_URL, so it resolves to BASE_URL + "Auth/IdCard". Interface
     * field initializers may not refer by simple name to fields declared later, so every prefix
     * must stay above the fields that use it.
     */
    String IdCard = Auth + "IdCard";

    //account
    String accountDetail = Account + "accountDetail";
    String depositCash = Account + "depositCash";

    //auth
    String authMember = Auth + "authMember";
    String delContent = Auth + "delContent";
    String delWorks = Auth + "delWorks";
    String editContent = Auth + "editContent";
    String getOneContent = Auth + "getOneContent";
    String idcardOther = Auth + "idcardOther";
    String lookAttest = Auth + "lookAttest";
    String workContent = Auth + "workContent";
    String workContents = Auth + "workContents";
    String workInfo = Auth + "workInfo";
    String worksList = Auth + "worksList";
    String getOneWork = Auth + "getOneWork";
    String editWork = Auth + "editWork";
    //coupon
    String couponList = Coupon + "couponList";
    String addCoupon = Coupon + "addCoupon";
    String editCoupon = Coupon + "editCoupon";
    String delCoupon = Coupon + "delCoupon";
    String getOneCoupon = Coupon + "getOneCoupon";
    String astrictCoupon = Coupon + "astrictCoupon";

    //order
    String addLand = Order + "addLand";
    String agreeRefundOrder = Order + "agreeRefundOrder";
    String cancelOrder = Order + "cancelOrder";
    String cancelRefundOrder = Order + "cancelRefundOrder";
    String delOrder = Order + "delOrder";
    String finishOrder = Order + "finishOrder";
    String orderDetail = Order + "orderDetail";
    /**
     * The constant name carries a "String" suffix, but the path segment sent is just "orderList".
     */
    String orderListString = Order + "orderList";
    String refundInfo = Order + "refundInfo";
    String refundOrder = Order + "refundOrder";
    String submitOrder = Order + "submitOrder";
    String updateLog = Order + "updateLog";
    String updateMoney = Order + "updateMoney";
    //发单状态
    String foremanOrderList = Order + "foremanOrderList";

    //getList
    String agreement = GetList + "agreement";
    String decoration = GetList + "decoration";
    String experience = GetList + "experience";
    String getCollect = GetList + "getCollect";
    String getDeposit = GetList + "getDeposit";
    String houseList = GetList + "houseList";
    String huangli = GetList + "huangli";
    String invite = GetList + "invite";
    String news = GetList + "news";
    String oftenPro = GetList + "oftenPro";
    String getDeposits = GetList + "getDeposits";
    String serviceList = GetList + "serviceList";
    String activity = GetList + "activity";
    String getCancel = GetList + "getCancel";
    String getFans = GetList + "getFans";
    String advertList = GetList + "advertList";
    String advertDetail = GetList + "advertDetail";

    //addresss
    String province = Address + "province";
    String city = Address + "city";
    String area = Address + "area";
    /**
     * getCityList and hotCity share the Address prefix with the province, city and area lookups.
     */
    String getCityList = Address + "getCityList";
    String hotCity = Address + "hotCity";

    //bank
    String bankClassfy = Bank + "bankClassfy";
    String bankList = Bank + "bankList";
    String bindBank = Bank + "bindBank";

    //message
    String dynamics = Msg + "dynamics";
    String orderMsg = Msg + "orderMsg";
    String systemMsg = Msg + "systemMsg";
    String msgStatus = Msg + "msgStatus";
    String systemMsgDetail = Msg + "systemMsgDetail";
    //合同
    String progressImg = Contract + "progressImg";//管家上传进度
    String workPro = Contract + "workPro";//验收页面
    String applyWork = Contract + "applyWork";//管家申请验收
    String foremanMake = Contract + "foremanMake";
    String memberSign = Contract + "memberSign";//会员在线签名
    String lookContract = Contract + "lookContract";//查看合同
    String getContractInfo = Contract + "getContractInfo";//获取合同信息

    //member
    String register = Member + "register";
    String bindTel = Member + "bindTel";
    String login = Member + "login";
    String threeLogin = Member + "threeLogin";
    String complain = Member + "complain";
    String resetPassword = Member + "resetPassword";
    String personal = Member + "personal";
    String getName = Member + "getName";
    String getNickname = Member + "getNickname";
    String delOtherPic = Member + "delOtherPic";


    //评论
    String writeReview = review + "writeReview";
    String memberReview = review + "memberReview";
    String foremanReview = review + "foremanReview";
    String delReview = review + "delReview";

    //PAY
    String payBalance = Pay + "payBalance";
    String getAlipayParam = Pay + "getAlipayParam";
    String findPayResult = Pay + "findPayResult";
    String getWXParam = Pay + "getWXParam";
    /**
     * Despite the Pay prefix, this fetches an order; the full path is BASE_URL +
     * "Pay/getDepositOrder".
     */
    String getDepositOrder = Pay + "getDepositOrder";//获取订单
    String getUnion = Pay + "getUnion";


    //授权码
    String shareCode = Share + "shareCode";
    String shareMember = Share + "shareMember";
    String inviteList = Share + "inviteList";

    //Sms
    String sendVerify = Sms + "sendVerify";

    //Upgrade
    String aboutUs = Upgrade + "aboutUs";
    String upgrade = Upgrade + "upgrade";

    //Wallet
    String getWallet = Wallet + "getWallet";
    String threeUrl = Wallet + "threeUrl";
    String encha = Wallet + "encha";
    //shop
    String shopClassify = shop + "shopClassify";
    String shopShow = shop + "shopShow";
    String shopRow = shop + "shopRow";
    String shopInfo = shop + "shopInfo";
    String activeList = shop + "activeList";
    String procedure = shop + "procedure";
    String shopContent = shop + "shopContent";
    /**
     * An absolute address on the other host, like AreaList and MySave, rather than shop +
     * "shopShows".
     */
    String myshopShows = "http://shop-service.example/index.php/Api/shop/shopShows";
    /**
     * Shares its final segment with Auth's getOneContent, but the different prefix makes a
     * different URL: "shop/getOneContent" versus "Auth/getOneContent". The same holds for
     * editContentShop and editContent.
     */
    String getOneContentShop = shop + "getOneContent";
    String editContentShop = shop + "editContent";
    //隐藏门店
    String effect = shop + "effect";
    String delShopContent = shop + "delShopContent";
    String getShopContent = shop + "getShopContent";

}
