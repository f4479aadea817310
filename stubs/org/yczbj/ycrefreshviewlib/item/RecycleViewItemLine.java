// Stand-in for YCRefreshViewLib's RecycleViewItemLine (org.yczbj.ycrefreshviewlib.item), which no registry here serves: an item decoration
// that draws a line of the given thickness (px) and colour after every row. orientation is the line's direction:
// LinearLayoutManager.HORIZONTAL (0) draws horizontal lines below the rows of a vertical list, VERTICAL (1)
// vertical lines to the right of the items of a horizontal list.
package org.yczbj.ycrefreshviewlib.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewItemLine extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int lineSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewItemLine(Context context, int orientation, int lineSize, int color) {
        this.orientation = orientation;
        this.lineSize = lineSize;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) outRect.set(0, 0, 0, lineSize);
        else outRect.set(0, 0, lineSize, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + lineSize, paint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + lineSize, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
