/*
 * Lazily created single Handler bound to the main looper, so anything posted through it runs on
 * the main thread whichever thread posts it.
 */
package com.comm.lib.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler {
    private static MainThreadHandler instance;

    private MainThreadHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized MainThreadHandler getInstance() {
        if (instance == null) {
            instance = new MainThreadHandler();
        }
        return instance;
    }
}
