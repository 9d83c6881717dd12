/*
 * canBroadcast always returns true, so every subclass broadcasts unless it overrides the method.
 */
package com.meldatra.tmyl.chatroom.role;

/**
 * The current user's role in the room. Everyone who holds a mic broadcasts.
 */
public class RoomUserRole implements ClientRoleChecker {
    @Override
    public boolean canBroadcast() {
        return true;
    }
}
