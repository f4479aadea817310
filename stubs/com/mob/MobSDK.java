// Stand-in for MobSDK (com.mob), which no registry here serves. The Mob push service cannot be had here;
// this in-process stand-in keeps what the app hands it: the user's answer to the privacy policy and the
// application context.
package com.mob;

import android.content.Context;

public final class MobSDK {
    private static volatile boolean policyGranted;
    private static volatile Context context;

    private MobSDK() {
    }

    /** Records whether the user accepted the privacy policy, then tells the callback (if any) it is done. */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Whether the privacy policy was accepted; the push stand-in serves nothing before that. */
    public static boolean isPolicyGranted() {
        return policyGranted;
    }

    /** The application context given to init, or null before it. */
    public static Context getContext() {
        return context;
    }
}
