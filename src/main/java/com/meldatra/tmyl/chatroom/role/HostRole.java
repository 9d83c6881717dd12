package com.meldatra.tmyl.chatroom.role;

/**
 * The room's owner: pushes the mixed stream and hosts the room.
 */
public class HostRole extends RoomUserRole {
}
