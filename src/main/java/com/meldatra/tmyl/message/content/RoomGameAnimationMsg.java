package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.meldatra.tmyl.comm.Logger;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

/**
 * 互动游戏动画.
 */
@MessageTag(value = "app:RoomGameAnimationMsg", flag = 0)
public class RoomGameAnimationMsg extends BaseMessageContent {
    private String userId;
    private String animation;

    public String getUserId() {
        return userId;
    }

    public String getAnimation() {
        return animation;
    }

    public RoomGameAnimationMsg() {
    }

    public RoomGameAnimationMsg(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.getMessage());
        }
        RoomGameAnimationMsg message = new Gson().fromJson(jsonStr, RoomGameAnimationMsg.class);
        this.userId = message.getUserId();
        this.animation = message.getAnimation();
        this.extra = message.getExtra();
    }

    public static final Parcelable.Creator<RoomGameAnimationMsg> CREATOR = new Parcelable.Creator<RoomGameAnimationMsg>() {
        @Override
        public RoomGameAnimationMsg createFromParcel(Parcel source) {
            return new RoomGameAnimationMsg(source);
        }

        @Override
        public RoomGameAnimationMsg[] newArray(int size) {
            return new RoomGameAnimationMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.animation);
        dest.writeString(this.extra);
    }

    protected RoomGameAnimationMsg(Parcel in) {
        this.userId = in.readString();
        this.animation = in.readString();
        this.extra = in.readString();
    }
}
