package com.example.shendu.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.shendu.R;

public class SettingRow extends View {
    private Drawable arrowDrawable;

    private float baseLine = -1;
    private float rBaseLine = -1;
    private float topLine = -1;
    private boolean showArrow = true;
    private String title = "";
    private String content = "";
    private boolean showDivider = true;
    private Paint dividerPaint;
    private static final float DIVIDER_WIDTH = 1.5f;
    private int leftMargin;
    private int leftWidth;
    private int mWidth;
    private int mHeight;
    private Context mContext;
    private TextPaint lTextPaint;
    private boolean gravityLeft = true;
    private TextPaint rTextPaint;
    private Drawable leftDrawable;
    private int leftResource;
    private boolean leftWrap = false;
    private int imgWidth;
    private int imgHeight;
    private int dividerLeftMargin;

    public SettingRow(Context context) {
        super(context);
        init(context);
        initView();
    }

    public SettingRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // indices into R.styleable.SettingRow
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingRow);
        if (typedArray.hasValue(12)) {
            title = typedArray.getString(12);
        }
        if (typedArray.hasValue(15)) {
            lTextPaint.setTextSize(typedArray.getDimensionPixelSize(15, 0));
        }
        if (typedArray.hasValue(14)) {
            lTextPaint.setColor(typedArray.getColor(14, 0));
        }
        if (typedArray.hasValue(0)) {
            content = typedArray.getString(0);
        }
        if (typedArray.hasValue(3)) {
            rTextPaint.setTextSize(typedArray.getDimensionPixelSize(3, 0));
        }
        if (typedArray.hasValue(2)) {
            rTextPaint.setColor(typedArray.getColor(2, 0));
        }
        if (typedArray.hasValue(8)) {
            leftResource = typedArray.getResourceId(8, 0);
        }
        leftWrap = typedArray.getBoolean(9, false);

        lTextPaint.setFakeBoldText(typedArray.getBoolean(13, false));
        rTextPaint.setFakeBoldText(typedArray.getBoolean(1, false));
        dividerLeftMargin = typedArray.getDimensionPixelSize(4, leftMargin);
        gravityLeft = typedArray.getBoolean(5, true);
        showDivider = typedArray.getBoolean(11, true);
        showArrow = typedArray.getBoolean(10, true);
        imgWidth = typedArray.getDimensionPixelSize(7, getResources().getDimensionPixelSize(R.dimen.cl_setting_row_img));
        imgHeight = typedArray.getDimensionPixelSize(6, getResources().getDimensionPixelSize(R.dimen.cl_setting_row_img));
        typedArray.recycle();
        initView();
    }

    public SettingRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initView();
    }

    private void init(Context context) {
        mContext = context;
        Resources resources = getResources();
        leftMargin =  resources.getDimensionPixelOffset(R.dimen.normal_margin);
        leftWidth =  resources.getDimensionPixelOffset(R.dimen.cl_edit_min_width);
        int textSize = resources.getDimensionPixelSize(R.dimen.setting_row_text_size);
        int colorDefault = ContextCompat.getColor(mContext, R.color.setting_row_title_color);
        int colorContent = Color.parseColor("#CC000000");
        setBackground(resources.getDrawable(R.drawable.cl_selector_row_white));
        lTextPaint = new TextPaint();
        lTextPaint.setTextSize(textSize);
        lTextPaint.setColor(colorDefault);
        lTextPaint.setAntiAlias(true);

        rTextPaint = new TextPaint();
        rTextPaint.setTextSize(textSize);
        rTextPaint.setColor(colorContent);
        rTextPaint.setAntiAlias(true);

        dividerPaint = new Paint();
        dividerPaint.setColor(ContextCompat.getColor(mContext, R.color.divider_color));
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(DIVIDER_WIDTH);


    }

    private void initView() {
        Resources resources = getResources();
        int mHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.setting_row_height);
        Paint.FontMetricsInt fontMetricsInt = lTextPaint.getFontMetricsInt();
        baseLine = (mHeight - fontMetricsInt.bottom - fontMetricsInt.top) / 2.0f;
        topLine = baseLine + fontMetricsInt.top;
        setPadding(leftMargin + leftWidth + resources.getDimensionPixelOffset(R.dimen.cl_edit_min_width_margin), 0, mHeight, 0);

        fontMetricsInt = rTextPaint.getFontMetricsInt();
        rBaseLine = (mHeight - fontMetricsInt.bottom - fontMetricsInt.top) / 2.0f;

    }


    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public void setText(String text) {
        setContent(text);
    }

    public void setContent(String content) {
        this.content = content;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArrow(canvas);
        drawDivider(canvas);
        drawLeftDrawable(canvas);
        canvas.save();
        drawLeft(canvas);
        canvas.restore();
        drawRightText(canvas);
    }

    private void drawArrow(Canvas canvas) {
        if(mWidth == 0){
            mWidth = getWidth();
            mHeight = getHeight();
        }
        if (showArrow){
            if(arrowDrawable == null && mWidth > 0){
                arrowDrawable = getResources().getDrawable(R.mipmap.arrow_right_gray);
                int iconWidth = arrowDrawable.getMinimumWidth();
                int iconHeight = arrowDrawable.getMinimumHeight();
                arrowDrawable.setBounds(mWidth - leftMargin - iconWidth, mHeight/2 - iconHeight/2, mWidth - leftMargin, mHeight/2 + iconHeight/2);
            }
            if(arrowDrawable!=null){
                arrowDrawable.draw(canvas);
            }
        }
    }

    private void drawLeftDrawable(Canvas canvas) {
        if(mWidth == 0){
            mWidth = getWidth();
            mHeight = getHeight();
        }
        if (leftResource>0){
            if(leftDrawable == null && mWidth > 0){
                leftDrawable = getResources().getDrawable(leftResource);
                leftDrawable.setBounds(leftMargin, mHeight/2 - imgHeight/2, leftMargin + imgWidth, mHeight/2 + imgHeight/2);
            }
            if(leftDrawable!=null){
                leftDrawable.draw(canvas);
            }
        }
    }

    private void drawDivider(Canvas canvas) {
        if (showDivider){
            canvas.drawLine(dividerLeftMargin, getHeight() - DIVIDER_WIDTH, getWidth()-dividerLeftMargin, getHeight() - DIVIDER_WIDTH, dividerPaint);
        }
    }

    private void drawLeft(Canvas canvas) {
        if(!TextUtils.isEmpty(title)){
            if (leftWrap){
                leftWidth = (int) lTextPaint.measureText(title);
            }
            StaticLayout layout = new StaticLayout(title, lTextPaint, leftWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
            float translateX = leftMargin;
            if (leftDrawable != null){
                translateX = leftDrawable.getBounds().right;
            }
            translateX = translateX + canvas.getClipBounds().left;
            canvas.translate(translateX, topLine);
            layout.draw(canvas);
        }
    }


    private void drawRightText(Canvas canvas) {

        if(!TextUtils.isEmpty(content)){

            float startX = leftWidth  + canvas.getClipBounds().left;
            if (gravityLeft== false){
                startX = showArrow ? arrowDrawable.getBounds().left : mWidth;
                float textWidth = rTextPaint.measureText(content);
                startX = startX - leftMargin-  textWidth;
            }

            canvas.drawText(content, startX, rBaseLine, rTextPaint);
        }


    }
}
