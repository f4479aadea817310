/*
 * Checks that ProtocolTextView, inflated under Robolectric with its text taken from a string
 * resource, turns each 《…》 title into a clickable span.
 */
package com.example.shendu.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.example.shendu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtocolTextViewTest {

    @Test
    public void textFromResourcesGetsOneClickableSpanPerTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity gets the app theme before the view is created from it, so the view resolves
        // its attributes against AppTheme.
        activity.setTheme(R.style.AppTheme);
        ProtocolTextView view = new ProtocolTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "@string/register_agreement").build());

        Spanned text = (Spanned) view.getText();
        assertEquals("我已阅读并同意《注册协议》和《隐私政策》", text.toString());
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Two titles give exactly two spans; the first covers the first title and the second the
        // second, each including its 《 》 brackets.
        assertEquals(2, spans.length);
        assertEquals("《注册协议》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
    }
}
