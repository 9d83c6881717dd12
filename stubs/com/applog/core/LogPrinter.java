// Stand-in for the app-log library: writes to logcat.
package com.applog.core;

import android.util.Log;

public class LogPrinter {
    public static void i(String msg) {
        Log.i("LogPrinter", String.valueOf(msg));
    }
}
