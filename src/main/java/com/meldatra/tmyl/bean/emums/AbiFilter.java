/*
 * Maps Android ABI strings to constants; getValueOf searches the constants one by one in
 * declaration order.
 */
package com.meldatra.tmyl.bean.emums;

public enum AbiFilter {
    ARMEABI_V7A("armeabi-v7a"), ARM64_V8A("arm64-v8a"), X86("x86"), X86_64("x86_64");

    private final String value;

    AbiFilter(String value) {
        this.value = value;
    }

    /** The filter named by an ABI string, or null for an unknown one. */
    public static AbiFilter getValueOf(String value) {
        for (AbiFilter filter : values()) {
            // The match is exact and case-sensitive, so "ARM64-V8A" returns null. A null argument
            // also returns null, because equals(null) is false.
            if (filter.value.equals(value)) return filter;
        }
        return null;
    }
}
