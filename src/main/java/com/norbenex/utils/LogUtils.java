/*
 * Sends info, error and debug messages to android.util.Log, all under the single tag "GifMaker".
 */
package com.norbenex.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "GifMaker";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
