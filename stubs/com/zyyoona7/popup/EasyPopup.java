// Stand-in for EasyPopup (com.zyyoona7.popup), which no registry here serves: a PopupWindow built from a
// layout and shown beside an anchor view.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {

    /** Called once by apply() with the inflated content, to set up its views. */
    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }

    // Vertical placement for showAtAnchorView.
    private static final int Y_CENTER = 0;
    private static final int Y_ABOVE = 1;
    private static final int Y_BELOW = 2;
    private static final int Y_ALIGN_TOP = 3;
    private static final int Y_ALIGN_BOTTOM = 4;
    // Horizontal placement for showAtAnchorView.
    private static final int X_CENTER = 0;
    private static final int X_LEFT = 1;
    private static final int X_RIGHT = 2;
    private static final int X_ALIGN_LEFT = 3;
    private static final int X_ALIGN_RIGHT = 4;

    private final Context context;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private OnViewListener onViewListener;
    private PopupWindow.OnDismissListener onDismissListener;
    private View contentView;
    private PopupWindow popupWindow;

    private EasyPopup(Context context) {
        this.context = context;
    }

    public static EasyPopup create(Context context) {
        return new EasyPopup(context);
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        this.onViewListener = listener;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    /** Inflates the content and makes the window: a tap outside or back closes it. */
    public EasyPopup apply() {
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(onDismissListener);
        if (onViewListener != null) {
            onViewListener.initViews(contentView, this);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    /**
     * Shows the window beside anchor: yGravity one of the Y_ constants, xGravity one of the X_ constants,
     * then moved by x and y pixels.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (popupWindow == null) apply();
        int widthSpec = width >= 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();

        // showAsDropDown places the window's top-left at the anchor's bottom-left, then offsets it.
        int xOff;
        switch (xGravity) {
            case X_LEFT:
                xOff = -popupWidth;
                break;
            case X_RIGHT:
                xOff = anchorWidth;
                break;
            case X_ALIGN_LEFT:
                xOff = 0;
                break;
            case X_ALIGN_RIGHT:
                xOff = anchorWidth - popupWidth;
                break;
            default:
                xOff = (anchorWidth - popupWidth) / 2;
                break;
        }
        int yOff;
        switch (yGravity) {
            case Y_ABOVE:
                yOff = -(anchorHeight + popupHeight);
                break;
            case Y_BELOW:
                yOff = 0;
                break;
            case Y_ALIGN_TOP:
                yOff = -anchorHeight;
                break;
            case Y_ALIGN_BOTTOM:
                yOff = -popupHeight;
                break;
            default:
                yOff = -(anchorHeight + popupHeight) / 2;
                break;
        }
        popupWindow.showAsDropDown(anchor, xOff + x, yOff + y);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
