/*
 * Request for a room's managers, carrying only the room id.
 */
package com.meldatra.tmyl.bean.request;

public class ManagerListRequest extends RoomRequest {
    public ManagerListRequest(String roomId) {
        super(roomId);
    }
}
