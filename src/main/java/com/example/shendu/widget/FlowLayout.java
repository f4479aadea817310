/*
 * Lays out children left to right and wraps them by width, but onMeasure keeps only the first
 * line. Each child that would start a later line is removed from the layout, and the
 * ChangeLineListener is called once per removed child. onLayout then groups the remaining children
 * into rows by width and places them row by row. Measure and layout each compute the rows on their
 * own, and their wrap tests differ.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 流式布局
 */
public class FlowLayout extends ViewGroup {
    private List<View> line2Views = new ArrayList<>();

    /**
     * Called once for each child that onMeasure removes.
     */
    public interface ChangeLineListener{
        void onChangeLine();
    }

    public ChangeLineListener getChangeLineListener() {
        return changeLineListener;
    }

    public void setChangeLineListener(ChangeLineListener changeLineListener) {
        this.changeLineListener = changeLineListener;
    }

    private ChangeLineListener changeLineListener;
    public FlowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlowLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FlowLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);//父容器给的width
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);//父容器给的Height
        int modeH = MeasureSpec.getMode(heightMeasureSpec);

        line2Views.clear();
        int lineWidth = 0;      //当前行的宽度
        int lineHeight = 0;     //每行最高的view
        int viewCount = getChildCount(); //获取子控件的个数
        int topSum = 0;         //各行行高的累加值
        int line = 1;           //表示当前的行数
        int fWidth = 0;         //所有行中最大的行宽
        for (int i = 0; i < viewCount; i++) {  //遍历每一个子控件
            View childView = getChildAt(i);
            // measureChild does not subtract margins, so margins are added by hand below.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
            // A GONE child takes no room on its line.
            boolean gone = childView.getVisibility() == GONE;
            int viewWidth = gone ? 0 : childView.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            int viewHeight = gone ? 0 : childView.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
            // An empty line never wraps, so a child wider than the line still starts the first one.
            if (lineWidth > 0 && lineWidth + viewWidth > width - getPaddingLeft() - getPaddingRight()) {   //超过换行    父view的宽度 - 左右内边距
                line++; //换行 总行数  +1
                fWidth = Math.max(fWidth, lineWidth);    //找到 上一行的宽度 和他前面几行的一个最大的值
                topSum += lineHeight;
                lineHeight = viewHeight;    //新行的行高为当前控件的高度
                lineWidth = viewWidth;
            }else {
                lineHeight = Math.max(lineHeight, viewHeight);          //取这一行最高的高度
                lineWidth += viewWidth;
            }
            // The last child closes the final line. With no children the loop never runs, so a
            // wrap-content size is just the padding.
            if(i == viewCount - 1){   //最后一个数据
                fWidth = Math.max(lineWidth, fWidth);
                topSum += lineHeight;
            }

            if(line >1){
                line2Views.add(childView);
            }
        }

        // Under EXACTLY the given size is used. Otherwise the size is the widest line, or the
        // summed line heights, plus padding, which still counts lines whose children are removed
        // below.
        int realWidth = (modeW == MeasureSpec.EXACTLY) ? width : fWidth + getPaddingRight()+ getPaddingLeft();
        int realHeigth = (modeH == MeasureSpec.EXACTLY) ? height : topSum + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(realWidth, realHeigth);
        //只保留第一行,移除换行后的子控件
        if(line2Views.size()>0){
            for (View view:
                    line2Views) {
                // Removing children during measure changes the child list. requestLayout asks for
                // another pass over the children that remain.
                removeView(view);
                requestLayout();
                if(changeLineListener!=null){
                    changeLineListener.onChangeLine();
                }
            }
        }
    }

    /**
     * Rows of views and their heights, rebuilt from scratch in each onLayout.
     */
    private List<List<View>> mAllViews = new ArrayList<>();
    private List<Integer> mLineHeight = new ArrayList<>();

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mAllViews.clear();
        mLineHeight.clear();
        int width = getWidth();   //ViewGoup 宽度

        int lineHeight = 0;
        int lineWidth = 0;
        //存储 每一行的数据
        List<View> lineViews = new ArrayList<>();
        int count = getChildCount();
        //遍历子控件
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
            int viewWidth = childView.getMeasuredWidth();
            int viewHeight = childView.getMeasuredHeight();
            // Unlike onMeasure there is no empty-line guard. A child wider than the inner width
            // therefore first pushes an empty row of height 0.
            if (viewWidth + lineWidth + layoutParams.leftMargin + layoutParams.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                mLineHeight.add(lineHeight); //存储每行的高度
                mAllViews.add(lineViews);   //存入view 的行集合

                //换行后 重置行宽和行高
                lineHeight = layoutParams.topMargin + viewHeight + layoutParams.bottomMargin; //重新计算lineHeight;
                lineViews = new ArrayList<>(); //重置集合
                lineWidth = 0;//重置行宽
            }
             // Width and height include margins, and the row height is the tallest child in the
             // row.
             lineWidth += viewWidth + layoutParams.leftMargin + layoutParams.rightMargin;
             //取出来 更高的元素
             lineHeight = Math.max(lineHeight, viewHeight + layoutParams.topMargin + layoutParams.bottomMargin);
             lineViews.add(childView);
        }
        //把最后一行存进去
        mLineHeight.add(lineHeight);
        // The final row is always appended. With no visible children that gives one empty row.
        mAllViews.add(lineViews);

        //起始坐标
        int left = getPaddingLeft();
        int top = getPaddingTop();

        //存储了所有的行,并知道了每一行的行高
        int lineNums = mAllViews.size();  //拿到总行数

        for (int j = 0; j < lineNums; j++) {  //循环遍历每一行
            List<View> row = mAllViews.get(j);
            lineHeight = mLineHeight.get(j);

            for (int k = 0; k < row.size(); k++) {  //循环遍历单行使用到的View的集合
                View childView = row.get(k);
                // GONE children are not placed; they took no width when rows were grouped above.
                if (childView.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
                // Example: with 8 left padding and a 30-wide child with 4 margins on each side,
                // the child spans 12 to 42 and the next child starts from left 46.
                int childLeft = left + layoutParams.leftMargin;
                int childTop = top + layoutParams.topMargin;
                int childRight = childLeft + childView.getMeasuredWidth();
                int childBottom = childTop + childView.getMeasuredHeight();
                childView.layout(childLeft,childTop,childRight,childBottom);
                left += childView.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            }
            left = getPaddingLeft();
            // The next row starts at the left padding, below this row's height including margins.
            top += lineHeight;
        }
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // The casts in onMeasure and onLayout need MarginLayoutParams. Children added from code
        // without them get them from the overrides below.
        return new MarginLayoutParams(getContext(),attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * ViewGroup passes LayoutParams that fail this check through generateLayoutParams(p), so every
     * child ends up with margins.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
