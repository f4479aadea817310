/*
 * Thin static helpers for the screens: div and mul pass straight to CalculateUtil, add sums
 * through its decimal and plain conversions, and the date helpers share daysBetween. getDays and
 * getTwoDay differ only in what they return when either date is empty or cannot be parsed: 0 for
 * the number, empty text for the string.
 */
package com.example.shendu.utils;

import android.text.TextUtils;

import com.example.shendu.bean.DateStyle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Amount and date text for the order, publishing and calculator screens. The arithmetic is that of
 * {@link CalculateUtil}: exact, on the text as given.
 */
public class FormatUtils {

    public static String div(String a, String b) {
        return CalculateUtil.div(a, b);
    }

    public static String mul(String a, String b) {
        return CalculateUtil.mul(a, b);
    }

    public static String add(String a, String b) {
        // Both texts go through CalculateUtil.decimal and the sum back through
        // CalculateUtil.plain, so how empty or malformed text is treated is decided there.
        return CalculateUtil.plain(CalculateUtil.decimal(a).add(CalculateUtil.decimal(b)));
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getStringDateShort() {
        return DateUtil.getToday();
    }

    /**
     * 两个日期（yyyy-MM-dd）相差的天数 sj1 - sj2；无法解析时返回 0
     */
    public static long getDays(String sj1, String sj2) {
        Long days = daysBetween(sj1, sj2);
        return days == null ? 0 : days;
    }

    /**
     * 两个日期（yyyy-MM-dd）相差的天数 sj1 - sj2 的文本；无法解析时返回 ""
     */
    public static String getTwoDay(String sj1, String sj2) {
        Long days = daysBetween(sj1, sj2);
        return days == null ? "" : String.valueOf(days);
    }

    /**
     * "HH:MM:SS"（也接受 "MM:SS"）换算成秒；空文本为 0
     */
    public static int hmsTos(String hms) {
        if (TextUtils.isEmpty(hms)) {
            return 0;
        }
        int seconds = 0;
        for (String part : hms.trim().split(":")) {
            // Each part shifts the earlier total by 60: "01:02:03" gives (1*60+2)*60+3 = 3723 and
            // "02:03" gives 123. There is no limit on the part count, so "1:2:3:4" gives 3723*60+4
            // = 223384. A part that is not an integer, including an empty one as in "1::2", throws
            // NumberFormatException.
            seconds = seconds * 60 + Integer.parseInt(part.trim());
        }
        return seconds;
    }

    /**
     * 收益日期只显示到日：2021-07-01 12:00:00 → 2021-07-01
     */
    public static CharSequence awardTimeForm(String earningsDate) {
        if (TextUtils.isEmpty(earningsDate)) {
            return "";
        }
        // Keeps the first ten characters, the yyyy-MM-dd prefix of a date-time; text of ten
        // characters or fewer comes back unchanged.
        return earningsDate.length() > 10 ? earningsDate.substring(0, 10) : earningsDate;
    }

    private static Long daysBetween(String sj1, String sj2) {
        if (TextUtils.isEmpty(sj1) || TextUtils.isEmpty(sj2)) {
            return null;
        }
        // Both read as midnight UTC, so every difference is a whole number of days.
        SimpleDateFormat format = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getValue(), Locale.CHINA);
        // In a zone with daylight saving, a day can be an hour short, and toDays, which truncates,
        // would then lose a whole day.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Non-lenient parsing rejects dates such as 2021-02-30 instead of rolling them into March,
        // so such input gives null. Text after a valid date, such as a time, is still ignored by
        // parse(String).
        format.setLenient(false);
        try {
            Date date1 = format.parse(sj1);
            Date date2 = format.parse(sj2);
            // sj1 2021-07-10 and sj2 2021-07-01 give 9; swapped they give -9.
            return TimeUnit.MILLISECONDS.toDays(date1.getTime() - date2.getTime());
        } catch (ParseException e) {
            return null;
        }
    }
}
