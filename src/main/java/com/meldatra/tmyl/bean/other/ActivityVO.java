/*
 * A serializable holder for an activity's GameType, exposed only through a getter.
 */
package com.meldatra.tmyl.bean.other;

import com.meldatra.tmyl.bean.emums.GameType;

import java.io.Serializable;

public class ActivityVO implements Serializable {
    private GameType gameType;

    /** Null for an activity this version does not know. */
    public GameType getGameType() {
        return gameType;
    }
}
