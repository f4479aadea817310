/*
 * Turns amounts and rates given as String, double or BigDecimal into display strings, and compares
 * them. String and double overloads convert to BigDecimal and delegate, so arithmetic and
 * comparison run in BigDecimal. Output goes through DecimalFormat patterns. moneyFormat drops
 * trailing zeros, the Zero variants keep two decimals with thousands separators, and the Unit
 * variants append 元. Some String overloads map an empty string to "" or 0. The rest, and any
 * non-numeric text, throw NumberFormatException from the BigDecimal constructor.
 */
package com.example.shendu.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MoneyUtil {
    /**
     * 金额除以1000000，保留六位小数（向下取整），并添加单位“万”；空值返回空串
     */
    public static String formatThousandUnit(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        return formatThousandUnit(new BigDecimal(price));
    }

    /**
     * 金额除以1000000，保留六位小数（向下取整），并添加单位“万”
     */
    public static String formatThousandUnit(BigDecimal price) {
        // Example: 12345678 becomes 12.345678, giving "12.345678万".
        return formatThousand(price) + "万";
    }

    /**
     * 金额除以1000000，保留六位小数（向下取整）
     */
    public static String formatThousand(double price) {
        return formatThousand(new BigDecimal(price));
    }

    /**
     * 金额除以1000000，保留六位小数（向下取整）；空值返回空串
     */
    public static String formatThousand(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        return formatThousand(new BigDecimal(price));
    }

    /**
     * 金额除以1000000，保留六位小数（向下取整）；null 返回 "0"
     */
    public static String formatThousand(BigDecimal price) {
        // A null String never gets here, because TextUtils.isEmpty(null) returns "" first.
        if (price == null) {
            return "0";
        }
        // FLOOR rounds toward negative infinity: 1234567.8 gives 1.234567, but -1234567.8 gives
        // -1.234568. moneyFormat then drops trailing zeros, so 1500000 prints "1.5".
        return moneyFormat(price.divide(new BigDecimal(1000000), 6, RoundingMode.FLOOR));
    }

    public static String rateYear(String rateYear) {
        // There is no empty check here, so an empty or non-numeric string throws
        // NumberFormatException.
        return rateYear(new BigDecimal(rateYear));
    }

    /**
     * 年利转百分数
     */
    public static String rateYear(BigDecimal rateYear) {
        // Fraction to percent: 0.0365 × 100 = 3.6500, printed as "3.65%".
        return moneyFormat(rateYear.multiply(new BigDecimal(100))) + "%";
    }

    public static String multiplyHundred(String rateYear) {
        return multiplyHundred(new BigDecimal(rateYear));
    }

    /**
     * 转百分数
     */
    public static String multiplyHundred(BigDecimal rateYear) {
        // Only this conversion catches failures, such as a null rateYear hitting multiply, and
        // returns "" instead.
        try {
            return moneyFormat(rateYear.multiply(new BigDecimal(100)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String multiplyMonth2Year(String rateMonth) {
        return multiplyMonth2Year(new BigDecimal(rateMonth));
    }

    public static String multiplyMonth2Year(BigDecimal rateMonth) {
        // Monthly fraction × 100 × 12 gives a yearly percent without a sign: 0.005 gives 0.500 ×
        // 12, printed as "6".
        return moneyFormat(rateMonth.multiply(new BigDecimal(100)).multiply(new BigDecimal(12)));
    }

    public static String rateMonth2Year(String rateMonth) {
        return rateMonth2Year(new BigDecimal(rateMonth));
    }

    /**
     * 月利换算成百分数
     */
    public static String rateMonth2Year(BigDecimal rateMonth) {
        // Multiplies by 100 only, so 0.005 becomes "0.5%".
        return moneyFormat(rateMonth.multiply(new BigDecimal(100))) + "%";
    }

    public static String rateMonth(String rateYear) {
        return rateMonth(new BigDecimal(rateYear));
    }

    public static String rateMonth(double rateYear) {
        return rateMonth(new BigDecimal(rateYear));
    }

    /**
     * 年利率换算成月利率
     */
    public static String rateMonth(BigDecimal rateYear) {
        // Yearly fraction to monthly per-mille at two decimals, rounded HALF_UP: 0.1 gives 100 /
        // 12 → 8.33‰. BigDecimal's string keeps the scale, so 0.12 prints "10.00‰".
        return rateYear.multiply(new BigDecimal(1000))
                .divide(new BigDecimal(12), 2, RoundingMode.HALF_UP) + "‰";
    }

    public static String rateDay(String rateYear) {
        return rateDay(new BigDecimal(rateYear));
    }

    /**
     * 年利率换算成日利率
     */
    public static String rateDay(BigDecimal rateYear) {
        // Daily per-myriad on a 360-day year: 0.036 × 10000 = 360, and 360 / 360 gives 1.00‱.
        return rateYear.multiply(new BigDecimal(10000))
                .divide(new BigDecimal(360), 2, RoundingMode.HALF_UP) + "‱";
    }

    /**
     * 年利率换算成日利率（万分数，不带单位）
     */
    public static String interestDay(String interest) {
        // Strips the suffix, so 0.036 yields "1.00"; an empty string throws, since rateDay has no
        // empty check.
        return rateDay(interest).replaceAll("‱", "");
    }

    /**
     * 数值格式化
     */
    public static String moneyFormat(BigDecimal value) {
        if (value == null) {
            value = new BigDecimal("0");
        }
        // No grouping and at most 11 fraction digits, with trailing zeros dropped; DecimalFormat
        // rounds HALF_EVEN past that.
        DecimalFormat format = new DecimalFormat("###################.###########");
        return format.format(value);
    }

    /**
     * 数值格式化
     *
     * @param value 数值
     */
    public static String moneyFormat(Double value) {
        if (value == null) {
            value = 0D;
        }
        DecimalFormat format = new DecimalFormat("###################.###########");
        return format.format(value);
    }

    /**
     * 数值格式化
     *
     * @param value 数值
     */
    public static String moneyFormat(String value) {
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        DecimalFormat format = new DecimalFormat("###################.###########");
        // An empty or null input becomes "0"; other non-numeric text throws NumberFormatException.
        return format.format(new BigDecimal(value));
    }

    /**
     * 数值格式化
     *
     * @param value 数值
     */
    public static String convertFormat(String value) {
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        // Always two decimals, at least one integer digit and no grouping: "1234.5" gives
        // "1234.50", "" gives "0.00", and HALF_EVEN turns "1.005" into "1.00".
        DecimalFormat format = new DecimalFormat("##################0.00");
        return format.format(new BigDecimal(value));
    }

    /**
     * 数值格式化
     */
    public static String moneyFormatUnit(BigDecimal value) {
        if (value == null) {
            value = new BigDecimal("0");
        }
        // 元 is a literal suffix after grouped digits with up to two decimals: 1234567.891 gives
        // "1,234,567.89元".
        DecimalFormat format = new DecimalFormat("#,##0.##元");
        return format.format(value);
    }

    /**
     * 数值格式化
     *
     * @param value 数值
     */
    public static String moneyFormatUnit(String value) {
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        DecimalFormat format = new DecimalFormat("#,##0.##元");
        return format.format(new BigDecimal(value));
    }

    public static String moneyFormatZero(String value) {
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }

        return moneyFormatZero(new BigDecimal(value));
    }

    /**
     * 数值格式化
     */
    public static String moneyFormatZero(BigDecimal value) {
        if (value == null) {
            value = new BigDecimal("0");
        }
        // Exactly two decimals with grouping: 1234.5 gives "1,234.50".
        DecimalFormat format = new DecimalFormat("#,##0.00");
        return format.format(value);
    }

    public static String moneyFormatZeroUnit(String value) {
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }

        return moneyFormatZeroUnit(new BigDecimal(value));
    }

    /**
     * 数值格式化
     */
    public static String moneyFormatZeroUnit(BigDecimal value) {
        if (value == null) {
            value = new BigDecimal("0");
        }
        DecimalFormat format = new DecimalFormat("#,##0.00元");
        return format.format(value);
    }

    /**
     * Each comparison reads the sign of BigDecimal.compareTo, which ignores scale, so
     * isEqual("1.0", "1.00") is true.
     */
    public static boolean isBigger(String source, String target) {
        return compareDecimal(source, target) > 0;
    }

    public static boolean isBigger(String source, double target) {
        return compareDecimal(source, target) > 0;
    }

    public static boolean isBigger(int source, String target) {
        return compareDecimal(source, target) > 0;
    }

    public static boolean isBigger(String source, int target) {
        return compareDecimal(source, target) > 0;
    }


    public static boolean isBigger(String source, BigDecimal target) {
        return compareDecimal(source, target) > 0;
    }

    public static boolean isBigger(BigDecimal source, String target) {
        return compareDecimal(source, target) > 0;
    }

    public static boolean isBigger(BigDecimal source, BigDecimal target) {
        return compareDecimal(source, target) > 0;
    }

    public static boolean isSmaller(String source, String target) {
        return compareDecimal(source, target) < 0;
    }

    public static boolean isSmaller(String source, int target) {
        return compareDecimal(source, target) < 0;
    }

    public static boolean isSmaller(int source, String target) {
        return compareDecimal(source, target) < 0;
    }

    public static boolean isSmaller(String source, BigDecimal target) {
        return compareDecimal(source, target) < 0;
    }

    public static boolean isSmaller(BigDecimal source, String target) {
        return compareDecimal(source, target) < 0;
    }

    public static boolean isSmaller(BigDecimal source, int target) {
        return compareDecimal(source, target) < 0;
    }

    public static boolean isSmaller(BigDecimal source, BigDecimal target) {
        return compareDecimal(source, target) < 0;
    }

    public static boolean isEqual(String source, String target) {
        return compareDecimal(source, target) == 0;
    }

    public static boolean isEqual(String source, BigDecimal target) {
        return compareDecimal(source, target) == 0;
    }

    public static boolean isEqual(BigDecimal source, String target) {
        return compareDecimal(source, target) == 0;
    }

    public static boolean isEqual(BigDecimal source, BigDecimal target) {
        return compareDecimal(source, target) == 0;
    }

    private static int compareDecimal(String source, String target) {
        return compareDecimal(new BigDecimal(source), new BigDecimal(target));
    }

    /**
     * The double keeps its exact binary value, so the double 0.1 compares as slightly greater than
     * the string "0.1".
     */
    private static int compareDecimal(String source, double target) {
        return compareDecimal(new BigDecimal(source), new BigDecimal(target));
    }

    private static int compareDecimal(String source, int target) {
        return compareDecimal(new BigDecimal(source), new BigDecimal(target));
    }

    private static int compareDecimal(int source, String target) {
        return compareDecimal(new BigDecimal(source), new BigDecimal(target));
    }

    private static int compareDecimal(String source, BigDecimal target) {
        return compareDecimal(new BigDecimal(source), target);
    }

    private static int compareDecimal(BigDecimal source, String target) {
        return compareDecimal(source, new BigDecimal(target));
    }

    private static int compareDecimal(BigDecimal source, int target) {
        return compareDecimal(source, new BigDecimal(target));
    }

    private static int compareDecimal(BigDecimal source, BigDecimal target) {
        // A null on either side throws NullPointerException.
        return source.compareTo(target);
    }
}
