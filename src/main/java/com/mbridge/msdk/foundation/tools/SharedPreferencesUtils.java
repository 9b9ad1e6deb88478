/*
 * Stores and reads int values in the private preferences file named by NAME; each put commits
 * synchronously before it returns.
 */
package com.mbridge.msdk.foundation.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private static final String NAME = "mbridge_sdk";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, int value) {
        get(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // A key that was never written reads as 0.
        return get(context).getInt(key, 0);
    }
}
