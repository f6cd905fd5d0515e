/*
 * Wraps the default shared preferences, the same store AppUtils.getPreference and setPreference
 * use.
 */
package com.bt.calladvice.girlvcadvice.random.call.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The application's own preferences (the default shared preferences).
 */
public class AppPreferences {
    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
