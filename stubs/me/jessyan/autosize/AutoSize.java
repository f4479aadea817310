// Stand-in for AndroidAutoSize's AutoSize (me.jessyan.autosize), which no registry here serves: scales an
// activity's display density so that the screen is a given number of dp wide (or high).
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class AutoSize {
    private AutoSize() {
    }

    /**
     * After this call, layouts inflated with the activity measure the screen's width (isBaseOnWidth) or
     * height as sizeInDp dp; text scales by the same factor and keeps the user's font scale.
     */
    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        if (activity == null || sizeInDp <= 0) return;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int pixels = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        if (pixels <= 0) return;
        float fontScale = metrics.density > 0 ? metrics.scaledDensity / metrics.density : 1f;
        float density = pixels / sizeInDp;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
