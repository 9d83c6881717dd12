/*
 * Debounces taps across the whole app with one shared timestamp.
 */
package com.comm.lib.util;

import android.os.SystemClock;

public class ClickUtils {
    /** Taps closer together than this are dropped. */
    public static final long MIN_INTERVAL = 500;
    /**
     * Starting at -MIN_INTERVAL lets a first tap even at uptime 0 pass.
     */
    private static long lastClick = -MIN_INTERVAL;

    /** True for a tap at least MIN_INTERVAL ms after the last allowed one, which it then becomes. */
    public static synchronized boolean isAllowClick() {
        long now = SystemClock.uptimeMillis();
        // With lastClick 1000, a tap at 1300 is dropped and one at 1500 passes; a time earlier
        // than lastClick also passes.
        if (now >= lastClick && now - lastClick < MIN_INTERVAL) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
