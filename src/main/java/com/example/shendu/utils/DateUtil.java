/*
 * Builds a fresh, non-lenient SimpleDateFormat from a DateStyle pattern on every call, parses text
 * into a Date and formats a Date back, and turns null input or a parse failure into null instead
 * of an exception; stringToString chains the two.
 */
package com.example.shendu.utils;

import android.text.TextUtils;

import com.example.shendu.bean.DateStyle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text parsing and formatting in the styles of {@link DateStyle}.
 */
public class DateUtil {

    /**
     * A new instance per call, since SimpleDateFormat is not thread-safe; non-lenient, so
     * 2021-02-30 fails to parse instead of rolling over into March.
     */
    private static SimpleDateFormat format(DateStyle style) {
        SimpleDateFormat format = new SimpleDateFormat(style.getValue(), Locale.CHINA);
        format.setLenient(false);
        return format;
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getToday() {
        return getDateStr(new Date(), DateStyle.YYYY_MM_DD);
    }

    /**
     * 按样式解析日期文本；为空或格式不符时返回 null
     */
    public static Date stringToDate(String date, DateStyle style) {
        if (TextUtils.isEmpty(date) || style == null) {
            return null;
        }
        try {
            // parse(String) reads from the start and ignores any trailing text, so "2021-07-01abc"
            // still parses with yyyy-MM-dd.
            return format(style).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getDateStr(Date date, DateStyle style) {
        if (date == null || style == null) {
            return null;
        }
        return format(style).format(date);
    }

    /**
     * 日期文本换样式，如 20210701 (YYYYMMDD) → 2021-07-01 (YYYY_MM_DD)；无法解析时返回 null
     */
    public static String stringToString(String date, DateStyle from, DateStyle to) {
        return getDateStr(stringToDate(date, from), to);
    }

    /**
     * 比较两个时间：前者早于后者返回 -1，相同返回 0，晚于返回 1
     */
    public static int compare(Date date1, Date date2) {
        // Both dates must be non-null, since this method does no null check of its own.
        return Long.compare(date1.getTime(), date2.getTime());
    }
}
