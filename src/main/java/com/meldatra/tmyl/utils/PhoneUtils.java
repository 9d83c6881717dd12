/*
 * All four getters go through read(), which chooses IMEI or MEID and a SIM slot index; getMeid
 * always reads slot 0.
 */
package com.meldatra.tmyl.utils;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Phone identifiers. Each is "" when there is no activity, no phone, or the system refuses to tell
 * (newer Android versions refuse ordinary apps).
 */
public class PhoneUtils {

    public static String getImei(Activity activity) {
        return read(activity, 0, false);
    }

    public static String getImei2(Activity activity) {
        return read(activity, 1, false);
    }

    public static String getImei3(Activity activity) {
        return read(activity, 2, false);
    }

    public static String getMeid(Activity activity) {
        return read(activity, 0, true);
    }

    /**
     * slot is the zero-based SIM slot index handed to TelephonyManager; meid chooses getMeid over
     * getImei.
     */
    private static String read(Activity activity, int slot, boolean meid) {
        if (activity == null) {
            return "";
        }
        // Any exception becomes "". That covers a SecurityException when the phone-state
        // permission is missing, and a failure on a null TelephonyManager.
        try {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            String id = meid ? tm.getMeid(slot) : tm.getImei(slot);
            // A null id is turned into "" as well, so callers never get null back.
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
