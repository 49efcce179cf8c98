/*
 * Reads and writes boolean, int and long preferences in a private file named
 * NEW_SHARED_PREFERENCES. An in-memory map, guarded by one lock, acts as a write-through cache. A
 * write skips storage when the cache already holds an equal value of the same type; otherwise it
 * updates the cache and applies the change asynchronously. A read tries the cache, then the
 * private file, then the app's default preferences. Only writes fill the cache, so reads never add
 * to it.
 */
package com.prisanex.bluewhale.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

public class PrefsUtils {

    private static final Object lock = new Object();
    /**
     * One key space for all types, so a key written as an int misses the cache when read through
     * getLong or getBoolean and goes to storage instead.
     */
    private static Map<String, Object> cache = new HashMap<>();

    public static void putBoolean(Context context, String key, boolean b) {
        synchronized (lock) {
            // A cached value of a different type doesn't short-circuit the write; the write goes
            // through and replaces it.
            if (cache.containsKey(key)) {
                Object obj = cache.get(key);
                if (obj instanceof Boolean) {
                    boolean oldBoolean = (Boolean) obj;
                    if (oldBoolean == b) {
                        return;
                    }
                }
            }
        }

        // Needs a non-null context; putInt and putLong return early on null instead.
        SharedPreferences sp = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if (sp != null) {
            synchronized (lock) {
                // The cache is updated before apply(), so reads in this process see the new value
                // at once even while the disk write is pending.
                cache.put(key, b);
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(key, b);
            editor.apply();
        }
    }

    public static void putInt(Context context, String key, int i) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object obj = cache.get(key);
                if (obj instanceof Integer) {
                    int oldInt = (Integer) obj;
                    if (oldInt == i) {
                        return;
                    }
                }
            }
        }

        // On a cache miss with a null context, the write is dropped and the cache stays unchanged.
        if (context == null) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if (sp != null) {
            synchronized (lock) {
                cache.put(key, i);
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(key, i);
            editor.apply();
        }
    }
    public static void putLong(Context context, String key, long i) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object obj = cache.get(key);
                if (obj instanceof Long) {
                    long oldInt = (Long)obj;
                    if (oldInt == i) {
                        return;
                    }
                }
            }
        }

        if (context == null) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if (sp != null) {
            synchronized (lock) {
                cache.put(key, (long)i);
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong(key, i);
            editor.apply();
        }
    }

    /**
     * Returns -1 only when the context is null. With a context, a key found in neither file gives
     * 0 from the default preferences.
     */
    public static int getInt(Context context, String key) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object obj = cache.get(key);
                if (obj instanceof Integer) {
                    return (Integer) obj;
                }
            }
        }

        if (context == null) {
            return -1;
        }

        SharedPreferences sp = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if (sp != null) {
            // contains() is checked first, so a key absent from the private file falls through to
            // the default preferences instead of returning 0.
            if (sp.contains(key)) {
                return sp.getInt(key, 0);
            }
        }

        // This class reads the default preferences but never writes to them.
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        if(sp != null) {
            return sp.getInt(key, 0);
        } else {
            return -1;
        }
    }
    /**
     * Same lookup order and defaults as getInt: -1 for a null context, otherwise 0 for a missing
     * key.
     */
    public static long getLong(Context context, String key) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object obj = cache.get(key);
                if (obj instanceof Long) {
                    return (Long)obj;
                }
            }
        }

        if (context == null) {
            return -1;
        }

        SharedPreferences sp = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if (sp != null) {
            if (sp.contains(key)) {
                return sp.getLong(key, 0);
            }
        }

        sp = PreferenceManager.getDefaultSharedPreferences(context);
        if(sp != null) {
            return sp.getLong(key, 0);
        } else {
            return -1;
        }
    }
    /**
     * Same lookup order as getInt, with false returned for a null context or a missing key.
     */
    public static boolean getBoolean(Context context, String key) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object obj = cache.get(key);
                if (obj instanceof Boolean) {
                    return (Boolean) obj;
                }
            }
        }

        if (context == null) {
            return false;
        }

        SharedPreferences sp = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if (sp != null) {
            if (sp.contains(key)) {
                return sp.getBoolean(key, false);
            }
        }

        sp = PreferenceManager.getDefaultSharedPreferences(context);
        if(sp != null) {
            return sp.getBoolean(key, false);
        } else {
            return false;
        }
    }
}
