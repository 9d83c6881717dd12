/*
 * Holds one process-wide list of room gift messages. onGiftMessage appends each one in arrival
 * order, keeping duplicates, and clear empties the list.
 */
package com.meldatra.tmyl.comm;

import com.meldatra.tmyl.message.content.RoomGiftMessage;

import java.util.ArrayList;
import java.util.List;

/** The gift messages seen in the current room session; cleared when the room screen closes. */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    /**
     * Final, so clear always empties this same list.
     */
    private final List<RoomGiftMessage> gifts = new ArrayList<>();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void onGiftMessage(RoomGiftMessage message) {
        gifts.add(message);
    }

    public void clear() {
        gifts.clear();
    }
}
