/*
 * A room request that names a user and an int type code. The type is passed through as given, with
 * no check against 1 or 2.
 */
package com.meldatra.tmyl.bean.request;

/** Makes a user a room manager (type 1) or takes it back (type 2). */
public class ManagerRequest extends RoomRequest {
    private String userId;
    private int type;

    public ManagerRequest(String roomId, String userId, int type) {
        super(roomId);
        this.userId = userId;
        this.type = type;
    }
}
