/*
 * Pins the results of the decimal helpers on string amounts: exact division with a ten-place
 * limit, multiplication, scaling by fixed factors, range bounds rounded outward, fixed-place
 * formatting, the clamped margin and value comparison.
 */
package com.example.shendu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CalculateUtilTest {

    @Test
    public void divisionGivesThePlainExactQuotient() {
        assertEquals("5", CalculateUtil.div("5000000", "1000000"));
        assertEquals("12.5", CalculateUtil.div("1250", "100"));
        assertEquals("123.45", CalculateUtil.div("12345.0", "100"));
        // A quotient that does not end is cut to ten places, and an empty dividend gives "0".
        assertEquals("0.3333333333", CalculateUtil.div("1", "3"));
        assertEquals("0", CalculateUtil.div("", "100"));
        assertEquals("123.45", CalculateUtil.divMillion("123450000"));
        assertEquals("2.5%", CalculateUtil.divRate("25000.0", "10000"));
    }

    @Test
    public void multiplicationIsExact() {
        assertEquals("1234.5", CalculateUtil.mul("12.345", "100"));
        assertEquals("1500000", CalculateUtil.mul("1.5", "1000000"));
        assertEquals("250", CalculateUtil.mul("50", "10000", "0.0005"));
        assertEquals("35000", CalculateUtil.mulWan("3.5"));
        assertEquals("1200", CalculateUtil.mulHundred("12"));
        assertEquals("2.15", CalculateUtil.multiplyHundred("0.0215"));
    }

    @Test
    public void amountRangeBoundsInFenRoundOutward() {
        assertEquals("5000000", CalculateUtil.mulMillion("5"));
        // 1.23456789 × 1,000,000 is 1234567.89: the lower bound drops the fraction to 1234567 and
        // the upper bound raises it to 1234568, while an exact product such as 10,000,000 is left
        // as it is.
        assertEquals("1234567", CalculateUtil.mulMillion("1.23456789"));
        assertEquals("1234568", CalculateUtil.mulMillionEnd("1.23456789"));
        assertEquals("10000000", CalculateUtil.mulMillionEnd("10"));
    }

    @Test
    public void doubleFormatRoundsHalfUpToFixedPlacesAndDoubleToIntTruncates() {
        assertEquals("123.45", CalculateUtil.doubleFormat(12345 / 100.00));
        // The double nearest 1.005 lies just below it, yet the expected result is 1.01.
        assertEquals("1.01", CalculateUtil.doubleFormat(1.005));
        assertEquals("12.50", CalculateUtil.doubleFormat(12.5));
        assertEquals("2.5000", CalculateUtil.doubleFormat(25000 / 10000.0, 4));
        assertEquals("12500000", CalculateUtil.doubleFormat("12500000.4", 0));
        assertEquals(35000, CalculateUtil.doubleToInt("35000"));
        assertEquals(1234, CalculateUtil.doubleToInt("1234.5"));
    }

    @Test
    public void marginIsHalfAPerMilleOfTheYuanAmountBetween10And600() {
        // The asserted values fit input ÷ 100 × 0.0005 clamped to 10 and 600: 50000000 gives 250,
        // 1000000 gives 5 raised to 10, 200000000 gives 1000 cut to 600.
        assertEquals("250.00", CalculateUtil.calculateMargin("50000000"));
        assertEquals("10.00", CalculateUtil.calculateMargin("1000000"));
        assertEquals("600.00", CalculateUtil.calculateMargin("200000000"));
    }

    @Test
    public void isBiggerComparesValuesNotText() {
        assertTrue(CalculateUtil.isBigger("10", "9"));
        // 9.0 and 9 differ as text but are equal in value, so neither is bigger.
        assertFalse(CalculateUtil.isBigger("9.0", "9"));
    }
}
