/*
 * User roles: NORMAL, ANCHOR and OFFICIAL.
 */
package com.meldatra.tmyl.bean.emums;

public enum Role {
    NORMAL, ANCHOR, OFFICIAL
}
