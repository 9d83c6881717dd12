/*
 * Request to apply for a seat, naming the room and the user.
 */
package com.meldatra.tmyl.bean.request;

public class MicApplyRequest extends RoomRequest {
    private final String userId;

    public MicApplyRequest(String roomId, String userId) {
        super(roomId);
        this.userId = userId;
    }
}
