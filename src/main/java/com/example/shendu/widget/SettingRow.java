/*
 * Draws a settings row entirely in onDraw, without child views. It shows an optional icon and a
 * wrapped title on the left, a one-line content string placed either after the title column or
 * right-aligned before an optional trailing arrow, and a bottom divider. The constructors set
 * paints and dimensions in init, optionally override them from XML attributes, and then call
 * initView, which derives the vertical text positions from the final paint sizes. Drawing caches
 * the view size and the drawable bounds on the first pass where the width is known. drawLeft can
 * rewrite leftWidth, which drawRightText then reads for its start position.
 */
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
    /**
     * Loaded on the first draw with a known width and positioned once; stays null while showArrow
     * is false.
     */
    private Drawable arrowDrawable;

    /**
     * Baselines and the title's top edge in view pixels; these stay -1 only until initView
     * computes them.
     */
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
    /**
     * Width of the title column: the wrap width for the title layout and the x where left-gravity
     * content starts. When leftWrap is set, it is replaced by the title's measured width on each
     * draw.
     */
    private int leftWidth;
    /**
     * Cached on the first draw where getWidth() is nonzero; 0 means the size is not yet known.
     */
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
    /**
     * Inset of the divider from both the left and right edges; stays 0, giving a full-width line,
     * unless the two-argument constructor sets it.
     */
    private int dividerLeftMargin;

    public SettingRow(Context context) {
        super(context);
        init(context);
        initView();
    }

    /**
     * Used for XML inflation. init runs first so the attribute reads below can fall back to its
     * defaults, such as the divider margin defaulting to leftMargin. initView runs last because
     * the baselines depend on the final text sizes.
     */
    public SettingRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // indices into R.styleable.SettingRow
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingRow);
        // Each hasValue check keeps the default from init when the attribute is absent, instead of
        // overwriting it with the 0 fallback.
        if (typedArray.hasValue(R.styleable.SettingRow_sr_title)) {
            title = typedArray.getString(R.styleable.SettingRow_sr_title);
        }
        if (typedArray.hasValue(R.styleable.SettingRow_sr_title_size)) {
            lTextPaint.setTextSize(typedArray.getDimensionPixelSize(R.styleable.SettingRow_sr_title_size, 0));
        }
        if (typedArray.hasValue(R.styleable.SettingRow_sr_title_color)) {
            lTextPaint.setColor(typedArray.getColor(R.styleable.SettingRow_sr_title_color, 0));
        }
        if (typedArray.hasValue(R.styleable.SettingRow_sr_content)) {
            content = typedArray.getString(R.styleable.SettingRow_sr_content);
        }
        if (typedArray.hasValue(R.styleable.SettingRow_sr_content_size)) {
            rTextPaint.setTextSize(typedArray.getDimensionPixelSize(R.styleable.SettingRow_sr_content_size, 0));
        }
        if (typedArray.hasValue(R.styleable.SettingRow_sr_content_color)) {
            rTextPaint.setColor(typedArray.getColor(R.styleable.SettingRow_sr_content_color, 0));
        }
        if (typedArray.hasValue(R.styleable.SettingRow_sr_left_drawable)) {
            // A resource id of 0, the fallback, leaves the row without a left icon, because
            // drawLeftDrawable only loads one when the id is positive.
            leftResource = typedArray.getResourceId(R.styleable.SettingRow_sr_left_drawable, 0);
        }
        leftWrap = typedArray.getBoolean(R.styleable.SettingRow_sr_left_wrap, false);

        lTextPaint.setFakeBoldText(typedArray.getBoolean(R.styleable.SettingRow_sr_title_bold, false));
        rTextPaint.setFakeBoldText(typedArray.getBoolean(R.styleable.SettingRow_sr_content_bold, false));
        dividerLeftMargin = typedArray.getDimensionPixelSize(R.styleable.SettingRow_sr_divider_left_margin, leftMargin);
        gravityLeft = typedArray.getBoolean(R.styleable.SettingRow_sr_gravity_left, true);
        showDivider = typedArray.getBoolean(R.styleable.SettingRow_sr_show_divider, true);
        showArrow = typedArray.getBoolean(R.styleable.SettingRow_sr_show_arrow, true);
        // Width and height both fall back to the same dimension, giving a square icon by default.
        imgWidth = typedArray.getDimensionPixelSize(R.styleable.SettingRow_sr_img_width, getResources().getDimensionPixelSize(R.dimen.cl_setting_row_img));
        imgHeight = typedArray.getDimensionPixelSize(R.styleable.SettingRow_sr_img_height, getResources().getDimensionPixelSize(R.dimen.cl_setting_row_img));
        typedArray.recycle();
        initView();
    }

    /**
     * Applies only the defaults from init; no XML attributes are read in this constructor.
     */
    public SettingRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initView();
    }

    /**
     * Sets the defaults every constructor shares: margins and title column width from dimensions,
     * one text size for both paints, the title color from resources, a fixed semi-transparent
     * black for the content, the row background selector and the divider paint.
     */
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

    /**
     * Centers each text vertically in the configured row height, not the measured height. With
     * rowHeight 100, font top -40 and bottom 10, baseLine is (100 - 10 + 40) / 2 = 65 and topLine
     * is 65 - 40 = 25, so the glyph box spans 25 to 75.
     */
    private void initView() {
        Resources resources = getResources();
        int rowHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.setting_row_height);
        Paint.FontMetricsInt fontMetricsInt = lTextPaint.getFontMetricsInt();
        baseLine = (rowHeight - fontMetricsInt.bottom - fontMetricsInt.top) / 2.0f;
        topLine = baseLine + fontMetricsInt.top;
        // Left padding covers margin, title column and gap, and right padding equals the row
        // height; the drawing code below positions everything itself and does not read these
        // paddings.
        setPadding(leftMargin + leftWidth + resources.getDimensionPixelOffset(R.dimen.cl_edit_min_width_margin), 0, rowHeight, 0);

        fontMetricsInt = rTextPaint.getFontMetricsInt();
        // Computed separately because the content paint can have a different size from the title
        // paint.
        rBaseLine = (rowHeight - fontMetricsInt.bottom - fontMetricsInt.top) / 2.0f;

    }


    /**
     * Only redraws; the baselines and title column width set at construction are not recomputed.
     */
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

    /**
     * The left icon is drawn before the title because drawLeft reads its bounds to place the
     * title. The save/restore pair undoes the translate in drawLeft, so the content text is drawn
     * in untranslated coordinates.
     */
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

    /**
     * The view size is cached here because drawArrow is the first draw step that needs it.
     */
    private void drawArrow(Canvas canvas) {
        if(mWidth == 0){
            mWidth = getWidth();
            mHeight = getHeight();
        }
        if (showArrow){
            // Skipped while the width is still 0, so bounds are never taken from an unlaid-out
            // size. Example: width 1080, height 120, leftMargin 40 and a 24x24 icon give bounds
            // 1016,48 to 1040,72.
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
        // Only the two-argument constructor sets leftResource. The icon sits leftMargin from the
        // left edge, vertically centered, at imgWidth by imgHeight.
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
            // The line is drawn DIVIDER_WIDTH above the bottom edge so the stroke stays inside the
            // view, and it is inset by dividerLeftMargin on both sides.
            canvas.drawLine(dividerLeftMargin, getHeight() - DIVIDER_WIDTH, getWidth()-dividerLeftMargin, getHeight() - DIVIDER_WIDTH, dividerPaint);
        }
    }

    private void drawLeft(Canvas canvas) {
        if(!TextUtils.isEmpty(title)){
            // With leftWrap, the layout width becomes the title's single-line width, so the title
            // does not wrap; this also changes leftWidth for drawRightText in the same pass.
            if (leftWrap){
                leftWidth = (int) lTextPaint.measureText(title);
            }
            // Without leftWrap, a title wider than leftWidth wraps onto further lines below
            // topLine.
            StaticLayout layout = new StaticLayout(title, lTextPaint, leftWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
            float translateX = leftMargin;
            // With an icon, the title starts exactly at the icon's right edge, with no gap.
            if (leftDrawable != null){
                translateX = leftDrawable.getBounds().right;
            }
            translateX = translateX + canvas.getClipBounds().left;
            // Moves the origin to the title's top-left corner; StaticLayout draws from its own
            // origin, so topLine sets the top of the first line.
            canvas.translate(translateX, topLine);
            layout.draw(canvas);
        }
    }


    private void drawRightText(Canvas canvas) {

        if(!TextUtils.isEmpty(content)){

            // By default the content starts at leftWidth, for example right after a title measured
            // under leftWrap.
            float startX = leftWidth  + canvas.getClipBounds().left;
            if (gravityLeft== false){
                // Right alignment: the text ends leftMargin before the arrow's left edge, or
                // before the cached width when there is no arrow. Example: arrow left 1016,
                // leftMargin 40 and text width 200 give startX 776, so the text ends at 976.
                startX = showArrow ? arrowDrawable.getBounds().left : mWidth;
                float textWidth = rTextPaint.measureText(content);
                startX = startX - leftMargin-  textWidth;
            }

            canvas.drawText(content, startX, rBaseLine, rTextPaint);
        }


    }
}
