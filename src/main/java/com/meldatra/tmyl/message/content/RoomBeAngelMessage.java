package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.meldatra.tmyl.comm.Logger;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

/**
 * 成为守护天使.
 */
@MessageTag(value = "app:RoomBeAngelMsg", flag = 0)
public class RoomBeAngelMessage extends BaseMessageContent {
    private String userId;
    private String nickname;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public RoomBeAngelMessage() {
    }

    public RoomBeAngelMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.getMessage());
        }
        RoomBeAngelMessage message = new Gson().fromJson(jsonStr, RoomBeAngelMessage.class);
        this.userId = message.getUserId();
        this.nickname = message.getNickname();
        this.extra = message.getExtra();
    }

    public static final Parcelable.Creator<RoomBeAngelMessage> CREATOR = new Parcelable.Creator<RoomBeAngelMessage>() {
        @Override
        public RoomBeAngelMessage createFromParcel(Parcel source) {
            return new RoomBeAngelMessage(source);
        }

        @Override
        public RoomBeAngelMessage[] newArray(int size) {
            return new RoomBeAngelMessage[size];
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
        dest.writeString(this.extra);
    }

    protected RoomBeAngelMessage(Parcel in) {
        this.userId = in.readString();
        this.nickname = in.readString();
        this.extra = in.readString();
    }
}
