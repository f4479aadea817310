// Stand-in for BottomBarLayout (com.chaychan.library), which no registry here serves: a tab bar whose
// BottomBarItem children are the tabs, in order.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The first tab starts selected. A tap on another tab selects it and reports it to the listener;
 * setCurrentItem only moves the selection and reports nothing.
 */
public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    private final List<BottomBarItem> items = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!(child instanceof BottomBarItem)) return;
        BottomBarItem item = (BottomBarItem) child;
        items.add(item);
        item.setSelected(items.size() - 1 == currentItem);
        item.setOnClickListener(v -> {
            int position = items.indexOf(item);
            if (position < 0 || position == currentItem) return;
            int previous = currentItem;
            setCurrentItem(position);
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(item, previous, position);
            }
        });
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        items.remove(child);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setCurrentItem(int position) {
        if (position < 0 || position >= items.size()) return;
        currentItem = position;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
