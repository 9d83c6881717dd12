/*
 * Two payment entry points: PRIVATE_ROOM_RECHARGE and SEND_GIFT.
 */
package com.meldatra.tmyl.bean.emums;

public enum PayEntry {
    PRIVATE_ROOM_RECHARGE, SEND_GIFT
}
