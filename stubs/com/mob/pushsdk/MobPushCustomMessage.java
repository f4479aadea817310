// Stand-in for MobPush's MobPushCustomMessage (com.mob.pushsdk), which no registry here serves: a message
// for the app that shows no notification.
package com.mob.pushsdk;

import java.util.HashMap;

public class MobPushCustomMessage {
    private final String content;
    private final HashMap<String, String> extrasMap;

    public MobPushCustomMessage(String content, HashMap<String, String> extrasMap) {
        this.content = content;
        this.extrasMap = extrasMap == null ? new HashMap<>() : extrasMap;
    }

    @Override
    public String toString() {
        return "MobPushCustomMessage{content=" + content + ", extrasMap=" + extrasMap + "}";
    }
}
