/*
 * Uses the no-argument RoomRequest constructor, so the room id has to be set with setRoomId.
 * refresh defaults to false.
 */
package com.meldatra.tmyl.bean.request;

/** Room members page by page: refresh asks for the first page, otherwise the next one. */
public class RoomMembersRequest extends RoomRequest {
    private boolean refresh;

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
