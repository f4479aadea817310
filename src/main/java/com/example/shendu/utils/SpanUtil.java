package com.example.shendu.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * Styled text for amounts and notices.
 */
public class SpanUtil {

    /**
     * The 万 after an amount in 万 is drawn smaller than the number.
     */
    private static final float WAN_SIZE = 0.6f;

    /**
     * 金额加上较小的“万”字：12.5 → 12.5万
     */
    public static CharSequence wanSpan(String amount) {
        SpannableString span = new SpannableString(amount + "万");
        span.setSpan(new RelativeSizeSpan(WAN_SIZE), span.length() - 1, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 整段文字中的 part 着色；part 取最后一次出现处（前面的相同文字不着色），找不到时原样返回
     */
    public static CharSequence colorSpan(int color, String text, String part) {
        if (text == null) {
            return "";
        }
        int start = TextUtils.isEmpty(part) ? -1 : text.lastIndexOf(part);
        if (start < 0) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
