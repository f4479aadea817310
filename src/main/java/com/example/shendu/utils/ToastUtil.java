package com.example.shendu.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.shendu.ShenDuApplication;

/**
 * Short toasts from anywhere: the text is shown with the application context, on the main thread
 * even when the caller runs on another one. Empty text shows nothing.
 */
public class ToastUtil {

    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ShenDuApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showToast(msg));
        }
    }
}
