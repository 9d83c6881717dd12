/*
 * Red envelope data as received: the sender's avatar and name, the coins, the type and timing
 * enums, the title and text, a seconds value and a send timestamp. All fields are read through
 * getters only and are Serializable, so an item can be passed on through Java serialization.
 */
package com.meldatra.tmyl.bean.response;

import com.meldatra.tmyl.bean.emums.RedEnvelopeTime;
import com.meldatra.tmyl.bean.emums.RedEnvelopeType;

import java.io.Serializable;

/** A red envelope waiting in a room, as the room info lists it. */
public class GetRedEnvelopeResponse implements Serializable {
    private String redEnvelopeId;
    private String roomId;
    private String avatar;
    private String name;
    private int coins;
    /**
     * The enum fields have no default value, so they stay null when the data does not set them.
     */
    private RedEnvelopeType redEnvelopeType;
    private RedEnvelopeTime redEnvelopeTime;
    private String redEnvelopeUser;
    /**
     * seconds and sendTimestamp are primitives, so a missing value reads as 0, not null.
     */
    private int seconds;
    private String title;
    private String text;
    private long sendTimestamp;

    public String getRedEnvelopeId() {
        return redEnvelopeId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public int getCoins() {
        return coins;
    }

    public RedEnvelopeType getRedEnvelopeType() {
        return redEnvelopeType;
    }

    public RedEnvelopeTime getRedEnvelopeTime() {
        return redEnvelopeTime;
    }

    public String getRedEnvelopeUser() {
        return redEnvelopeUser;
    }

    public int getSeconds() {
        return seconds;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public long getSendTimestamp() {
        return sendTimestamp;
    }
}
