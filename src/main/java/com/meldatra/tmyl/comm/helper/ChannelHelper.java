/*
 * Reads the build channel from the application's own manifest meta-data, falling back to a fixed
 * default.
 */
package com.meldatra.tmyl.comm.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelHelper {

    /** The "CHANNEL" meta-data of the manifest, or "official" when none is set. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A numeric CHANNEL value is stored as a number in the meta-data bundle, so getString
            // sees null and the default is used; an empty string is returned as it is.
            if (info.metaData != null && info.metaData.getString("CHANNEL") != null) {
                return info.metaData.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "official";
    }
}
