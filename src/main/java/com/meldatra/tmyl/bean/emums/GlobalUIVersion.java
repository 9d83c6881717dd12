/*
 * Enum whose only constant is V3.
 */
package com.meldatra.tmyl.bean.emums;

public enum GlobalUIVersion {
    V3
}
