package com.module.palmeralabs.plutil.PLStorePreference;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Stand-in for the maker's preference helper (not served): strings in the default SharedPreferences.
 */
public class storePreferences {

    public static void setString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
