/*
 * Tells the room to play an interactive game animation for a user, under the tag
 * app:RoomGameAnimationMsg. It carries a userId and an animation string, which are passed on
 * unchanged, plus the inherited extra. The byte[] constructor decodes a temporary with the shared
 * Gson and copies its fields, and the Parcel constructor routes parcelled bytes through that same
 * step.
 */
package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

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

    /**
     * A field added to the class must also be copied here, or it arrives empty; malformed JSON
     * makes Gson throw before any copy.
     */
    public RoomGameAnimationMsg(byte[] data) {
        RoomGameAnimationMsg message = decode(data, RoomGameAnimationMsg.class);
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

    /**
     * Reads back the array that writeToParcel wrote from encode.
     */
    protected RoomGameAnimationMsg(Parcel in) {
        this(in.createByteArray());
    }
}
