package com.meldatra.tmyl.chatroom.manager;

/**
 * How the current room is run: a room with several seats, where the owner shares the managing.
 */
public class RoomModeManager {
}
