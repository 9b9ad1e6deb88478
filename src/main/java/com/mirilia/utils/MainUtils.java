/*
 * Logging helpers that write under a given tag, plus one shared Random for random ints.
 */
package com.mirilia.utils;

import android.util.Log;

import java.util.Random;

public class MainUtils {
    private static final Random random = new Random();

    public static void show_log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void showExceptionLog(String tag, Throwable e) {
        Log.e(tag, "exception: " + e, e);
    }

    /**
     * A random int from 0 to max - 1.
     */
    public static int get_random_int(int max) {
        // max must be positive, or nextInt throws IllegalArgumentException.
        return random.nextInt(max);
    }
}
