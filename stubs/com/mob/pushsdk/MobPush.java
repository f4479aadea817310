// Stand-in for MobPush (com.mob.pushsdk), which no registry here serves. The Mob push service cannot be had
// here: this in-process stand-in keeps the registration id and the tags, and hands the notifications given
// to it to the registered receivers, which is how an opened push reaches the app's code. Nothing is served
// before the privacy policy is accepted (MobSDK.submitPolicyGrantResult).
package com.mob.pushsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class MobPush {
    /** onTagsCallback operation: tags were added. */
    public static final int TAGS_ADD = 1;
    /** onTagsCallback operation: all tags were removed. */
    public static final int TAGS_CLEAN = 3;

    private static final String PREFS = "mobpush_standin";
    private static final String KEY_REGISTRATION_ID = "registrationId";

    private static final List<MobPushReceiver> receivers = new ArrayList<>();
    private static final Set<String> tags = new LinkedHashSet<>();
    private static Context receiverContext;
    private static String registrationId;

    private MobPush() {
    }

    /** Registers a receiver; its callbacks run on the main thread. */
    public static synchronized void addPushReceiverInMain(Context context, MobPushReceiver receiver) {
        receiverContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    /**
     * Hands this device's registration id to the callback: made once and kept in the app's preferences
     * (in memory before MobSDK.init). null while the privacy policy is not accepted.
     */
    public static void getRegistrationId(MobPushCallback<String> callback) {
        String id = null;
        if (MobSDK.isPolicyGranted()) {
            synchronized (MobPush.class) {
                if (registrationId == null) {
                    Context context = MobSDK.getContext();
                    SharedPreferences prefs = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                    registrationId = prefs == null ? null : prefs.getString(KEY_REGISTRATION_ID, null);
                    if (registrationId == null) {
                        registrationId = UUID.randomUUID().toString().replace("-", "");
                        if (prefs != null) prefs.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
                    }
                }
                id = registrationId;
            }
        }
        callback.onCallback(id);
    }

    public static void cleanTags() {
        if (!MobSDK.isPolicyGranted()) return;
        String[] now;
        synchronized (MobPush.class) {
            tags.clear();
            now = new String[0];
        }
        tellTags(now, TAGS_CLEAN);
    }

    public static void addTags(String[] newTags) {
        if (!MobSDK.isPolicyGranted() || newTags == null) return;
        String[] now;
        synchronized (MobPush.class) {
            tags.addAll(Arrays.asList(newTags));
            now = tags.toArray(new String[0]);
        }
        tellTags(now, TAGS_ADD);
    }

    private static void tellTags(String[] now, int operation) {
        onMain(receiver -> receiver.onTagsCallback(receiverContext, now, operation, 0));
    }

    /** Stand-in's entry for the push service: the user opened a notification; the receivers hear of it. */
    public static void notificationOpened(MobPushNotifyMessage message) {
        if (!MobSDK.isPolicyGranted()) return;
        onMain(receiver -> receiver.onNotifyMessageOpenedReceive(receiverContext, message));
    }

    private interface ReceiverCall {
        void call(MobPushReceiver receiver);
    }

    private static void onMain(ReceiverCall call) {
        List<MobPushReceiver> targets;
        synchronized (MobPush.class) {
            targets = new ArrayList<>(receivers);
        }
        Runnable run = () -> {
            for (MobPushReceiver receiver : targets) {
                call.call(receiver);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            new Handler(Looper.getMainLooper()).post(run);
        }
    }
}
