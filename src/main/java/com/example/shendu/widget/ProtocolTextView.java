/*
 * A check box whose text marks every span enclosed in 《 and 》 as a coloured, clickable link, with
 * a fixed text colour and size.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * @decs: 协议点击类
 */
public class ProtocolTextView extends AppCompatCheckBox {
    public ProtocolTextView(Context context) {
        super(context);
    }

    public ProtocolTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Styling and spans are applied only in the XML constructor, after super has read the text
        // attribute that initProtocol works on.
        setTextColor(Color.parseColor("#CC000000"));
        setTextSize(13);
        initProtocol();
    }

    // 将文字中每一段《》标记为可点击并着色
    private void initProtocol() {
        String temp = getText().toString();
        SpannableString spannableString = new SpannableString(temp);
        int position = 0;
        // Each pass searches only the remaining tail of the text, and position holds where that
        // tail starts in the full string. Example: for "a《x》b《y》", the first pass marks 1–4 and
        // keeps "b《y》" with position 4; the second pass marks 5–8, then stops because the mark
        // ends the text.
        while (temp.contains("《")) {
            int start = temp.indexOf("《");
            int end = temp.indexOf("》") + 1;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#FFF22E00"));
                }

                @Override
                public void onClick(View widget) {
                }
            }, start + position, end + position, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (end == temp.length()) {
                break;
            }
            temp = temp.substring(end);
            position += end;
        }
        setText(spannableString);
        // LinkMovementMethod is what delivers taps to the clickable spans.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
