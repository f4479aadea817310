package com.example.shendu.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts from anywhere: the text is shown with the application context, on the main thread
 * even when the caller runs on another one. Empty text shows nothing.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg);
        } else {
            MAIN.post(() -> show(msg));
        }
    }

    private static void show(String msg) {
        Application application = currentApplication();
        if (application != null) {
            Toast.makeText(application, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The running process's Application, whichever class the manifest names.
     */
    static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
