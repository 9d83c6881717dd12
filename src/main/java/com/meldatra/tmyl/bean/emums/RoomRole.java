/*
 * A member's rank in a room: OWNER, ADMIN or NORMAL.
 */
package com.meldatra.tmyl.bean.emums;

public enum RoomRole {
    OWNER, ADMIN, NORMAL
}
