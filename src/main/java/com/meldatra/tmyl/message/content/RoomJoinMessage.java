/*
 * A room message with one user's id, nickname and avatar, tagged "app:RoomJoinMsg" for the Rong IM
 * library. The byte[] constructor decodes into a temporary instance and copies the three fields
 * and extra from it. The Parcel constructor hands a parcel's byte array to that constructor, and
 * CREATOR builds instances through it.
 */
package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * 进房消息, shown in the entry banner.
 */
@MessageTag(value = "app:RoomJoinMsg", flag = 0)
public class RoomJoinMessage extends BaseMessageContent {
    private String userId;
    private String nickname;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public RoomJoinMessage() {
    }

    /**
     * Fields not copied here stay null on the received message, so a new field needs a copy line
     * of its own.
     */
    public RoomJoinMessage(byte[] data) {
        RoomJoinMessage message = decode(data, RoomJoinMessage.class);
        this.userId = message.getUserId();
        this.nickname = message.getNickname();
        this.avatar = message.getAvatar();
        this.extra = message.getExtra();
    }

    public static final Parcelable.Creator<RoomJoinMessage> CREATOR = new Parcelable.Creator<RoomJoinMessage>() {
        @Override
        public RoomJoinMessage createFromParcel(Parcel source) {
            return new RoomJoinMessage(source);
        }

        @Override
        public RoomJoinMessage[] newArray(int size) {
            return new RoomJoinMessage[size];
        }
    };

    /**
     * One byte array is read from the parcel and decoded like network data.
     */
    protected RoomJoinMessage(Parcel in) {
        this(in.createByteArray());
    }
}
