package com.example.shendu.constant;

/**
 * 错误提示常量类
 */
public interface ErrorCodeConstant {
    //交易对手拉黑
    String BLACK_BUYER="您已将交易对手列入黑名单，请先将其移出接单方黑名单后再交易";
    //存在违约记录
    String BLACK_SELLER="由于您曾存在违约记录，交易对手已暂停与您继续合作";
}
