/*
 * Input filter for a number field that allows one decimal separator and caps the digits after it;
 * returning null keeps the typed text and returning "" drops it.
 */
package com.example.shendu.widget.edit;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * <p>Description: 限制小数点后位数</p>.
 */

public class DecimalDigitsInputFilter implements InputFilter {
    private final int decimalDigits;

    /**
     * Constructor.
     *
     * @param decimalDigits maximum decimal digits
     */
    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Position of the first '.' or ',' already in the field, or -1 if there is none.
        int dotPos = -1;
        int len = dest.length();

        for (int i = 0; i < len; i++) {
            char c = dest.charAt(i);
            if (c == '.' || c == ',') {
                dotPos = i;
                break;
            }
        }

        // A '.' typed at the very start of the field is refused.
        if (source.equals(".") && dstart == 0 && dend == 0) {
            return "";
        }

        if (dotPos >= 0) {

            // protects against many dots
            if (!source.equals(".") && !source.equals(",")) {
                //限制小数点后的位数
                if (dend <= dotPos) {
                    return null;
                }

                // len - dotPos counts the separator plus its decimals; with 2 allowed, "3.1" gives
                // 2 and may grow to "3.12", which gives 3 and is refused.
                if (len - dotPos <= decimalDigits) {
                    return null;
                }
            }

            return "";
        }

        return null;
    }
}
