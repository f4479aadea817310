/*
 * Two null-tolerant helpers: an empty-list test and a mask for the middle of a phone number.
 */
package com.example.shendu.utils;

import android.text.TextUtils;

import java.util.List;

public class CommonUtil {

    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 手机号中间四位打码：13812345678 → 138****5678；不足11位原样返回，空值返回""
     */
    public static CharSequence phoneMosaic(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        if (mobile.length() < 11) {
            return mobile;
        }
        // Keeps characters 0–2 and everything from index 7 on, so a longer string keeps its whole
        // tail: 138123456789 → 138****56789.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
