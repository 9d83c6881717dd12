/*
 * Base request body carrying a room id, set either through the constructor or later with
 * setRoomId.
 */
package com.meldatra.tmyl.bean.request;

public class RoomRequest {
    private String roomId;

    public RoomRequest() {
    }

    public RoomRequest(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
