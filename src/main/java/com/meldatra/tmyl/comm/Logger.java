/*
 * Sends info and error lines to logcat under one tag; String.valueOf turns a null message into the
 * text "null".
 */
package com.meldatra.tmyl.comm;

import android.util.Log;

public class Logger {
    private static final String TAG = "tmyl";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
