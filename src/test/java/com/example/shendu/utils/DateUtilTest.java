/*
 * Checks that date text converts between styles, that empty text or a day the month lacks gives
 * null instead of a date, and that compare returns -1, 1 or 0.
 */
package com.example.shendu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.example.shendu.bean.DateStyle;

import org.junit.Test;

import java.util.Date;

public class DateUtilTest {

    @Test
    public void textChangesStyleAndUnreadableTextGivesNull() {
        assertEquals("2021-07-01", DateUtil.stringToString("20210701", DateStyle.YYYYMMDD, DateStyle.YYYY_MM_DD));
        assertNull(DateUtil.stringToString("", DateStyle.YYYYMMDD, DateStyle.YYYY_MM_DD));
        // The thirtieth of February is rejected as null, so parsing does not roll it over into the
        // next month.
        assertNull(DateUtil.stringToDate("2021-02-30", DateStyle.YYYY_MM_DD));
        assertEquals(DateUtil.getToday(), DateUtil.getDateStr(new Date(), DateStyle.YYYY_MM_DD));
    }

    @Test
    public void compareOrdersServerTimes() {
        Date start = DateUtil.stringToDate("2021-07-01T10:00:00", DateStyle.T);
        Date now = DateUtil.stringToDate("2021-07-01T10:00:01", DateStyle.T);
        // Dates one second apart are enough to order them.
        assertEquals(-1, DateUtil.compare(start, now));
        assertEquals(1, DateUtil.compare(now, start));
        assertEquals(0, DateUtil.compare(now, DateUtil.stringToDate("2021-07-01T10:00:01", DateStyle.T)));
    }
}
