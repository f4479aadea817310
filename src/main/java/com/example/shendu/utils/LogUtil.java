/*
 * Writes a message to the Android error log under a tag, splitting text over 3072 characters into
 * chunks; a null or empty tag or message logs nothing.
 */
package com.example.shendu.utils;

import android.util.Log;

public class LogUtil {

    public static void loge(String tag, String msg) {
        if (tag == null || tag.length() == 0
                || msg == null || msg.length() == 0)
            return;

        int segmentSize = 3 * 1024;
        long length = msg.length();
        if (length <= segmentSize) {// 长度小于等于限制直接打印
            Log.e(tag, msg);
        } else {
            // Example: a 7000-character message logs as chunks of 3072 and 3072, then the
            // remaining 856 after the loop, each behind the dash prefix.
            while (msg.length() > segmentSize) {// 循环分段打印日志
                String logContent = msg.substring(0, segmentSize);
                msg = msg.substring(segmentSize);
                Log.e(tag, "-------------------" + logContent);
            }
            Log.e(tag, "-------------------" + msg);// 打印剩余日志
        }
    }

}
