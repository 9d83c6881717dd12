// Stand-in for RongCloud CallKit's text helper: cuts a text to a length, marking the cut with "...".
package io.rong.callkit.util;

public class CallKitUtils {
    public static String textRestrict(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + "...";
    }
}
