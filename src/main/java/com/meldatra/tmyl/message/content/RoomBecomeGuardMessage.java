package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.meldatra.tmyl.comm.Logger;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

/**
 * 成为守护.
 */
@MessageTag(value = "app:RoomBecomeGuardMsg", flag = 0)
public class RoomBecomeGuardMessage extends BaseMessageContent {
    private String userId;
    private String nickname;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public RoomBecomeGuardMessage() {
    }

    public RoomBecomeGuardMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.getMessage());
        }
        RoomBecomeGuardMessage message = new Gson().fromJson(jsonStr, RoomBecomeGuardMessage.class);
        this.userId = message.getUserId();
        this.nickname = message.getNickname();
        this.extra = message.getExtra();
    }

    public static final Parcelable.Creator<RoomBecomeGuardMessage> CREATOR = new Parcelable.Creator<RoomBecomeGuardMessage>() {
        @Override
        public RoomBecomeGuardMessage createFromParcel(Parcel source) {
            return new RoomBecomeGuardMessage(source);
        }

        @Override
        public RoomBecomeGuardMessage[] newArray(int size) {
            return new RoomBecomeGuardMessage[size];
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

    protected RoomBecomeGuardMessage(Parcel in) {
        this.userId = in.readString();
        this.nickname = in.readString();
        this.extra = in.readString();
    }
}
