/*
 * Derives rate figures from a principal, a fee rate and a term in days, and returns them in a
 * RateInfoBean. discountByLakh computes a fee of amount × rate / 10 and scales it by a 360-day
 * year. It does so once for the rate alone and once with the extra fee added to the rate, and also
 * gives the principal × 10000 minus each fee. discountByRate first converts a periodic rate plus a
 * yearly figure into that same rate unit, then reuses discountByLakh.
 */
package com.example.shendu.utils;

import android.text.TextUtils;

import com.example.shendu.infos.RateInfoBean;

/**
 * 工具类，根据用户输入信息计算出实际利率，百元利干等
 */
public class RateUtils {

    /**
     * @param amount   金额
     * @param rate     费率%
     * @param time     期限
     * @param otherFee 其他费用
     */
    public static RateInfoBean discountByLakh(String amount, double rate, int time, String otherFee) {
        double fMoney = Double.parseDouble(amount);
        double fee = 0;
        if (!TextUtils.isEmpty(otherFee)) {
            fee = Double.parseDouble(otherFee);
        }
        // 放款金额*费率，计算服务费

        double discount = fMoney * rate / 10;
        double rangeDiscount = (rate + fee) * fMoney / 10;

        double amountYuan = fMoney * 10000;

        // Example: amount "100", rate 1000, time 360 gives a discount of 10000, a net of 1000000 −
        // 10000 = 990000, and a yearRate of 10000. A zero amount or time yields NaN or Infinity
        // rather than an exception.
        double yearRate = discount * 36000 / fMoney / time /
                10000 * 10000;    // 一年按360天计

        double rangeRate = rangeDiscount * 36000 / fMoney / time /
                10000 * 10000;    // 一年按360天计
        return new RateInfoBean(yearRate, rangeRate, amountYuan - discount, amountYuan - rangeDiscount);
    }

    /**
     * @param amount   金额
     * @param rate     费率%
     * @param time     期限
     * @param type     付息方式
     * @param interest 年利
     * @param otherFee 其他费用 服务费等
     */
    public static RateInfoBean discountByRate(String amount, String rate, int time, String type, String interest, String otherFee) {
        double fMoney = Double.parseDouble(amount);// 本金
        double fRate = Double.parseDouble(TextUtils.isEmpty(rate) ? "0" : rate);
        double discount = 0;
        if (!TextUtils.isEmpty(interest)) {//年利
            discount = Double.parseDouble(interest);
        }

        // Only the parse's NumberFormatException matters; the value itself is not used here.
        if (!TextUtils.isEmpty(otherFee)) {
            // 校验其他费用格式
            Double.parseDouble(otherFee);
        }

        // fMoney cancels out, so a rate of 3.6 over 100 days gives 1000 plus interest; a zero
        // amount gives NaN.
        double lakhFee = time * fMoney * fRate / 36000 * 100000 / fMoney + discount;

        RateInfoBean rateInfoBean = discountByLakh(amount, lakhFee, time, otherFee);
        // The third value repeats discountByLakh's net amount from lakhFee, and lakhFee × 100 is
        // passed on as an extra figure.
        return new RateInfoBean(rateInfoBean.getYearRate(), rateInfoBean.getRangeRate(), 10000
                * fMoney - fMoney * lakhFee / 10, rateInfoBean.getRangeDiscountAmt(), lakhFee * 100);
    }
}
