package com.example.shendu.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

/**
 * Watches the window for the soft keyboard and tells how far a view must move up to stay above it.
 */
public class SoftInputUtil {

    private boolean softInputShown;
    private int softInputHeight;
    /**
     * Screen bottom of the watched view, taken when the keyboard opens, before anything moves.
     */
    private int viewBottom;

    public interface ISoftInputChanged {
        /**
         * @param show       whether the keyboard is shown
         * @param margin     how many pixels the view's bottom is covered by the keyboard (0 if none)
         * @param softInputH the keyboard's height in pixels
         */
        void onChanged(boolean show, int margin, int softInputH);
    }

    public void attachSoftInput(final EditText anyView, final View rootView, final ISoftInputChanged listener) {
        if (anyView == null || rootView == null || listener == null) {
            return;
        }
        final View root = rootView.getRootView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getHeight();
                int covered = height - visible.bottom;
                // A cover of more than a quarter of the window is the keyboard, not a system bar.
                boolean show = covered > height / 4;
                if (show == softInputShown && (!show || covered == softInputHeight)) {
                    return;
                }
                if (show && !softInputShown) {
                    int[] location = new int[2];
                    anyView.getLocationOnScreen(location);
                    viewBottom = location[1] + anyView.getHeight();
                }
                softInputShown = show;
                softInputHeight = show ? covered : 0;
                int margin = show ? Math.max(0, viewBottom - visible.bottom) : 0;
                listener.onChanged(show, margin, softInputHeight);
            }
        });
    }
}
