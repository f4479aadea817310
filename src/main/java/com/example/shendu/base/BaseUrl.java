/*
 * Holds the app's network addresses as public static strings. There is one base host in baseUrl, a
 * separate gateway host in marginUrl, and many endpoint paths that the request code joins to a
 * host. Most entries are relative paths that begin with a slash. Some lack the leading slash, some
 * end with a slash so that a segment can be appended, and a few are complete absolute addresses on
 * other hosts. Every field except SELL_NOW is non-final, so any code can reassign it at runtime,
 * and GET_MARGIN is the only value here built from another constant.
 */
package com.example.shendu.base;

/**
 * Has no instance state; every member is static, so the class serves only as a namespace for these
 * strings.
 */
public class BaseUrl {
    //基础url
    public static String baseUrl = "https://app.example";

    //取消订单接口
    public static String Dingdanquxiao = "/order/api/v1/cancelOrder";
    //确认订单接口
    public static String QuerendingdanUrl = "/order/api/v1/confirmOrder";
    //取消订单接口
    public static String QuxiaodingdanUrl = "/order/api/v1/cancelOrder";
    //签收验证码接口
    public static String QianshoujiefuCodUrl = "order/api/v1/verifiCode/sign";
    public static String QueRenFangKuan = "/order/api/v1/unusualConfirm";
    //签收接口
    public static String qianshoujiefu = "/order/api/v1/signOrder/sign";
    //确认放款验证码接口
    public static String QuerenfangkaunCodUrl = "order/api/v1/verifiCode/unusual";
    //获取订单确认 取消的验证code2
    public static String OrderVerifiCode2 = "/order/api/v1/verifiCode/cancelConfirm/";
    //获取订单确认 取消的验证code
    public static String OrderVerifiCode = "/order/api/v1/verifiCode/cancelApply/";
    public static String GaiJiaUrl = "/order/api/v1/updateBillDraft";



    public static String registerUrl = "/user/noauth/api/v1/register";
    //账号注册时获取手机验证码的接口
    public static String GetCaptcha = "/user/noauth/api/v1/appRegisterGetTelCaptcha";
    //登录接口
    public static String LoginUrl = "/auth/api/login";

    public static String retrPwdCaptcha = "/user/noauth/api/v1/retrPwdGetTelCaptcha";
    public static String loginOutUrl = "/auth/logout";
    /**
     * loginOutUrl and LogoutUrl hold the identical path, so reassigning one at runtime leaves the
     * other on the old value.
     */
    public static String LogoutUrl = "/auth/logout";
    //支付接口
    public static String payUrl = "/order/api/v1/pay";
    //获取保证金余额
    public static String huoquBaozhengjinUrl = "fee/api/v1/margin/marginBalance";
    /**
     * Like the constants just above and below it, this path starts without a slash, and baseUrl
     * has no trailing slash, so whoever concatenates the two has to supply the separator.
     */
    public static String baozhengjinchongzhiUrl = "orderext/api/v1/margin/margin-transfer";
    public static String baozhengjindongjieUrl = "fee/api/v1/margin/getFrozenStatus";
    /**
     * The trailing slash means a further path segment is appended before the request is sent.
     */
    public static String BaoZhenJinUrl = "/orderext/api/v1/margin/freeze-buyer/";
    public static String IsQiYeRenZhengUrl = "/user/api/v1/getCorpInfo";

    /**
     * Ends with a slash, as does the count path below, so a segment is appended to each.
     */
    public static String MyOrderUrl= "/order/api/v1/orderList/";
    public static String MyOrderCountUrl = "/order/api/v1/orderCount/";
    public static String YaoQingCodeUrl = "/user/api/v1/getCorpInviteCode";
    /**
     * Absolute address that repeats the host of baseUrl rather than deriving it, so reassigning
     * baseUrl does not change it; its fragment path ends with a slash so a value can be appended.
     */
    public static String YaoQingLianJieTou = "https://app.example/#/register/";
    public static String GengHuanPhoneNumCaptcha = "/user/api/v1/updateMobileCaptcha";
    //找回或重置密码
    public static String ZhaoHuiorChongZhiUrl = "/user/noauth/api/v1/retrPwdAndSetPwd";
    public static String GengHuanPnumUrl="/user/api/v1/updateMobile";
    //获取支付渠道
    public static String ZhiFuqudaoUrl ="/pay/api/v1/payType/getBuyerPayType";

    public static String HomeBannerUrl ="/operation/noauth/api/v1/cms/bannerList/mobile";
    public static String HomeBenefitClassUrl = "/operation/noauth/api/v1/cms/article/list/4";
    public static String HomePiaoJuUrl = "/operation/noauth/api/v1/data/marketInterest";
    //查看红包活动开放时间
    public static String CHECK_HB_TIME = "/act/noauth/v1/sd-hb-act/time-quantum/20210616";
    //查看红包状态
    public static String CHECK_HB_STATUS = "/act/api/draft-festival/20210616";
    //查看红包领取权限
    public static String CHECK_HB_AUTH = "/act/api/draft-festival/take/20210616";
    //领取红包
    public static String GET_HB = "/act/api/v1/hb-record/20210616";

    //查询用户是否注册
    public static String ChaXunIsZhuCe= "/user/noauth/api/v1/checkUserExist";
    public static String HeTongHuoQuUrl = "/contract/api/v1/order/contract/getHtml";
    /**
     * Absolute address on an external host, identical to transferContract further down.
     */
    public static String HeTongYuLangUrl = "https://ftcms.jd.com/p/page/6fljyzimzi05.htm";
    /**
     * Stored already percent-encoded, like the next constant, so it must not be encoded again when
     * used as an address.
     */
    public static String PDFFenBaoFuWuXieYi = "https://oss.app.example/hlbUploadFile/template/%E4%B8%9A%E5%8A%A1%E5%88%86%E5%8C%85%E5%90%88%E4%BD%9C%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.pdf";
    public static String ZhuCeXieYi = "https://cdn.app.example/hlbUploadFile/contract/template/%E6%B3%A8%E5%86%8C%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.pdf";
    /**
     * Same string as findAdjustDay: no leading slash, and a trailing slash for an appended
     * segment.
     */
    public static String JisuanqiUrl = "tools/noauth/api/v1/tools/calculate/findAdjustDay/";
    public static String ShangPiaoFuWuFeiUrl = "/order/api/v1/getOrderFee";
    public static String JieDanUrl = "/order/api/v1/takeOrder";

    public static String TiXianJiLuUrl = "/tools/api/v1/zf_gain/zf_gain_withdraw_list";
    /**
     * TiXianUrl, LeiJiShouYi and JiangLiMingXiUrl all hold this same path, so the three names
     * reach one endpoint.
     */
    public static String TiXianUrl = "/tools/api/v1/zf_gain/info";
    public static String LeiJiShouYi = "/tools/api/v1/zf_gain/info";
    public static String JiangLiMingXiUrl = "/tools/api/v1/zf_gain/info";
    public static String TiXianShenQingUrl = "/pay/api/v1/gsbTransfer/proceedsWithdrawal";
    public static String withdrawCode = "/pay/api/v1/verifyCode/getXbgVerifyCode";

    public static String MESSAGE_STATUS_SAVE ="/notify/api/v1/notifySetting/appSaveNotify";
    //消息通知
    public static String Notice_MESSAGE_UEL ="/notify/api/v1/appMsg/messageNotice";
    //历史消息
    public static String HISTORY_MESSAGE_UEL="/notify/api/v1/memmsg/readList";
    public static String MESSAGE_STATUS = "/notify/api/v1/notifySetting/getAppSettingByCorpId";

    public static String YinSixieyiUrl = "https://m.app.example/sdpjwPrivacyPolicy.html";
    /**
     * Absolute address kept in percent-encoded form; encoding it a second time would change the
     * path.
     */
    public static  String ServiceProtocol = "https://m.app.example/%E6%B3%A8%E5%86%8C%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html";
    //业务合规
    public static String YeWUHeGuiUrl = "/operation/noauth/api/v1/cms/article/info/c374f128f60542a5b30bbdbe89da37cb";
    //平台介绍
    public static String PingTaiJieShaoUrl = "/operation/noauth/api/v1/cms/article/info/8263280d13454f8c8dbff681cf247cd4";
    //联系我们
    public static String LianXiWoMenUrl = "/operation/noauth/api/v1/cms/article/info/6d95ddce2ba748ec8210f4bb7214941b";
    //加入我们
    public static String JiaRuWoMenUrl ="/operation/noauth/api/v1/cms/article/info/ea321e63ab754429a4abb9d50159907a";
    //公告
    public static String GongGaoUrl = "/operation/noauth/api/v1/cms/article/list/1";
    /**
     * Common prefix of the four article-info constants above; appending an article identifier to
     * it gives the same form of path that they hardcode.
     */
    public static String ARTICLE_INFO = "/operation/noauth/api/v1/cms/article/info/";
    /**
     * Same path as getPayType except that getPayType has no leading slash.
     */
    public static String AMOUNT_OPEN_STATUE = "/pay/api/v1/payType/getSellerPayType";
    public static String PAY_AMOUNT_INFO = "/pay/api/v1/obtainProfit/getAmountInfo";
    public static String PAY_AMOUNT_WEB_INFO = "/pay/api/v1/corp/getUserCenterUrl";
    public static String findAdjustDay = "tools/noauth/api/v1/tools/calculate/findAdjustDay/";
    /**
     * No leading slash, so the separator after baseUrl has to come from the caller.
     */
    public static String upPic = "tools/noauth/api/v1/tools/upload/draft";
    public static String GENERATE_PIC = "/order/api/v1/qryDraftPic";
    public static String QUERY_USER_BY_WORD ="/pay/api/v1/corpInfo/getCorpOpenInfoByCorpId";
    //获取卖方支付方式
    public static String getPayType ="pay/api/v1/payType/getSellerPayType";
    /**
     * Also written without a leading slash.
     */
    public static String MiaoTieUrl = "pay/api/v1/jdDirect/getbankrateByIsLogin";
    /**
     * Both banner paths here end with a slash so that a segment can be appended.
     */
    public static String ShouYeGuangGaoWeiUrl ="/operation/noauth/api/v1/cms/bannerList/inxadspace/";
    //我的广告位
    public static String MyGuangGaoWeiUrl ="/operation/noauth/api/v1/cms/bannerList/adspace/";
    // 确认定向单
    public static String DingXiangDanUrl = "/order/api/v1/confirmFirmlyOrder";
    public static String DingDanJinDuUrl="/order/api/v1/getOrderTiming";
    // 再发布订单
    public static String ChongXinFaBuUrl="/order/api/v1/batchRePublishDraft";
    //下架
    public static String XiaJiaUrl="/order/api/v1/batchOffShelfDraft/";
    /**
     * Differs from XiaJiaUrl only by the missing trailing slash.
     */
    public static String OffSheltOrder = "/order/api/v1/batchOffShelfDraft";
    public static String edit_hall_list= "/order/api/v1/perference/update";
    public static String hall_like_list= "/order/api/v1/perference/list1";
    public static String hall_base_list = "/order/api/v1/tradingHall";
    public static String piao_myOrderUrl= "/order/api/v1/republish";
    //草稿详情
    public static String orderXiangQing = "order/api/v1/draft/";
    //发布草稿
    public static String publishDraft = "order/api/v1/publishDraft";
    //定时订单上架
    public static final String SELL_NOW= "/order/api/v1/timedOrder/singleLoadingOrder";
    public static String DEAL_PRICE_DATA = "/operation/noauth/api/v1/index/TransactionPrice/getRealtimeTransactionPrice";
    public static String BS_PRICE_DATA = "/operation/noauth/api/v1/index/TransactionPrice/getCommercialTransactionPriceTrend";
    //保存交易厅偏好

    public static String save_hall_like_item = "/order/api/v1/perference/save";
    //排序接口
    public static String RESORT_LIKE = "/order/api/v1/perference/updateSort";
    public static String delete_hall_like_item = "/order/api/v1/perference/delete";
    public static String HOME_MARKET_DATA = "/operation/noauth/api/v1/shcpeMarketOverview/get";
    public static String HOME_REAL_TIME = "/data/noauth/api/v1/home-data/platform/data";

    /**
     * Same external absolute address as HeTongYuLangUrl, so the two constants always start out
     * equal.
     */
    public static String transferContract =  "https://ftcms.jd.com/p/page/6fljyzimzi05.htm";
    public static String transferAssets =  "https://ftcms.jd.com/p/page/730aqohlmok4.htm";
    public static String NEWS_PAPER =  "/operation/noauth/api/v1/cms/article/list/10";
    //   后台鉴权
    public static String MQT = "/mqtt/api/v1/mq4iot/applyToken";

    /**
     * Relative path without a leading slash, like several pay and tools entries above.
     */
    public static String JD_MOBILE = "pay/api/v1/corp/queryJdMobile";
    //保证金网关地址
    public static String marginUrl = "https://gateway.app.example";
    /**
     * Built once, when the class is initialized, from marginUrl plus a path, so reassigning
     * marginUrl afterwards does not change this value. It is a full address on the gateway host
     * rather than a path for baseUrl.
     */
    public static String GET_MARGIN = marginUrl+"/operate/frontMarginAccount/queryByCorpId";

    public static String CuiDan = "/order/api/v1/remindersTime";
    //撤单协议
    public static String CANCEL_RULE = "/orderext/api/v1/cancel-rules/";
    //违约后默认支付设置
    public static String GET_DEFAULT_SET = "/orderext/api/v1/order/userDefaultSetting/get";

    //查询银行卡
    public static String GET_BANK_SET  = "/orderext/api/v1/order/userDefaultSetting/buyGet";

    public static String BeiShuTiShiUrl = "/order/api/v1/endorse";

    public static String CHANGE_TARGET = "/order/api/v1/firmly";
    public static String REPUBLISH = "/order/api/v1/rePublishDraft";
    /**
     * The trailing slash leaves room for an appended segment.
     */
    public static String delectOrder="/order/api/v1/removeDraft/";

    //企业银行卡列表
    public static String PAY_BANK_LIST = "/pay/api/v1/payType/getCorpBankList";
    //黑名单校验
    public static String CHECK_BLACK = "/order/api/v1/sellerBuyerBlackList/directCheck";

    public static String CHECK_VERSION ="/order/noauth/api/v1/appversion/getVersionInfo";

}
