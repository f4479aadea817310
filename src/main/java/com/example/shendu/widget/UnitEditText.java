/*
 * An EditText that paints a unit label and a thin vertical divider at its right edge, and limits
 * numeric input according to that unit. init styles the field, sets the paddings and appends
 * UnitFilter. onMeasure, on its first pass, and a posted runnable widen the right padding so typed
 * text stops before the divider. onDraw then paints the label and divider over the text.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.example.shendu.R;
import com.example.shendu.utils.CViewUtil;

import java.util.Arrays;

public class UnitEditText extends AppCompatEditText {

    private Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String unit;
    private int mWidth, mHeight;
    private float textStart, lineX;
    /**
     * rightPadding (6dp) is the gap after the unit, the gap between the unit and the divider, and
     * the divider's top and bottom inset; textRightPadding (10dp) separates the typed text from
     * the divider.
     */
    private int rightPadding, textLeftPadding, textRightPadding;

    public UnitEditText(Context context) {
        super(context);
    }

    public UnitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // unit stays null when the attribute is absent, which turns off the label, the divider and
        // the unit limits.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UnitEditText);
        unit = ta.getString(R.styleable.UnitEditText_unit);
        ta.recycle();
        init(context);
    }

    private void init(Context context) {
        setSingleLine();
        setBackgroundResource(R.drawable.text_biankuang_style);
        setTextSize(12);
        setGravity(Gravity.CENTER_VERTICAL);
        unitPaint.setColor(ContextCompat.getColor(context, R.color.unit_color));
        unitPaint.setTextSize(CViewUtil.sp2px(context, 12));
        rightPadding = CViewUtil.dp2px(context, 6);
        textRightPadding = CViewUtil.dp2px(context, 10);
        // Without an explicit left padding, the text gets the same 10dp inset it has on the
        // divider side.
        if (getPaddingLeft() == 0) {
            textLeftPadding = textRightPadding;
        } else {
            textLeftPadding = getPaddingLeft();
        }

        linePaint.setColor(Color.parseColor("#FFCCCCCC"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(CViewUtil.dp2px(context, 1));

        // Appending keeps any filters already set, such as a maxLength from XML, and places
        // UnitFilter after them.
        InputFilter[] filters = getFilters();
        filters = Arrays.copyOf(filters, filters.length + 1);
        filters[filters.length - 1] = new UnitFilter(unit);
        setFilters(filters);

        post(() -> {
            if (unit != null) {
                float unitLength = unitPaint.measureText(unit);
                //单位文字的起始x坐标
                textStart = mWidth + getScrollX() - unitLength - rightPadding;
                //分割线的x坐标
                lineX = textStart - rightPadding;
                // Right padding = unit width + 2 × rightPadding + textRightPadding − scroll. For
                // example, a 24px unit, 12px and 20px paddings and no scroll put lineX at width −
                // 48 and give a right padding of 68px.
                setPadding(textLeftPadding, 0, (int) (mWidth - lineX + textRightPadding), 0);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (unit != null) {
            // Adding getScrollX cancels the canvas shift applied when the text scrolls sideways,
            // so the label and divider stay pinned to the right edge.
            float unitLength = unitPaint.measureText(unit);
            //单位文字的起始x坐标
            float textStart = mWidth + getScrollX() - unitLength - rightPadding;
            //分割线的x坐标
            float lineX = textStart - rightPadding;
            canvas.drawText(unit, textStart, getBaseline(), unitPaint);
            canvas.drawLine(lineX, rightPadding, lineX, mHeight - rightPadding, linePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Padding is set only while mWidth is still 0; later passes just refresh the stored size.
        if (mWidth == 0) {
            mWidth = getMeasuredWidth();
            if (unit != null) {
                float unitLength = unitPaint.measureText(unit);
                float textStart = mWidth + getScrollX() - unitLength - rightPadding;
                float lineX = textStart - rightPadding;
                setPadding(textLeftPadding, 0, (int) (mWidth - lineX + textRightPadding), 0);
            } else {
                setPadding(textLeftPadding, 0, 0, 0);
            }
        }
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    public String getTextStr() {
        return getText().toString();
    }

    public static class UnitFilter implements InputFilter {

        private String unit;

        public UnitFilter(String unit) {
            this.unit = unit;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The text the edit keeps is checked, on the side of the point where the insertion
            // lands; a selected part being replaced does not count. How long the insertion is is
            // not considered.
            String text = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
            // 万 allows 6 integer and 6 decimal digits, and % and 元 allow 5 and 2; any other unit,
            // or a null unit, passes input through unchanged.
            if ("万".equals(unit)) {
                return getFilStr(text, source, dstart, 6, 6);
            } else if ("%".equals(unit) || "元".equals(unit)) {
                return getFilStr(text, source, dstart, 5, 2);
            }
            return source;
        }

        private CharSequence getFilStr(String text, CharSequence source, int at, int integerLength, int decimalLength) {
            int point = text.contains(".") ? text.indexOf(".") : text.length();
            if (at > point) {
                // decimal counts the point plus the digits after it. For "12.3" it is 2, so with a
                // limit of 2 one more decimal digit is accepted and a third is refused.
                int decimal = text.length() - text.indexOf(".");
                if (decimal > decimalLength) {
                    return "";
                }
            } else if (point > integerLength - 1 && !".".equals(source.toString())) {
                return "";
            }
            return source;
        }
    }

}
