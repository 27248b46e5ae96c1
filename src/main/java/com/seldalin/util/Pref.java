/*
 * Wraps one private SharedPreferences file. Typed getters and putters pass straight through, while
 * get and put store any object as a JSON string through the supplied BaseJson. Each write opens a
 * fresh editor and commits synchronously, so a put is on disk when it returns and no writes are
 * batched across calls.
 */
package com.seldalin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.Set;

public class Pref {

    private final SharedPreferences mPreferences;
    private final BaseJson mJson;

    public Pref(String filename, Context context, BaseJson json) {
        mJson = json;
        mPreferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    public boolean hasKey(String key) {
        return mPreferences.contains(key);
    }

    /**
     * A missing or empty string gives null without calling the parser.
     */
    public <T> T get(String key, @NonNull Class<T> clazz) {
        String stringValue = mPreferences.getString(key, null);
        return !TextUtils.isEmpty(stringValue) ? mJson.fromJson(stringValue, clazz) : null;
    }

    public <T> T get(String key, @NonNull Class<T> clazz, T def) {
        T value = get(key, clazz);
        return value != null ? value : def;
    }

    /**
     * The Type overload handles generic targets, such as a list of some class, which a Class
     * object can't express.
     */
    public <T> T get(String key, @NonNull Type type) {
        String stringValue = mPreferences.getString(key, null);
        return !TextUtils.isEmpty(stringValue) ? mJson.fromJson(stringValue, type) : null;
    }

    public <T> T get(String key, @NonNull Type type, T def) {
        T value = get(key, type);
        return value != null ? value : def;
    }

    /**
     * Storing a null string makes SharedPreferences remove the key, so a later get returns null
     * and hasKey returns false.
     */
    public <T> void put(String key, T value) {
        if (value == null) {
            edit().putString(key, null).commit();
        } else {
            edit().putString(key, mJson.toJson(value)).commit();
        }
    }

    public String getString(String key) {
        return mPreferences.getString(key, null);
    }

    public String getString(String key, String def) {
        return mPreferences.getString(key, def);
    }

    /**
     * A missing key gives -1, which looks the same as a stored -1; hasKey tells them apart.
     * getLong and getFloat use -1 and getBoolean uses false the same way.
     */
    public int getInt(String key) {
        return mPreferences.getInt(key, -1);
    }

    public int getInt(String key, int def) {
        return mPreferences.getInt(key, def);
    }

    public long getLong(String key) {
        return mPreferences.getLong(key, -1);
    }

    public long getLong(String key, int def) {
        return mPreferences.getLong(key, def);
    }

    public float getFloat(String key) {
        return mPreferences.getFloat(key, -1f);
    }

    public float getFloat(String key, float def) {
        return mPreferences.getFloat(key, def);
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return mPreferences.getBoolean(key, def);
    }

    public void putString(String key, String value) {
        edit().putString(key, value).commit();
    }

    public void putStringSet(String key, Set<String> stringSet) {
        edit().putStringSet(key, stringSet).commit();
    }

    public void putInt(String key, int value) {
        edit().putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        edit().putLong(key, value).commit();
    }

    public void putFloat(String key, float value) {
        edit().putFloat(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value).commit();
    }

    public void clear() {
        edit().clear().commit();
    }

    public void remove(String key) {
        edit().remove(key).commit();
    }

    /**
     * Commits an editor with no changes; since each put already commits, nothing new is written.
     */
    public void commit() {
        edit().commit();
    }

    private SharedPreferences.Editor edit() {
        return mPreferences.edit();
    }
}
