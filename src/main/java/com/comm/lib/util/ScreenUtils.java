/*
 * Reads screen width, orientation and density from the context's resources.
 */
package com.comm.lib.util;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: at density 1.5, 3dp is 4.5 and becomes 5; at 2.0, 4.5dp
        // becomes 9.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
