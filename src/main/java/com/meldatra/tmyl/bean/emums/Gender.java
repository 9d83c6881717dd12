/*
 * Gender values, carried by MicUser for a seat's occupant.
 */
package com.meldatra.tmyl.bean.emums;

public enum Gender {
    MALE, FEMALE
}
