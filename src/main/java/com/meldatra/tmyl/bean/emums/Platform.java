/*
 * Enum whose only constant is ANDROID.
 */
package com.meldatra.tmyl.bean.emums;

public enum Platform {
    ANDROID
}
