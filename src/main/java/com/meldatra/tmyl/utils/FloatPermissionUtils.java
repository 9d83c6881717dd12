/*
 * Checks the draw-over-other-apps permission, and when asked to, opens the system page where the
 * user can grant it for this package.
 */
package com.meldatra.tmyl.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class FloatPermissionUtils {

    /** Whether the app may draw over other apps; with request, a missing permission opens its settings page. */
    public static boolean hasPermission(Activity activity, boolean request) {
        if (Settings.canDrawOverlays(activity)) {
            return true;
        }
        // The settings page is not waited for: false is returned at once, so the caller must check
        // again after the user comes back.
        if (request) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        }
        return false;
    }
}
