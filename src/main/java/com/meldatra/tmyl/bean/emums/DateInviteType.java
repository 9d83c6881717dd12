/*
 * Enum whose only constant is APPLY.
 */
package com.meldatra.tmyl.bean.emums;

public enum DateInviteType {
    APPLY
}
