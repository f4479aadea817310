/*
 * Static access to the app's default SharedPreferences, created lazily from the application
 * instance on first use. Each setter goes through one cached Editor and commits at once, ignoring
 * the boolean result. Getters return the caller's default for missing keys.
 */
package com.example.shendu.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.shendu.ShenDuApplication;

public class Preferences {
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    private Preferences() {

    }

    private static SharedPreferences getInstance() {
        if (sharedPreferences == null) {
            synchronized (Preferences.class) {
                if (sharedPreferences == null) {
                    // Needs ShenDuApplication.getInstance() to return a usable context the first
                    // time any method runs.
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ShenDuApplication.getInstance());
                }
            }
        }
        return sharedPreferences;
    }

    public static SharedPreferences.Editor getEditor() {
        if (editor == null) {
            // The editor is shared; changes a caller makes through getEditor without commit stay
            // pending until the next setter commits them along with its own.
            editor = getInstance().edit();
        }
        return editor;
    }

    public static String getValue(String key, String defaultValue) {
        // As with SharedPreferences, reading a key stored under another type throws
        // ClassCastException.
        return getInstance().getString(key, defaultValue);
    }

    public static void setValue(String key, String value) {
        // commit writes synchronously before returning, unlike apply.
        getEditor().putString(key, value).commit();
    }

    public static int getValue(String key, int defaultValue) {
        return getInstance().getInt(key, defaultValue);
    }

    public static void setValue(String key, int value) {
        getEditor().putInt(key, value).commit();
    }

    public static void setFloat(String key, float value) {
        getEditor().putFloat(key, value).commit();
    }

    public static float getFloat(String key, float defaultValue) {
        return getInstance().getFloat(key, defaultValue);
    }

    public static boolean getValue(String key, boolean defaultValue) {
        return getInstance().getBoolean(key, defaultValue);
    }

    public static void setValue(String key, boolean value) {
        getEditor().putBoolean(key, value).commit();
    }

    public static long getValue(String key, long defaultValue) {
        return getInstance().getLong(key, defaultValue);
    }

    public static void setValue(String key, long value) {
        getEditor().putLong(key, value).commit();
    }

    public static void removeKey(String key) {
        getEditor().remove(key).commit();
    }
}
