/*
 * Request to switch a room to the given RoomMode; both values are fixed when it is built.
 */
package com.meldatra.tmyl.bean.request;

import com.meldatra.tmyl.bean.emums.RoomMode;

public class SwitchModeRequest extends RoomRequest {
    private final RoomMode mode;

    public SwitchModeRequest(String roomId, RoomMode mode) {
        super(roomId);
        this.mode = mode;
    }
}
