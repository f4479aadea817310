/*
 * Reports whether the device has a connected active network, and answers false instead of failing
 * when the application or the connectivity service is missing.
 */
package com.example.shendu.response;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ExceptionHelper {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkConnected(Application application) {
        if (application == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // getActiveNetworkInfo returns null when no network is active, hence the null check.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
