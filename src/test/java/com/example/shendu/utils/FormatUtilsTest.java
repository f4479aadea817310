/*
 * Checks FormatUtils: exact arithmetic on amount text, day gaps between yyyy-MM-dd dates, h:m:s
 * text read as seconds, and award times cut to the day.
 */
package com.example.shendu.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatUtilsTest {

    @Test
    public void amountsAddAndDivideExactly() {
        assertEquals("9955000", FormatUtils.add("9950000", "5000"));
        // 9955000 / 1000000 comes back as 9.955, and 1.5 × 1000000 as 1500000, so results are
        // plain decimal text.
        assertEquals("9.955", FormatUtils.div("9955000", "1000000"));
        assertEquals("1500000", FormatUtils.mul("1.5", "1000000"));
    }

    @Test
    public void dayGapsAreFirstMinusSecondAndEmptyWhenUnreadable() {
        // February 2021 has 28 days, so the gap is the first date minus the second: 28 here, and
        // -1 when the first date is a day earlier.
        assertEquals(28, FormatUtils.getDays("2021-03-01", "2021-02-01"));
        assertEquals(-1, FormatUtils.getDays("2021-01-31", "2021-02-01"));
        assertEquals("30", FormatUtils.getTwoDay("2021-12-31", "2021-12-01"));
        assertEquals("", FormatUtils.getTwoDay("", "2021-12-01"));
        assertEquals("", FormatUtils.getTwoDay("2021/12/31", "2021-12-01"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), FormatUtils.getStringDateShort());
    }

    @Test
    public void elapsedTimeTextIsReadInSeconds() {
        assertEquals(480, FormatUtils.hmsTos("00:08:00"));
        // 1 h 2 min 5 s is 3600 + 120 + 5 = 3725.
        assertEquals(3725, FormatUtils.hmsTos("01:02:05"));
        assertEquals(0, FormatUtils.hmsTos(""));
    }

    @Test
    public void awardTimeShowsTheDay() {
        assertEquals("2021-07-01", FormatUtils.awardTimeForm("2021-07-01 12:30:00").toString());
        assertEquals("2021-07-01", FormatUtils.awardTimeForm("2021-07-01").toString());
    }
}
