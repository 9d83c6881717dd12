/*
 * Two display formatters, for counts and for durations.
 */
package com.meldatra.tmyl.utils;

import java.util.Locale;

public class TextFormatUtils {

    /** Counts under 10000 as they are; larger ones in 万 with one decimal, e.g. 12345 -> "1.2万". */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Integer division drops the hundreds before the float step, so the decimal is cut rather
        // than rounded: 19999 -> 19 / 10f -> "1.9万".
        return String.format(Locale.US, "%.1f万", count / 1000 / 10f);
    }

    /** Seconds as "mm:ss", e.g. 65 -> "01:05"; an hour or more as "h:mm:ss". */
    public static String formatSeconds(long seconds) {
        // Negative input is clamped to zero and shows as "00:00".
        long s = Math.max(0, seconds);
        if (s >= 3600) {
            // 3661 -> "1:01:01"; minutes are taken mod 60 only in this branch.
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
