// Stand-in for MobPush's MobPushCallback (com.mob.pushsdk), which no registry here serves.
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T result);
}
