package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.meldatra.tmyl.comm.Logger;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

/**
 * KTV 切歌: the song now playing and who sings it.
 */
@MessageTag(value = "app:RoomKtvChangeSongMsg", flag = 0)
public class RoomKtvChangeSongMessage extends BaseMessageContent {
    private String songName;
    private String userId;

    public String getSongName() {
        return songName;
    }

    public String getUserId() {
        return userId;
    }

    public RoomKtvChangeSongMessage() {
    }

    public RoomKtvChangeSongMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.getMessage());
        }
        RoomKtvChangeSongMessage message = new Gson().fromJson(jsonStr, RoomKtvChangeSongMessage.class);
        this.songName = message.getSongName();
        this.userId = message.getUserId();
        this.extra = message.getExtra();
    }

    public static final Parcelable.Creator<RoomKtvChangeSongMessage> CREATOR = new Parcelable.Creator<RoomKtvChangeSongMessage>() {
        @Override
        public RoomKtvChangeSongMessage createFromParcel(Parcel source) {
            return new RoomKtvChangeSongMessage(source);
        }

        @Override
        public RoomKtvChangeSongMessage[] newArray(int size) {
            return new RoomKtvChangeSongMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.songName);
        dest.writeString(this.userId);
        dest.writeString(this.extra);
    }

    protected RoomKtvChangeSongMessage(Parcel in) {
        this.songName = in.readString();
        this.userId = in.readString();
        this.extra = in.readString();
    }
}
