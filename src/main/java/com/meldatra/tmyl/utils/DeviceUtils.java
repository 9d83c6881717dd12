/*
 * Static device helpers. They give the ANDROID_ID, the wlan0 hardware address as lower-case hex
 * joined by colons, an emulator guess from Build fields, and the http.agent system property. The
 * string helpers return a fallback instead of null.
 */
package com.meldatra.tmyl.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.meldatra.tmyl.comm.ToastHelper;

import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceUtils {

    /** The device's ANDROID_ID, or "" when it has none. */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(ToastHelper.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The wlan0 hardware address, or the placeholder Android reports when it is hidden. */
    public static String getMac(Context context) {
        try {
            // Any exception here, including a null interface list handed to Collections.list, ends
            // in the fallback address below.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                // Skips every interface until one is named wlan0 and has a readable address; the
                // first such interface wins.
                if (!"wlan0".equals(nif.getName()) || mac == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Example: bytes 0x0a and 0xff give "0a:ff". %02x on a negative byte prints
                    // its two low hex digits, and the colon goes before every byte but the first.
                    sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        // Also returned when no wlan0 interface with an address is found.
        return "02:00:00:00:00:00";
    }

    public static boolean isEmulator() {
        // True if any single marker matches; a device that matches none is treated as real
        // hardware.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    public static String getUserAgent(Context context) {
        String ua = System.getProperty("http.agent");
        // An unset property gives "" instead of null.
        return ua == null ? "" : ua;
    }
}
