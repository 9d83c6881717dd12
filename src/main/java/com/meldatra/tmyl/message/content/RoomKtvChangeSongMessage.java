/*
 * A room message with a song name and a user id, tagged "app:RoomKtvChangeSongMsg" for the Rong IM
 * library. The byte[] constructor decodes into a temporary instance and copies songName, userId
 * and extra from it. The Parcel constructor and CREATOR route a parcel's single byte array through
 * that same constructor.
 */
package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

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

    /**
     * Only songName, userId and extra are carried over. Any other field stays null on the received
     * message.
     */
    public RoomKtvChangeSongMessage(byte[] data) {
        RoomKtvChangeSongMessage message = decode(data, RoomKtvChangeSongMessage.class);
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

    /**
     * Reads one byte array from the parcel and decodes it like network data.
     */
    protected RoomKtvChangeSongMessage(Parcel in) {
        this(in.createByteArray());
    }
}
