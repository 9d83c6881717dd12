/*
 * Describes one seat as a position, an int state and an optional MicUser.
 */
package com.meldatra.tmyl.bean.other;

import java.io.Serializable;

/** One mic seat: its position, its MicState value and who sits on it (null when empty). */
public class MicVO implements Serializable {
    private int micPos;
    private int state;
    private MicUser user;

    public int getMicPos() {
        return micPos;
    }

    public int getState() {
        return state;
    }

    public MicUser getUser() {
        return user;
    }

    /**
     * Returns the occupant's id, or null for an empty seat where user is null, instead of throwing
     * a NullPointerException.
     */
    public String getUserId() {
        return user == null ? null : user.getId();
    }
}
