/*
 * The activity kinds that ActivityVO.getGameType can return.
 */
package com.meldatra.tmyl.bean.emums;

public enum GameType {
    LUCKY_TURNTABLE, LOVE_FUND, EGG_SMASHING, MOON_FESTIVAL
}
