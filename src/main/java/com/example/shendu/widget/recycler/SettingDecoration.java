/*
 * Item decoration that leaves space below each item and, unless noTop is true, a fixed 10 dp above
 * the item at layout position 0.
 */
package com.example.shendu.widget.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shendu.utils.CViewUtil;

public class SettingDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    private int space;
    private boolean noTop;

    public SettingDecoration(int space) {
        this.space = space;
    }

    public SettingDecoration(int space, boolean noTop) {
        this.space = space;
        this.noTop = noTop;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // The first call converts space from dp to pixels; mContext stays set afterwards, so the
        // conversion is not repeated.
        if (mContext == null) {
            mContext = view.getContext();
            space = CViewUtil.dp2px(mContext, space);
        }
        if (parent.getChildLayoutPosition(view) == 0 && !noTop) {
            // This gap does not depend on space.
            outRect.top = CViewUtil.dp2px(mContext, 10);
        }
        outRect.bottom = space;
    }
}
