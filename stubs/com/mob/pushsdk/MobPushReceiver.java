// Stand-in for MobPush's MobPushReceiver (com.mob.pushsdk), which no registry here serves: what the app is
// told about messages, notifications and tag or alias changes; called on the main thread.
package com.mob.pushsdk;

import android.content.Context;

public interface MobPushReceiver {
    void onCustomMessageReceive(Context context, MobPushCustomMessage message);

    void onNotifyMessageReceive(Context context, MobPushNotifyMessage message);

    /** The user opened a notification. */
    void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message);

    /** tags as they are after the operation (MobPush.TAGS_ADD or TAGS_CLEAN); errorCode 0 is success. */
    void onTagsCallback(Context context, String[] tags, int operation, int errorCode);

    void onAliasCallback(Context context, String alias, int operation, int errorCode);
}
