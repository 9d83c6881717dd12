package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.meldatra.tmyl.comm.Logger;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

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

    public RoomJoinMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.getMessage());
        }
        RoomJoinMessage message = new Gson().fromJson(jsonStr, RoomJoinMessage.class);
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.extra);
    }

    protected RoomJoinMessage(Parcel in) {
        this.userId = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.extra = in.readString();
    }
}
