/*
 * A room request built from a seat, a user id and a MicCmd; all three are fixed when it is
 * created.
 */
package com.meldatra.tmyl.bean.request;

import com.meldatra.tmyl.bean.emums.MicCmd;

/** A mic request in a room: the seat (null for any), the user it is about and the command. */
public class MicRequest extends RoomRequest {
    /**
     * The type is Integer rather than int, so the seat can be null, which a primitive could not
     * hold.
     */
    private Integer micPos;
    private String userId;
    private MicCmd cmd;

    public MicRequest(String roomId, Integer micPos, String userId, MicCmd cmd) {
        super(roomId);
        this.micPos = micPos;
        this.userId = userId;
        this.cmd = cmd;
    }
}
