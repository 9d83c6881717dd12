/*
 * Single shared wrapper over the private "app_prefs" store; init must run once before any getter
 * or setter, or sp is still null.
 */
package com.comm.lib.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences store for the whole app; keys are used as given.
 */
public class PreferenceManager {
    private static final PreferenceManager INSTANCE = new PreferenceManager();
    private SharedPreferences sp;

    public static PreferenceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is used so the store keeps no reference to an activity passed
        // in.
        sp = context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, while getString sees the new value at once.
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
