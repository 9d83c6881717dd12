/*
 * Tells clients to reload a room's data, carrying the room number and mode. It is decoded from
 * UTF-8 JSON bytes via a temporary Gson-built instance. It parcels as room id, mode ordinal (-1
 * for null) and extra, the same order used by both the Parcel constructor and readFromParcel.
 */
package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.meldatra.tmyl.comm.Logger;
import com.meldatra.tmyl.bean.emums.RoomMode;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

/**
 * 通知房间刷新数据
 */
@MessageTag(value = "app:RoomReloadMsg", flag = 0)
public class RoomReloadMessage extends BaseMessageContent {
    /**
     * 房间号
     */
    private String roomId;
    /**
     * 房间模式
     */
    private RoomMode mode;

    public String getRoomId() {
        return roomId;
    }

    public RoomMode getMode() {
        return mode;
    }

    public static final Parcelable.Creator<RoomReloadMessage> CREATOR = new Parcelable.Creator<RoomReloadMessage>() {
        @Override
        public RoomReloadMessage createFromParcel(Parcel source) {
            return new RoomReloadMessage(source);
        }

        @Override
        public RoomReloadMessage[] newArray(int size) {
            return new RoomReloadMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomId);
        // A null mode writes -1; otherwise the ordinal is written, and readers turn it back with
        // RoomMode.values(). RoomMode's constant order must therefore match between writer and
        // reader.
        dest.writeInt(this.mode == null ? -1 : this.mode.ordinal());
        dest.writeString(this.extra);
    }

    public void readFromParcel(Parcel source) {
        this.roomId = source.readString();
        int tmpMode = source.readInt();
        this.mode = tmpMode == -1 ? null : RoomMode.values()[tmpMode];
        this.extra = source.readString();
    }

    public RoomReloadMessage() {
    }

    public RoomReloadMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.getMessage());
        }
        // Gson fills a second instance from the JSON; only its room id, mode and extra are kept.
        RoomReloadMessage message = new Gson().fromJson(jsonStr, RoomReloadMessage.class);
        this.roomId = message.getRoomId();
        this.mode = message.getMode();
        this.extra = message.getExtra();

    }

    /**
     * Reads the three values in the order writeToParcel wrote them, the same steps readFromParcel
     * performs on an existing object.
     */
    protected RoomReloadMessage(Parcel in) {
        this.roomId = in.readString();
        int tmpMode = in.readInt();
        this.mode = tmpMode == -1 ? null : RoomMode.values()[tmpMode];
        this.extra = in.readString();
    }
}
