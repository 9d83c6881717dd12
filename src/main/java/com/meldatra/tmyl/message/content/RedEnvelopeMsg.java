/*
 * Carries one red envelope through the room's chat channel as JSON under the message tag
 * app:RedEnvelopeMsg. The sender fills it with the setters, and encode serializes every field,
 * receivingTime included. A receiver gets it back through the byte[] constructor, which decodes a
 * temporary copy and pulls each field over, or through CREATOR when it crosses a Parcel. A field
 * added here must also be copied in that constructor, or it arrives empty.
 */
package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldatra.tmyl.bean.emums.RedEnvelopeTime;
import com.meldatra.tmyl.bean.emums.RedEnvelopeType;

import io.rong.imlib.MessageTag;

/**
 * 红包消息. receivingTime is when this client queued it; a delayed envelope opens seconds after that.
 */
@MessageTag(value = "app:RedEnvelopeMsg", flag = 0)
public class RedEnvelopeMsg extends BaseMessageContent {
    private String redEnvelopeId;
    private String roomId;
    private String senderAvatar;
    private String senderName;
    /**
     * A whole number of coins; ApiService.grabRedEnvelope likewise reports a grab as an Integer.
     */
    private int coins;
    /**
     * Both enums travel by constant name in the JSON.
     */
    private RedEnvelopeType redEnvelopeType;
    private RedEnvelopeTime redEnvelopeTime;
    private String redEnvelopeUser;
    /**
     * Works with receivingTime: an envelope queued at 12:00:00 with seconds = 30 opens at
     * 12:00:30.
     */
    private int seconds;
    private String title;
    private String subtitle;
    /**
     * Both times travel in the JSON like any other field, so a re-encoded copy carries the
     * receiving client's receivingTime with it.
     */
    private long sendTimestamp;
    private long receivingTime;

    public String getRedEnvelopeId() {
        return redEnvelopeId;
    }

    public void setRedEnvelopeId(String redEnvelopeId) {
        this.redEnvelopeId = redEnvelopeId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public RedEnvelopeType getRedEnvelopeType() {
        return redEnvelopeType;
    }

    public void setRedEnvelopeType(RedEnvelopeType redEnvelopeType) {
        this.redEnvelopeType = redEnvelopeType;
    }

    public RedEnvelopeTime getRedEnvelopeTime() {
        return redEnvelopeTime;
    }

    public void setRedEnvelopeTime(RedEnvelopeTime redEnvelopeTime) {
        this.redEnvelopeTime = redEnvelopeTime;
    }

    public String getRedEnvelopeUser() {
        return redEnvelopeUser;
    }

    public void setRedEnvelopeUser(String redEnvelopeUser) {
        this.redEnvelopeUser = redEnvelopeUser;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public long getSendTimestamp() {
        return sendTimestamp;
    }

    public void setSendTimestamp(long sendTimestamp) {
        this.sendTimestamp = sendTimestamp;
    }

    public long getReceivingTime() {
        return receivingTime;
    }

    public void setReceivingTime(long receivingTime) {
        this.receivingTime = receivingTime;
    }

    public RedEnvelopeMsg() {
    }

    /**
     * Every field, extra included, is copied from the decoded temporary; a field left out here
     * keeps its default even when the JSON carried it.
     */
    public RedEnvelopeMsg(byte[] data) {
        // Malformed JSON makes Gson throw here, so construction fails rather than giving a
        // half-filled message.
        RedEnvelopeMsg message = decode(data, RedEnvelopeMsg.class);
        this.redEnvelopeId = message.getRedEnvelopeId();
        this.roomId = message.getRoomId();
        this.senderAvatar = message.getSenderAvatar();
        this.senderName = message.getSenderName();
        this.coins = message.getCoins();
        // An enum name that Gson does not know decodes to null, not to an error.
        this.redEnvelopeType = message.getRedEnvelopeType();
        this.redEnvelopeTime = message.getRedEnvelopeTime();
        this.redEnvelopeUser = message.getRedEnvelopeUser();
        this.seconds = message.getSeconds();
        this.title = message.getTitle();
        this.subtitle = message.getSubtitle();
        this.sendTimestamp = message.getSendTimestamp();
        this.receivingTime = message.getReceivingTime();
        this.extra = message.getExtra();
    }

    /**
     * Android finds this field by name when it rebuilds the message from a Parcel.
     */
    public static final Parcelable.Creator<RedEnvelopeMsg> CREATOR = new Parcelable.Creator<RedEnvelopeMsg>() {
        @Override
        public RedEnvelopeMsg createFromParcel(Parcel source) {
            return new RedEnvelopeMsg(source);
        }

        @Override
        public RedEnvelopeMsg[] newArray(int size) {
            return new RedEnvelopeMsg[size];
        }
    };

    /**
     * Reads the bytes that writeToParcel wrote and hands them to the byte[] constructor, so a
     * parcelled copy decodes exactly like a received one.
     */
    protected RedEnvelopeMsg(Parcel in) {
        this(in.createByteArray());
    }
}
