/*
 * Seven room commands, covering mic applications, joining, leaving, kick-out and close.
 */
package com.meldatra.tmyl.bean.emums;

public enum RoomCmd {
    APPLY_MIC, APPLY_CANCEL, REJECT_MIC, JOIN, LEAVE, KICK_OUT, CLOSE
}
