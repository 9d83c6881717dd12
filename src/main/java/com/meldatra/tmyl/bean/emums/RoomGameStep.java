/*
 * Four game steps; ordinal() gives 0 to 3 in the order they are declared.
 */
package com.meldatra.tmyl.bean.emums;

public enum RoomGameStep {
    SELF_INTRO, CHOOSE_ADORE, SHOW_ADORE, ROMANTIC_TRAVEL
}
