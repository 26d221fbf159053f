/*
 * A lazily created singleton over the keyboard_settings preferences file: typed setters write each
 * value, and getters return the stored value or the caller's default.
 */
package com.fast.keyboard.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's and the keyboard's settings, kept in one SharedPreferences file. Storing a null
 * String removes the value, so the next read gives the caller's default.
 */
public class PreferenceUtils {
    private static PreferenceUtils instance;
    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        preferences = context.getSharedPreferences("keyboard_settings", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads asking first cannot build two instances; the application context
     * keeps the singleton from holding an activity.
     */
    public static synchronized PreferenceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Each write goes through apply, which updates the in-memory values at once and saves to disk
     * in the background.
     */
    public void setValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setValue(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getIntValue(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getStringValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * With nothing stored under the key, the theme is THEME_1.
     */
    public String getCurrentTheme(String key) {
        return preferences.getString(key, Constants.THEME_BG.THEME_1);
    }
}
