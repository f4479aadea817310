package com.example.shendu.bean;

import lombok.Data;

/**
 * Market statistics: member counts, then the day's and the year's accept, discount and trade
 * figures (counts, and amounts in 亿元), kept as the text the server sends.
 */
@Data
public class HomeMarketBean {
    private String stsDate;
    private int ecdsMemNum;
    private int trxMemNum;

    private String dayAcceptNum;
    private String dayAcceptAmount;
    private String dayDiscountNum;
    private String dayDiscountAmount;
    private String dayTradeNum;
    private String dayTradeAmount;

    private String yearAcceptNum;
    private String yearAcceptAmount;
    private String yearDiscountNum;
    private String yearDiscountAmount;
    private String yearTradeNum;
    private String yearTradeAmount;
}
