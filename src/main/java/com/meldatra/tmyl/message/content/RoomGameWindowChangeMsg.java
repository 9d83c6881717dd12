/*
 * A room message carrying one GameWindow, tagged "app:RoomGameWindowChangeMsg" for the Rong IM
 * library. Received bytes go through the byte[] constructor, which decodes them into a throwaway
 * instance and copies gameWindow and extra from it. A Parcel takes the same path through CREATOR
 * and the Parcel constructor.
 */
package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldatra.tmyl.bean.response.GameWindow;

import io.rong.imlib.MessageTag;

/**
 * 互动气泡变化, for RoomInfoResponse.updateGameWindow.
 */
@MessageTag(value = "app:RoomGameWindowChangeMsg", flag = 0)
public class RoomGameWindowChangeMsg extends BaseMessageContent {
    private GameWindow gameWindow;

    public GameWindow getGameWindow() {
        return gameWindow;
    }

    public RoomGameWindowChangeMsg() {
    }

    public RoomGameWindowChangeMsg(byte[] data) {
        // decode comes from BaseMessageContent. Only the fields copied below survive, so a field
        // added to this class stays null unless it gets its own line here.
        RoomGameWindowChangeMsg message = decode(data, RoomGameWindowChangeMsg.class);
        this.gameWindow = message.getGameWindow();
        this.extra = message.getExtra();
    }

    public static final Parcelable.Creator<RoomGameWindowChangeMsg> CREATOR = new Parcelable.Creator<RoomGameWindowChangeMsg>() {
        @Override
        public RoomGameWindowChangeMsg createFromParcel(Parcel source) {
            return new RoomGameWindowChangeMsg(source);
        }

        @Override
        public RoomGameWindowChangeMsg[] newArray(int size) {
            return new RoomGameWindowChangeMsg[size];
        }
    };

    /**
     * Reads a single byte array from the parcel and hands it to the byte[] constructor, so a
     * parcelled message is decoded the same way as a received one.
     */
    protected RoomGameWindowChangeMsg(Parcel in) {
        this(in.createByteArray());
    }
}
