/*
 * Two gift kinds: NORMAL_GIFT and READ_ONLY_GIFT.
 */
package com.meldatra.tmyl.bean.emums;

public enum GiftType {
    NORMAL_GIFT, READ_ONLY_GIFT
}
