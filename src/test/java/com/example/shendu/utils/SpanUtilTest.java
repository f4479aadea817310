/*
 * Checks under Robolectric which spans SpanUtil puts on its text: a foreground colour on the
 * matched part, and a smaller 万 after an amount.
 */
package com.example.shendu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpanUtilTest {

    @Test
    public void colorSpanColoursTheLastOccurrenceOfThePart() {
        Spanned text = (Spanned) SpanUtil.colorSpan(0xFFF22E00, "13/2.5%/13", "13");
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0xFFF22E00, spans[0].getForegroundColor());
        // In 13/2.5%/13 the part 13 occurs at 0 and at 8; the span covers 8 to 10, the last
        // occurrence.
        assertEquals(8, text.getSpanStart(spans[0]));
        assertEquals(10, text.getSpanEnd(spans[0]));

        CharSequence missing = SpanUtil.colorSpan(0xFFF22E00, "喜提5元现金红包", "168元");
        assertEquals("喜提5元现金红包", missing.toString());
        // When the part is absent, the text comes back with the same content but not as Spanned.
        assertFalse(missing instanceof Spanned);
    }

    @Test
    public void wanSpanAddsASmallerWan() {
        Spanned text = (Spanned) SpanUtil.wanSpan("9.955");
        assertEquals("9.955万", text.toString());
        RelativeSizeSpan[] spans = text.getSpans(0, text.length(), RelativeSizeSpan.class);
        assertEquals(1, spans.length);
        // 9.955 has five characters, so the appended 万 is the span from 5 to 6.
        assertEquals(5, text.getSpanStart(spans[0]));
        assertEquals(6, text.getSpanEnd(spans[0]));
    }
}
