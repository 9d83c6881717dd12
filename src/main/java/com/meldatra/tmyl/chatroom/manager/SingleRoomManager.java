package com.meldatra.tmyl.chatroom.manager;

/**
 * A room with one seat: its host alone runs it, so it has no room managers.
 */
public class SingleRoomManager extends RoomModeManager {
}
