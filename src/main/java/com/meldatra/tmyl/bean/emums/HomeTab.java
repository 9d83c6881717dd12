/*
 * Enum whose only constant is HOME.
 */
package com.meldatra.tmyl.bean.emums;

public enum HomeTab {
    HOME
}
