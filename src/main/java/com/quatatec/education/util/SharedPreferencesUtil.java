/*
 * Stores and reads booleans in the private preferences file named config. Both methods open the
 * file anew on each call.
 */
package com.quatatec.education.util;

import android.content.Context;

public class SharedPreferencesUtil {

    /**
     * A file of its own, apart from the getToken preferences that hold the login.
     */
    private static final String FILE_NAME = "config";

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk later, but a getBoolean right after already sees the new value.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
