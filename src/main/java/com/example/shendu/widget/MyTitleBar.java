/*
 * Builds a title bar from a layout with a back button, a title, an optional right-hand text and an
 * optional menu icon. When it is inflated from XML, the constructor reads its attributes once, in
 * a fixed order: dark theme first, then title, back text, back visibility, title colour,
 * background colour and right text. Clicks on the back view finish the hosting activity, and
 * clicks on the menu icon open the popup menu built by setMenu.
 */
package com.example.shendu.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.example.shendu.R;

public class MyTitleBar extends FrameLayout implements View.OnClickListener{
    private View titleBg;
    private TextView myTitleTv;
    private TextView backView;
    private ImageView menuView;
    private PopupMenu popupMenu;
    private Context mContext;
    private TextView rightTv;

    @Override
    public void onClick(View v) {
        // Finishing casts the context to Activity, so the bar must be inflated with an activity
        // context for the back click to work.
        if(v.getId() == R.id.iv_mytitle_back){
            ((Activity)mContext).finish();
        }else if(v.getId() == R.id.title_bar_menu){
            // popupMenu exists only after setMenu, which is also what registers this listener on
            // the menu icon, so this branch cannot run before it.
            popupMenu.show();
        }
    }
    private static final int STYLE_LIGHT = 0;
    private static final int STYLE_DARK = 1;
    public MyTitleBar(Context context) {
        // Only the attribute constructor inflates the layout; an instance made with this one has
        // no child views, and its view fields stay null.
        super(context);
    }

    public MyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext= context;
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.MyTitleBar);
        //找到titlebar的各个元素
        View view = LayoutInflater.from(mContext).inflate(R.layout.commonlibrary_view_mytitlebar, this);
        titleBg = view.findViewById(R.id.mytitle_bg);
        backView = view.findViewById(R.id.iv_mytitle_back);
        myTitleTv = view.findViewById(R.id.mytitle_tv);
        menuView = view.findViewById(R.id.title_bar_menu);
        rightTv = view.findViewById(R.id.title_bar_right_tv);
        backView.setOnClickListener(this);
        myTitleTv.setOnClickListener(this);

        // A themeStyle of 1 switches to the dark background, arrow icon and text colours; any
        // other value keeps the layout's own look.
        if (typedArray.hasValue(R.styleable.MyTitleBar_themeStyle)) {
            int themeStyle =
                    typedArray.getInteger(R.styleable.MyTitleBar_themeStyle, STYLE_LIGHT);
            if (themeStyle == STYLE_DARK) {
                titleBg.setBackgroundColor(getColorRes(R.color.cl_title_bg_color_dark));
                setBackViewImg(R.mipmap.cl_arrow_left_dark);
                backView.setTextColor(getColorRes(R.color.cl_title_bar_text_color_dark));
                myTitleTv.setTextColor(getColorRes(R.color.cl_title_bar_text_color_dark));

            }
        }
        if (typedArray.hasValue(R.styleable.MyTitleBar_title)) {
            String title = typedArray.getString(R.styleable.MyTitleBar_title);
            if (title != null) myTitleTv.setText(title);
        }
        if (typedArray.hasValue(R.styleable.MyTitleBar_back_text)) {
            String backTitle = typedArray.getString(R.styleable.MyTitleBar_back_text);
            if (backTitle != null) backView.setText(backTitle);
        }
        if (typedArray.hasValue(R.styleable.MyTitleBar_show_back)) {
            // Without the attribute, the back view keeps whatever visibility the layout gives it.
            if (typedArray.getBoolean(R.styleable.MyTitleBar_show_back, true)) {
                backView.setVisibility(View.VISIBLE);
            } else {
                backView.setVisibility(View.GONE);
            }
        }

        // Read after the dark theme, so an explicit title_text_color wins over the dark text
        // colour.
        if (typedArray.hasValue(R.styleable.MyTitleBar_title_text_color)) {
            int color = typedArray.getColor(R.styleable.MyTitleBar_title_text_color, ContextCompat.getColor(mContext, R.color.cl_title_bar_text_color));
            myTitleTv.setTextColor(color);
        }
        // Also read after the dark theme, so an explicit bg_color wins over the dark background.
        if (typedArray.hasValue(R.styleable.MyTitleBar_bg_color)) {
            int typeArrayColor =
                    typedArray.getColor(R.styleable.MyTitleBar_bg_color, ContextCompat.getColor(mContext, R.color.cl_title_bg_color));
            //设置整体的titlebar的背景颜色
            titleBg.setBackgroundColor(typeArrayColor);
        }

        if (typedArray.hasValue(R.styleable.MyTitleBar_right_text)) {
            rightTv.setVisibility(VISIBLE);
            rightTv.setText(typedArray.getString(R.styleable.MyTitleBar_right_text));
        }

        // Recycling returns the attribute array to the system pool, so it must come after the last
        // read.
        typedArray.recycle();
    }

    //右侧imageview
    public ImageView getRightIv() {
        return menuView;
    }


    /**
     * 设置title
     *
     * @param title
     */
    public void setTitle(String title) {
        myTitleTv.setText(title);
    }

    public String getTitle() {
        return myTitleTv.getText().toString();
    }

    public View getBackView() {
        return backView;
    }

    /**
     * Each call builds a new PopupMenu anchored on the icon, inflates the given menu resource into
     * it and replaces any earlier one.
     */
    public  void setMenu(int menu, PopupMenu.OnMenuItemClickListener listener) {
        menuView.setVisibility(View.VISIBLE);
        menuView.setOnClickListener(this);
        popupMenu = new PopupMenu(mContext, menuView);
        popupMenu.inflate(menu);
        popupMenu.setOnMenuItemClickListener(listener);
    }

    public int getBgColor() {
        // Casts the background drawable to ColorDrawable, so it holds only while the background
        // was set as a plain colour, e.g. by the theme or bg_color.
        return ((ColorDrawable)titleBg.getBackground()).getColor();
    } //返回背景色的
    private int getColorRes(int colorResId) {
        return ContextCompat.getColor(mContext, colorResId);
    }

    /**
     * 设置返回键的文字
     *
     * @param text
     */
    public void setBackText(String text) {
        backView.setText(text);
    }

    /**
     * 开启或关闭返回键
     *
     * @param show
     */
    public void toggleBack(boolean show) {
        if (show) {
            backView.setVisibility(VISIBLE);
        } else {
            backView.setVisibility(GONE);
        }
    }
    /**
     * 设置返回键图片
     *
     * @param resId
     */
    public void setBackViewImg(int resId) {
        // Bounds are set to the drawable's own minimum size because setCompoundDrawables, unlike
        // its intrinsic-bounds variant, draws nothing without bounds; a null drawable leaves the
        // current icon in place.
        Drawable drawable = ContextCompat.getDrawable(mContext, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            backView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public void setRightText(String text) {
        // Setting the text also makes the right-hand view visible, matching what the right_text
        // attribute does.
        rightTv.setVisibility(VISIBLE);
        rightTv.setText(text);
    }
    public void setRightListener(OnClickListener clickListener) {
        rightTv.setOnClickListener(clickListener);
    }
    public TextView getRightTv() {
        return rightTv;
    }

}
