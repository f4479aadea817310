/*
 * A filter header made of a label, up and down sort arrows and an underline, inflated from
 * view_filter. The orientation field holds the sort state: -1 is the normal state, 1 is ascending
 * and 0 is descending. toggleIv only moves that state. accent repaints the text and arrows to
 * match it, while resetIv, hideArrow and disable return the parts to plain looks.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.shendu.R;

public class FilterView extends ConstraintLayout {

    @BindView(R.id.textView9)
    TextView tvFilter;
    @BindView(R.id.imageView4)
    ImageView ivSortUp;
    @BindView(R.id.imageView5)
    ImageView ivSortDown;
    @BindView(R.id.view)
    View underline;

    //-1:正常状态;1:升序;0:降序
    private int orientation = -1;

    /**
     * This constructor neither inflates the layout nor binds the fields; only the attribute
     * constructor does.
     */
    public FilterView(Context context) {
        super(context);

    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_filter, this);
        ButterKnife.bind(this);
        // filter_text comes from the XML attributes, and the TypedArray is recycled once it has
        // been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterView);
        String txt = typedArray.getString(R.styleable.FilterView_filter_text);
        tvFilter.setText(txt);
        typedArray.recycle();
    }

    public void hideLine () {
        underline.setVisibility(INVISIBLE);
    }

    public void showLine () {
        underline.setVisibility(VISIBLE);
    }

    public void hideArrow () {
        ivSortUp.setVisibility(INVISIBLE);
        ivSortDown.setVisibility(INVISIBLE);
    }

    public void resetIv () {
        ivSortUp.setImageResource(R.mipmap.filter_top_normal);
        ivSortDown.setImageResource(R.mipmap.filter_bottom_normal);
    }

    public void accent() {
        tvFilter.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // State 1 lights the down arrow and state 0 lights the up arrow. At -1 the arrows keep
        // whatever images they already had.
        if (orientation == 1) {
            ivSortUp.setImageResource(R.mipmap.filter_top_normal);
            ivSortDown.setImageResource(R.mipmap.filter_bottom_accent);
        }else if (orientation == 0) {
            ivSortUp.setImageResource(R.mipmap.filter_top_accent);
            ivSortDown.setImageResource(R.mipmap.filter_bottom_normal);
        }
        showLine();
    }

    public void disable() {
        // Half-transparent black text, and the underline is hidden.
        tvFilter.setTextColor(Color.parseColor("#80000000"));
        hideLine();
    }

    /**
     * Cycles -1 → 1 → 0 → 1 → 0 and never returns to -1. Nothing is redrawn here, so call accent
     * afterwards.
     */
    public void toggleIv () {
        //-1:正常状态;1:升序;0:降序
        if (orientation == -1){
            orientation = 1;
        }else if (orientation == 1) {
            orientation = 0;
        }else if (orientation == 0) {
            orientation = 1;
        }
    }

    public int getOrientation() {
        return orientation;
    }
}
