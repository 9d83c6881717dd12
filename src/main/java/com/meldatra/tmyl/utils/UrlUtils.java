/*
 * One static helper for addresses.
 */
package com.meldatra.tmyl.utils;

public class UrlUtils {
    /**
     * Gives a protocol-relative address ("//host/x") the https scheme and trims blanks; applying it
     * twice gives the same result.
     */
    public static String fixUrl(String url) {
        if (url == null) return null;
        url = url.trim();
        return url.startsWith("//") ? "https:" + url : url;
    }
}
