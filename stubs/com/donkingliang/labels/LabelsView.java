// Stand-in for LabelsView (com.donkingliang.labels), which no registry here serves: a view group that lays
// out text labels left to right in wrapping lines and lets the user select them.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The select type comes from setSelectType or from the layout attribute app:selectType (NONE, SINGLE,
 * SINGLE_IRREVOCABLY, MULTI) where the app declares that attribute; the default is NONE (labels only show).
 * Every change of a label's selection, by a tap, setSelects or clearAllSelect, is reported to the
 * OnLabelSelectChangeListener (deselections first); a tap is first offered to the OnSelectChangeIntercept.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    public enum SelectType {
        /** Labels cannot be selected. */
        NONE,
        /** At most one label; tapping the selected one deselects it. */
        SINGLE,
        /** At most one label; once one is selected a tap cannot leave none selected. */
        SINGLE_IRREVOCABLY,
        /** Any number of labels; a tap toggles one. */
        MULTI
    }

    /** Gives the text a label shows for its data. */
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    /** Asked before a tap changes a label; returning true cancels the change. */
    public interface OnSelectChangeIntercept {
        boolean onIntercept(TextView label, Object data, boolean oldSelect, boolean newSelect, int position);
    }

    private final List<Object> labelDatas = new ArrayList<>();
    private SelectType selectType = SelectType.NONE;
    private OnLabelSelectChangeListener selectChangeListener;
    private OnSelectChangeIntercept selectChangeIntercept;
    private int labelBackgroundResId;
    private ColorStateList labelTextColor;
    private final int wordMargin;
    private final int lineMargin;
    private int lines;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wordMargin = dp(8);
        lineMargin = dp(8);
        labelTextColor = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{Color.parseColor("#1E6FFF"), Color.parseColor("#333333")});
        readSelectType(context, attrs);
    }

    /** Reads app:selectType by name, so the view works whether or not the app declares the attribute. */
    private void readSelectType(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        int attrId = context.getResources().getIdentifier("selectType", "attr", context.getPackageName());
        if (attrId == 0) return;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
        int type = a.getInt(0, 0);
        a.recycle();
        SelectType[] types = SelectType.values();
        if (type >= 0 && type < types.length) {
            selectType = types[type];
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    // ---- labels ----

    public void setLabels(List<String> labels) {
        setLabels(labels, (label, position, data) -> data);
    }

    /**
     * Replaces the labels; none is selected afterwards, except in SINGLE_IRREVOCABLY mode, where a selection
     * cannot be left empty and the first label is selected (and reported). All label views are in place before
     * the provider is asked for the texts, so a provider may already select labels.
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        labelDatas.clear();
        if (labels == null) return;
        for (T data : labels) {
            labelDatas.add(data);
            addView(newLabel(), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        for (int i = 0; i < labels.size(); i++) {
            TextView label = (TextView) getChildAt(i);
            label.setText(provider.getLabelText(label, i, labels.get(i)));
        }
        if (selectType == SelectType.SINGLE_IRREVOCABLY && getSelectLabels().isEmpty()) {
            change(0, true);
        }
    }

    private TextView newLabel() {
        TextView label = new TextView(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setPadding(dp(12), dp(6), dp(12), dp(6));
        label.setTextColor(labelTextColor);
        if (labelBackgroundResId != 0) {
            label.setBackgroundResource(labelBackgroundResId);
        } else {
            label.setBackground(defaultBackground());
        }
        label.setOnClickListener(this);
        return label;
    }

    /** Grey when not selected, light blue with a blue border when selected. */
    private Drawable defaultBackground() {
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(dp(4));
        normal.setColor(Color.parseColor("#F2F3F5"));
        GradientDrawable selected = new GradientDrawable();
        selected.setCornerRadius(dp(4));
        selected.setColor(Color.parseColor("#E6F0FF"));
        selected.setStroke(dp(1), Color.parseColor("#1E6FFF"));
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, selected);
        states.addState(new int[]{}, normal);
        return states;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getLabels() {
        return (List<T>) new ArrayList<>(labelDatas);
    }

    // ---- styling ----

    public void setSelectType(SelectType selectType) {
        this.selectType = selectType == null ? SelectType.NONE : selectType;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    public void setLabelBackgroundResource(int resId) {
        labelBackgroundResId = resId;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(resId);
        }
    }

    public void setLabelTextColor(int color) {
        labelTextColor = ColorStateList.valueOf(color);
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(labelTextColor);
        }
    }

    // ---- selection ----

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        selectChangeListener = listener;
    }

    public void setOnSelectChangeIntercept(OnSelectChangeIntercept intercept) {
        selectChangeIntercept = intercept;
    }

    @Override
    public void onClick(View v) {
        int position = indexOfChild(v);
        if (position < 0 || selectType == SelectType.NONE) return;
        boolean oldSelect = v.isSelected();
        if (oldSelect && selectType == SelectType.SINGLE_IRREVOCABLY) return;
        boolean newSelect = !oldSelect;
        if (selectChangeIntercept != null
                && selectChangeIntercept.onIntercept((TextView) v, labelDatas.get(position), oldSelect, newSelect, position)) {
            return;
        }
        if (newSelect && selectType != SelectType.MULTI) {
            for (int i = 0; i < getChildCount(); i++) {
                if (i != position) change(i, false);
            }
        }
        change(position, newSelect);
    }

    public void setSelects(int... positions) {
        List<Integer> list = new ArrayList<>();
        if (positions != null) {
            for (int p : positions) list.add(p);
        }
        setSelects(list);
    }

    /** Selects exactly these positions (only the first valid one for the single types; none for NONE). */
    public void setSelects(List<Integer> positions) {
        if (selectType == SelectType.NONE) return;
        Set<Integer> target = new LinkedHashSet<>();
        if (positions != null) {
            for (Integer p : positions) {
                if (p == null || p < 0 || p >= getChildCount()) continue;
                target.add(p);
                if (selectType != SelectType.MULTI) break;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (!target.contains(i)) change(i, false);
        }
        for (int p : target) {
            change(p, true);
        }
    }

    public void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            change(i, false);
        }
    }

    /** Sets one label's state and reports it, if it is a change. */
    private void change(int position, boolean select) {
        if (position >= getChildCount()) return;
        TextView label = (TextView) getChildAt(position);
        if (label.isSelected() == select) return;
        label.setSelected(select);
        if (selectChangeListener != null) {
            selectChangeListener.onLabelSelectChange(label, labelDatas.get(position), select, position);
        }
    }

    /** Positions of the selected labels, in ascending order (a new list the caller may change). */
    public List<Integer> getSelectLabels() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) list.add(i);
        }
        return list;
    }

    /** Data of the selected labels, in label order. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) list.add((T) labelDatas.get(i));
        }
        return list;
    }

    /** Number of lines the labels took at the last measure. */
    public int getLines() {
        return lines;
    }

    // ---- layout: labels flow left to right and wrap ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int contentHeight = 0;
        int widest = 0;
        int lineCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int childWidthSpec = maxWidth == Integer.MAX_VALUE
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.AT_MOST);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineCount == 0) {
                lineCount = 1;
            } else if (lineWidth + wordMargin + w > maxWidth) {
                contentHeight += lineHeight + lineMargin;
                lineCount++;
                lineWidth = 0;
                lineHeight = 0;
            } else {
                lineWidth += wordMargin;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            widest = Math.max(widest, lineWidth);
        }
        contentHeight += lineHeight;
        lines = lineCount;
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (!first && x + wordMargin + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            } else if (!first) {
                x += wordMargin;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
            first = false;
        }
    }
}
