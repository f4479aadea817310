// Stand-in for YCWebView's ToastUtils (com.ycbjie.webviewlib), which no registry here serves: a short toast
// on the main thread, with the application context X5WebUtils.init was given.
package com.ycbjie.webviewlib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private ToastUtils() {
    }

    static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void showToast(String message) {
        if (appContext == null || message == null) return;
        Runnable show = () -> Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
