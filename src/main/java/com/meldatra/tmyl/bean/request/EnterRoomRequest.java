/*
 * Request body that adds an optional invitation id to the room id that RoomRequest carries.
 */
package com.meldatra.tmyl.bean.request;

/** Enters a room, through an invitation when inviteId is set. */
public class EnterRoomRequest extends RoomRequest {
    private String inviteId;

    public EnterRoomRequest(String roomId, String inviteId) {
        super(roomId);
        this.inviteId = inviteId;
    }
}
