// Stand-in for UltimateBarX (com.zackratos.ultimatebarx), which no registry here serves: sets the status
// bar's colour and icon shade for an activity, or for the screen while a fragment shows.
package com.zackratos.ultimatebarx.ultimatebarx;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * fitWindow(true) keeps the content below the status bar; fitWindow(false) and transparent() let it run
 * underneath. light(true) is for a light bar: the icons turn dark. For a fragment the colour and shade go
 * to its activity's window, and when that window draws under the status bar a fitting fragment's view is
 * padded down by the bar's height.
 */
public class UltimateBarX {
    /** Top padding each fragment view had before it was padded for the status bar. */
    private static final Map<View, Integer> ORIGINAL_TOP = new WeakHashMap<>();

    private final Activity activity;
    private final Fragment fragment;
    private boolean fitWindow = true;
    private Integer color;
    private boolean light;

    private UltimateBarX(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static UltimateBarX with(Activity activity) {
        return new UltimateBarX(activity, null);
    }

    public static UltimateBarX with(Fragment fragment) {
        return new UltimateBarX(null, fragment);
    }

    public UltimateBarX fitWindow(boolean fitWindow) {
        this.fitWindow = fitWindow;
        return this;
    }

    public UltimateBarX color(int color) {
        this.color = color;
        return this;
    }

    public UltimateBarX colorRes(int colorRes) {
        Activity host = host();
        if (host != null) {
            this.color = ContextCompat.getColor(host, colorRes);
        }
        return this;
    }

    public UltimateBarX light(boolean light) {
        this.light = light;
        return this;
    }

    /** A see-through bar with the content running underneath it. */
    public UltimateBarX transparent() {
        this.color = Color.TRANSPARENT;
        this.fitWindow = false;
        return this;
    }

    public void applyStatusBar() {
        Activity host = host();
        if (host == null) return;
        Window window = host.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (color != null) {
            window.setStatusBarColor(color);
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (fragment == null) {
            if (fitWindow) {
                flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (light) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
        if (fragment != null && fragment.getView() != null) {
            padFragmentView(fragment.getView(), (flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
        }
    }

    private void padFragmentView(View view, boolean windowUnderStatusBar) {
        Integer original = ORIGINAL_TOP.get(view);
        if (original == null) {
            original = view.getPaddingTop();
            ORIGINAL_TOP.put(view, original);
        }
        int top = original + (fitWindow && windowUnderStatusBar ? statusBarHeight(view) : 0);
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int statusBarHeight(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : view.getResources().getDimensionPixelSize(id);
    }

    private Activity host() {
        return activity != null ? activity : fragment.getActivity();
    }
}
