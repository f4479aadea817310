/*
 * Writes a decimal amount in capital numerals in one pass. The text is rounded to cents and a
 * leading 负 is written for a negative amount. The integer part is then spelled from its highest
 * digit, with a pending-zero flag and a unit for each group of four digits. Finally comes 元, then
 * the 角/分 tail or 整.
 */
package com.example.shendu.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts in yuan written in Chinese capital numerals, as on a bill: 1234.56 →
 * 壹仟贰佰叁拾肆元伍角陆分, 1000 → 壹仟元整, 1000.05 → 壹仟元零伍分.
 */
public class MoneyConvertUtil {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    /**
     * Units of each group of four digits, from the lowest (元 is written after the loop); amounts
     * up to 9999亿 元.
     */
    private static final String[] SECTIONS = {"", "万", "亿"};

    /**
     * @param amount 金额（元），多于两位的小数四舍五入到分；空文本返回 ""
     */
    public static String convert(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        // new BigDecimal throws NumberFormatException on text that is not a number. HALF_UP
        // rounding turns 1.005 into 1.01.
        BigDecimal value = new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP);
        StringBuilder out = new StringBuilder();
        if (value.signum() < 0) {
            out.append("负");
            value = value.negate();
        }
        String integer = value.toBigInteger().toString();
        // Cents are the two digits after the point: 1234.56 → 123456 % 100 = 56, giving jiao 5 and
        // fen 6.
        int cents = value.movePointRight(2).remainder(new BigDecimal(100)).intValue();
        int jiao = cents / 10;
        int fen = cents % 10;
        boolean hasInteger = !"0".equals(integer);

        if (hasInteger) {
            // zero holds back a run of 0 digits until a non-zero digit follows. So 1001 writes a
            // single 零 (壹仟零壹), and trailing zeros, as in 1000, write none.
            boolean zero = false;
            boolean sectionHasDigit = false;
            int length = integer.length();
            for (int i = 0; i < length; i++) {
                int digit = integer.charAt(i) - '0';
                int position = length - 1 - i;
                if (digit == 0) {
                    zero = true;
                } else {
                    if (zero) {
                        out.append(DIGITS[0]);
                        zero = false;
                    }
                    out.append(DIGITS[digit]).append(UNITS[position % 4]);
                    sectionHasDigit = true;
                }
                // At the lowest digit of each higher group (position 4 for 万, 8 for 亿), the group
                // unit is added only if that group had a non-zero digit, so 100000000 gives 壹亿 and
                // not 壹亿万. zero is kept across the boundary: 10001 gives 壹万零壹.
                if (position % 4 == 0 && position > 0) {
                    if (sectionHasDigit) {
                        out.append(SECTIONS[position / 4]);
                    }
                    sectionHasDigit = false;
                }
            }
            out.append("元");
        }

        // A whole amount ends in 整, and an amount of zero reads 零元整.
        if (jiao == 0 && fen == 0) {
            if (!hasInteger) {
                out.append("零元");
            }
            out.append("整");
        } else if (jiao == 0) {
            // With 角 at 0 but 分 not, 零 marks the empty 角 place after the yuan: 1000.05 → 壹仟元零伍分.
            // With no yuan, 0.05 → 伍分.
            if (hasInteger) {
                out.append(DIGITS[0]);
            }
            out.append(DIGITS[fen]).append("分");
        } else {
            out.append(DIGITS[jiao]).append("角");
            // A zero 分 after a non-zero 角 ends in 整: 12.30 → 壹拾贰元叁角整.
            if (fen == 0) {
                out.append("整");
            } else {
                out.append(DIGITS[fen]).append("分");
            }
        }
        return out.toString();
    }
}
