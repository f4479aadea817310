/*
 * Item decoration that places a gap above every item except the one at layout position 0, so gaps
 * fall only between items.
 */
package com.example.shendu.widget.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shendu.utils.CViewUtil;

public class NoBottomLinearDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    private int space;

    public NoBottomLinearDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // The dp value in space is turned into pixels once, with a null mContext marking it as not
        // yet converted.
        if (mContext == null) {
            mContext = view.getContext();
            space = CViewUtil.dp2px(mContext, space);
        }
        if (parent.getChildLayoutPosition(view) != 0) {
            outRect.top = space;
        }
    }
}
