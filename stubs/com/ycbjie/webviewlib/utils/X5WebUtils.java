// Stand-in for YCWebView's X5WebUtils (com.ycbjie.webviewlib), which no registry here serves: sets up the
// Tencent TBS web core (served) for the app by loading an X5 core already on the device; it does not start
// a core download. Without an X5 core the TBS WebView draws with the system WebView.
package com.ycbjie.webviewlib.utils;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.export.external.TbsCoreSettings;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;
import java.util.Map;

public final class X5WebUtils {
    private static final String TAG = "X5WebUtils";

    private X5WebUtils() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ToastUtils.init(app);
        Map<String, Object> settings = new HashMap<>();
        settings.put(TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER, true);
        settings.put(TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE, true);
        QbSdk.initTbsSettings(settings);
        QbSdk.preInit(app, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.d(TAG, "TBS core set up");
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.d(TAG, isX5 ? "web views use the X5 core" : "web views use the system WebView");
            }
        });
    }
}
