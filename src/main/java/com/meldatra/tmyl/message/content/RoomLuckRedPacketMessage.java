/*
 * A room message with a user id and a coin amount, tagged "app:RoomLuckRedPacketMsg" for the Rong
 * IM library. The byte[] constructor decodes into a temporary instance and copies userId, coins
 * and extra from it. CREATOR and the Parcel constructor feed a parcel's byte array through the
 * same constructor.
 */
package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * 幸运红包: the user on a seat who won coins.
 */
@MessageTag(value = "app:RoomLuckRedPacketMsg", flag = 0)
public class RoomLuckRedPacketMessage extends BaseMessageContent {
    private String userId;
    /**
     * A primitive int: an instance whose constructor never set it reads 0 rather than null.
     */
    private int coins;

    public String getUserId() {
        return userId;
    }

    public int getCoins() {
        return coins;
    }

    public RoomLuckRedPacketMessage() {
    }

    /**
     * Each field must be copied explicitly; an uncopied one keeps its default, null or 0.
     */
    public RoomLuckRedPacketMessage(byte[] data) {
        RoomLuckRedPacketMessage message = decode(data, RoomLuckRedPacketMessage.class);
        this.userId = message.getUserId();
        this.coins = message.getCoins();
        this.extra = message.getExtra();
    }

    public static final Parcelable.Creator<RoomLuckRedPacketMessage> CREATOR = new Parcelable.Creator<RoomLuckRedPacketMessage>() {
        @Override
        public RoomLuckRedPacketMessage createFromParcel(Parcel source) {
            return new RoomLuckRedPacketMessage(source);
        }

        @Override
        public RoomLuckRedPacketMessage[] newArray(int size) {
            return new RoomLuckRedPacketMessage[size];
        }
    };

    /**
     * One byte array is read from the parcel and decoded like network data.
     */
    protected RoomLuckRedPacketMessage(Parcel in) {
        this(in.createByteArray());
    }
}
