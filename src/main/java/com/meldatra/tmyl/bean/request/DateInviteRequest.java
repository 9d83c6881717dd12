/*
 * Holds the room, target user and mic position for a date invitation; micPos is a boxed Integer,
 * so leaving it unset keeps it null rather than 0.
 */
package com.meldatra.tmyl.bean.request;

public class DateInviteRequest {
    private String roomId;
    private String targetUid;
    private Integer micPos;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public void setMicPos(Integer micPos) {
        this.micPos = micPos;
    }
}
