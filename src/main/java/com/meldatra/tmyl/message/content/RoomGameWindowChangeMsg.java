package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.meldatra.tmyl.bean.response.GameWindow;
import com.meldatra.tmyl.comm.Logger;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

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
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.getMessage());
        }
        RoomGameWindowChangeMsg message = new Gson().fromJson(jsonStr, RoomGameWindowChangeMsg.class);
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.gameWindow, flags);
        dest.writeString(this.extra);
    }

    protected RoomGameWindowChangeMsg(Parcel in) {
        this.gameWindow = in.readParcelable(GameWindow.class.getClassLoader());
        this.extra = in.readString();
    }
}
