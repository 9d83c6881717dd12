/*
 * RoomUserRole implements it, and its subclasses inherit that answer.
 */
package com.meldatra.tmyl.chatroom.role;

/**
 * Tells RtcManager whether a user on a mic may broadcast.
 */
public interface ClientRoleChecker {
    boolean canBroadcast();
}
