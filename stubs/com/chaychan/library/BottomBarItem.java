// Stand-in for BottomBarLayout's BottomBarItem (com.chaychan.library), which no registry here serves:
// one tab of the bottom bar.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * A vertical box for the tab's icon and text, given as child views in the layout. The selected tab has the
 * selected state, which its children share, so state-list drawables and colours in them show it.
 */
public class BottomBarItem extends LinearLayout {
    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
