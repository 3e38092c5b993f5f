/*
 * Stand-in for MMKV as bundled with the Tuya Home SDK (com.tuya.smart.mmkv.MMKV): a key-value store,
 * held in memory for the process. defaultMMKV is the one store; values put are read back by key,
 * with the given default when absent or of another type.
 */
package com.tuya.smart.mmkv;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MMKV {

    private static final MMKV DEFAULT = new MMKV();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static String initialize(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return DEFAULT;
    }

    public MMKV putString(String key, String value) {
        return put(key, value);
    }

    public MMKV putInt(String key, int value) {
        return put(key, value);
    }

    public MMKV putLong(String key, long value) {
        return put(key, value);
    }

    public MMKV putBoolean(String key, boolean value) {
        return put(key, value);
    }

    private MMKV put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return this;
    }

    public String getString(String key, String defValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defValue;
    }

    public int getInt(String key, int defValue) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : defValue;
    }

    public long getLong(String key, long defValue) {
        Object v = values.get(key);
        return v instanceof Long ? (Long) v : defValue;
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public MMKV remove(String key) {
        values.remove(key);
        return this;
    }

    public void clearAll() {
        values.clear();
    }
}
