package com.oblatia.yuyan.utils;

import android.content.Context;

/**
 * Values kept in the app's own "config" preferences file.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "config";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
