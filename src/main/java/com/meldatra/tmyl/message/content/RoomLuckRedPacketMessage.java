package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.meldatra.tmyl.comm.Logger;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

/**
 * 幸运红包: the user on a seat who won coins.
 */
@MessageTag(value = "app:RoomLuckRedPacketMsg", flag = 0)
public class RoomLuckRedPacketMessage extends BaseMessageContent {
    private String userId;
    private int coins;

    public String getUserId() {
        return userId;
    }

    public int getCoins() {
        return coins;
    }

    public RoomLuckRedPacketMessage() {
    }

    public RoomLuckRedPacketMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.getMessage());
        }
        RoomLuckRedPacketMessage message = new Gson().fromJson(jsonStr, RoomLuckRedPacketMessage.class);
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeInt(this.coins);
        dest.writeString(this.extra);
    }

    protected RoomLuckRedPacketMessage(Parcel in) {
        this.userId = in.readString();
        this.coins = in.readInt();
        this.extra = in.readString();
    }
}
