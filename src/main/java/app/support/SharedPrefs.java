/*
 * Static helpers over the private preferences file "share_data": typed reads, removing one key and
 * clearing all keys. Writes use apply, so they return before the data reaches disk.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 说明：sharedPreferences 存储工具
 */

public class SharedPrefs {

    /**
     * 获取数据
     */

    public static Object get(Context context, String key, Object value) {
        // A null default gives no type to read by, so null comes back without touching the file.
        if (value == null) {
            return null;
        }
        // The default value's class picks the getter. For example, get(ctx, "k", 0) boxes 0 to
        // Integer and calls getInt with 0 as the default.
        String clazzName = value.getClass().getSimpleName();
        SharedPreferences preferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        if ("String".equals(clazzName)) {
            return preferences.getString(key, (String) value);
        } else if ("Integer".equals(clazzName)) {
            return preferences.getInt(key, (Integer) value);
        } else if ("Boolean".equals(clazzName)) {
            return preferences.getBoolean(key, (Boolean) value);
        } else if ("Float".equals(clazzName)) {
            return preferences.getFloat(key, (Float) value);
        } else if ("Long".equals(clazzName)) {
            return preferences.getLong(key, (Long) value);
        }
        // Any other type, such as a Double default, returns null.
        return null;
    }

    /**
     * 移除key
     */

    public static void remove(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * 清空sp
     */

    public static void clear2(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
    }
}
