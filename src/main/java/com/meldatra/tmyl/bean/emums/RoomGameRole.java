/*
 * Enum whose only constant is HOST.
 */
package com.meldatra.tmyl.bean.emums;

public enum RoomGameRole {
    HOST
}
