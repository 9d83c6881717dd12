/*
 * Names the room, passed to RoomRequest, and the target user, plus a cancel flag; all three are
 * fixed at construction.
 */
package com.meldatra.tmyl.bean.request;

public class KickRoomRequest extends RoomRequest {
    private boolean cancel;
    private String targetUserId;

    public KickRoomRequest(String roomId, String targetUserId, boolean cancel) {
        super(roomId);
        this.targetUserId = targetUserId;
        this.cancel = cancel;
    }
}
