/*
 * Text field for money amounts that caps both total length and decimal places, read from the
 * MoneyEditText_money_max_length and MoneyEditText_money_digits attributes, with defaults of 8
 * characters and 6 decimals.
 */
package com.example.shendu.widget.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.example.shendu.R;

/**
 * <p>Description: 金额输入框</p>.
 *
 */

public class MoneyEditText extends AppCompatEditText {
    // 最大输入位数
    private int maxLength = 8;
    // 小数位数
    private int maxDigital = 6;


    public MoneyEditText(Context context) {
        super(context);
        init();
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.MoneyEditText);

        // Field initializers have already run at this point, so the defaults above act as
        // fallbacks when an attribute is absent.
        maxLength = array.getInt(
                R.styleable.MoneyEditText_money_max_length,
                maxLength);
        maxDigital = array.getInt(
                R.styleable.MoneyEditText_money_digits,
                maxDigital);
        array.recycle();

        init();
    }

    private void init() {
        // Replaces any filters set earlier; the decimal filter runs before the length cap.
        setFilters(new InputFilter[]{new DecimalDigitsInputFilter(maxDigital), new InputFilter.LengthFilter(maxLength)});
    }
}
