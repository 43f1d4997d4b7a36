/*
 * Reads go through SharedPrefs.get; writes open the file here and pick the typed put by the
 * value's runtime class.
 */
package com.zenraren.cms.hnsrst.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.support.SharedPrefs;

/**
 * Settings of the older screens, in the same file ("share_data") as SharedPrefs; the type of the
 * default or of the value picks how it is read or stored.
 */
public class SharedPreferencesUtils {

    public static Object getParam(Context context, String key, Object defaultValue) {
        return SharedPrefs.get(context, key, defaultValue);
    }

    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit();
        // Only String, Integer, Boolean, Float and Long are stored; a null or any other type, such
        // as Double, writes nothing.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        // apply updates memory at once and writes the file in the background.
        editor.apply();
    }
}
