package com.module.palmeralabs.plutil.PLUtils;

import android.content.Context;
import android.provider.Settings;

import java.util.Locale;

/**
 * Stand-in for the maker's device helper (not served).
 */
public class MUAndroid {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The default locale as lang_COUNTRY, e.g. es_ES. */
    public static String getLanguage() {
        return Locale.getDefault().toString();
    }
}
