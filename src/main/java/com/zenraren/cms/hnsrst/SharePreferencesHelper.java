/*
 * Wraps one private SharedPreferences file named at construction. Callers batch key-value pairs as
 * ContentValue objects into putValues, which picks a typed put from each value's runtime type.
 * Typed getters read the values back and return a fixed default when a key is absent.
 */
package com.zenraren.cms.hnsrst;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferencesHelper {
    SharedPreferences sharedPreferences;

    /**
     * @param c    上下文（最好用applications context）
     * @param name 文件名
     */
    public SharePreferencesHelper(Context c, String name) {
        sharedPreferences = c.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 写入数据
     *
     * @param values 需要写入sharepreference的对象
     */
    public void putValues(ContentValue... values) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Each put is committed at once, so every pair is written synchronously. A value that is
        // not a String, Integer, Long or Boolean matches no branch and is skipped. A null value is
        // skipped too, since instanceof is false for null.
        for (ContentValue contentValue : values) {
            if (contentValue.value instanceof String) {
                editor.putString(contentValue.key, contentValue.value.toString()).commit();
            }
            if (contentValue.value instanceof Integer) {
                // The value round-trips through toString because it is typed Object; for example,
                // Integer 5 becomes "5" and parses back to 5.
                editor.putInt(contentValue.key, Integer.parseInt(contentValue.value.toString())).commit();
            }
            if (contentValue.value instanceof Long) {
                editor.putLong(contentValue.key, Long.parseLong(contentValue.value.toString())).commit();
            }
            if (contentValue.value instanceof Boolean) {
                editor.putBoolean(contentValue.key, Boolean.parseBoolean(contentValue.value.toString())).commit();
            }
        }
    }

    /**
     * @param name 取String
     * @return 如果值不存在，返回null
     */
    public String getString(String name) {
        return sharedPreferences.getString(name, null);
    }

    /**
     * @param name 取Boolean
     * @return 返回false或true
     */
    public boolean getBoolean(String name) {
        return sharedPreferences.getBoolean(name, false);
    }

    /**
     * @param name 取Integer
     * @return 不存在时返回-1
     */
    public int getInt(String name) {
        // A stored -1 cannot be told apart from a missing key.
        return sharedPreferences.getInt(name, -1);
    }

    /**
     * @param name 取Long
     * @return 不存在时返回-1
     */
    public long getLong(String name) {
        return sharedPreferences.getLong(name, -1);
    }

    /**
     * 清空文件内容
     */
    public void clear() {
        sharedPreferences.edit().clear().commit();
    }

    /**
     * 写入数据时方便set
     */
    public static class ContentValue {
        String key;
        Object value;

        public ContentValue(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
