/*
 * Written only by RoomManager.syncRoomState through the package-private sync. Screens read it, and
 * RoomManager.canAssessAnchor uses its owner flag.
 */
package com.meldatra.tmyl.chatroom;

/**
 * What the room screens last prepared: the room's id and whether the current user owns it. It
 * outlives leaving the room, so a closed room can still be told apart.
 */
public class RoomState {
    private String lastRoomId;
    private boolean owner;

    public String getLastRoomId() {
        return lastRoomId;
    }

    public boolean isOwner() {
        return owner;
    }

    void sync(String roomId, boolean owner) {
        this.lastRoomId = roomId;
        this.owner = owner;
    }
}
