/*
 * Stateless static helpers, each taking a Context or a View and reading display metrics, system
 * services or touch coordinates; none keeps state between calls. isShouldHideInput takes the
 * focused view and a raw touch event, so it fits a touch-dispatch path.
 */
package com.example.shendu.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * View helpers: unit conversions, screen sizes, clipboard and the soft keyboard.
 */
public class CViewUtil {

    public static int dp2px(Context context, int dp) {
        // applyDimension returns a float and the cast truncates it: at density 1.5, 3 dp is 4.5,
        // which becomes 4 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context context, int sp) {
        // Scaled by the user's font size as well as by density, so the result can differ from
        // dp2px for the same number.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度（像素），系统没有给出时为 0
     */
    public static int getStatusBarHeight(Context context) {
        // Looks the dimension up by name in the framework package; getIdentifier gives 0 when it
        // is absent, and the next line maps that to 0 px.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 复制文字到剪贴板并提示
     */
    public static void copyStr(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return;
        }
        // Replaces whatever was on the clipboard; "text" is the clip's label, not its content.
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.showToast("复制成功");
    }

    /**
     * 到期日与剩余天数：2021-12-31(剩30天)
     */
    public static String expireDate(String expiryDate, int discountDays) {
        // A null date becomes empty text, so the result reads "(剩30天)"; negative days print as
        // they are, e.g. "(剩-2天)".
        return (expiryDate == null ? "" : expiryDate) + "(剩" + discountDays + "天)";
    }

    /**
     * A touch-down outside the focused EditText hides the soft keyboard. Returns whether it was
     * hidden for this event.
     */
    public static boolean isShouldHideInput(View focus, MotionEvent event) {
        if (!(focus instanceof EditText) || event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Compares the raw screen coordinates of the touch with the view's on-screen position, so
        // window and scroll offsets cancel out; a touch exactly on an edge counts as inside.
        int[] location = new int[2];
        focus.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        boolean inside = x >= location[0] && x <= location[0] + focus.getWidth()
                && y >= location[1] && y <= location[1] + focus.getHeight();
        if (inside) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) focus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        // Returns true even when no InputMethodManager was found and nothing was hidden.
        return true;
    }
}
