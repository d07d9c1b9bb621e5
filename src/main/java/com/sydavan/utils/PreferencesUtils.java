/*
 * Reads and writes values in the private preferences file PREFERENCE_NAME, opening it through sp
 * on every call.
 */
package com.sydavan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写（文件名 sydavan）
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "sydavan";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        // A missing key gives null.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    /**
     * value 为 null 时删除该键
     */
    public static boolean putString(Context context, String key, String value) {
        // commit writes synchronously and returns whether the write succeeded, so it blocks the
        // calling thread until the write is done.
        return sp(context).edit().putString(key, value).commit();
    }
}
