/*
 * Keep-alive body for a room and mode, stamped with the wall-clock time in milliseconds when
 * built, not when sent.
 */
package com.meldatra.tmyl.bean.request;

import com.meldatra.tmyl.bean.emums.RoomMode;

public class OnlineKeepRequest {
    private String roomId;
    private RoomMode roomMode;
    private long timestamp;

    public OnlineKeepRequest(String roomId, RoomMode roomMode) {
        timestamp = System.currentTimeMillis();
        this.roomId = roomId;
        this.roomMode = roomMode;
    }

}
