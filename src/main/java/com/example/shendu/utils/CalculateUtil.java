package com.example.shendu.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on the amounts and rates that screens hold as text. Amounts from the
 * server are in fen (1万 = 1000000 fen), annual rates are scaled by 10000 and fees per 十万 by 100.
 * Empty text counts as 0. Plain results carry no trailing zeros ("5", "12.5").
 */
public class CalculateUtil {

    /**
     * Decimal places kept by a division whose quotient does not end.
     */
    private static final int DIV_SCALE = 10;

    /**
     * 保证金：票面金额（分）换算成元后的万分之五，最低10元，最高600元，保留两位小数
     */
    private static final BigDecimal MARGIN_RATE = new BigDecimal("0.0005");
    private static final BigDecimal MARGIN_MIN = new BigDecimal("10");
    private static final BigDecimal MARGIN_MAX = new BigDecimal("600");

    static BigDecimal decimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.trim());
    }

    static String plain(BigDecimal value) {
        return MoneyUtil.moneyFormat(value);
    }

    public static String mul(String a, String b) {
        return plain(decimal(a).multiply(decimal(b)));
    }

    public static String mul(String a, String b, String c) {
        return plain(decimal(a).multiply(decimal(b)).multiply(decimal(c)));
    }

    public static String div(String a, String b) {
        return plain(decimal(a).divide(decimal(b), DIV_SCALE, RoundingMode.HALF_UP));
    }

    /**
     * 利率展示：按比例缩小后加上百分号，如 25000 / 10000 → 2.5%
     */
    public static String divRate(String a, String b) {
        return div(a, b) + "%";
    }

    /**
     * 分 → 万元
     */
    public static String divMillion(String a) {
        return div(a, "1000000");
    }

    /**
     * 年化利率（%）→ 接口用的万倍整数值
     */
    public static String mulWan(String a) {
        return mul(a, "10000");
    }

    /**
     * 元 → 分
     */
    public static String mulHundred(String a) {
        return mul(a, "100");
    }

    public static String multiplyHundred(String a) {
        return MoneyUtil.multiplyHundred(a);
    }

    /**
     * 金额区间下限：万元 → 分，不足一分的部分舍去
     */
    public static String mulMillion(String a) {
        return plain(decimal(a).multiply(new BigDecimal(1000000)).setScale(0, RoundingMode.FLOOR));
    }

    /**
     * 金额区间上限：万元 → 分，不足一分的部分进一，使所填金额仍在区间内
     */
    public static String mulMillionEnd(String a) {
        return plain(decimal(a).multiply(new BigDecimal(1000000)).setScale(0, RoundingMode.CEILING));
    }

    /**
     * 保留两位小数（四舍五入）
     */
    public static String doubleFormat(double value) {
        return doubleFormat(value, 2);
    }

    /**
     * 保留 scale 位小数（四舍五入），小数位不足补零
     */
    public static String doubleFormat(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String doubleFormat(String value, int scale) {
        return decimal(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 数值文本取整数部分，如 "35000.0" → 35000，"1234.5" → 1234
     */
    public static int doubleToInt(String value) {
        return decimal(value).intValue();
    }

    public static boolean isBigger(String source, String target) {
        return MoneyUtil.isBigger(source, target);
    }

    /**
     * 接单保证金（元）：票面金额（分）/100 × 0.0005，限定在 10 到 600 之间
     */
    public static String calculateMargin(String draftAmt) {
        BigDecimal margin = decimal(draftAmt).divide(new BigDecimal(100)).multiply(MARGIN_RATE);
        if (margin.compareTo(MARGIN_MAX) > 0) {
            margin = MARGIN_MAX;
        } else if (margin.compareTo(MARGIN_MIN) < 0) {
            margin = MARGIN_MIN;
        }
        return margin.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
