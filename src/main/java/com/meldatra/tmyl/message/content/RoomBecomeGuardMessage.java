/*
 * Announces in the room that a member became a guard, under the tag app:RoomBecomeGuardMsg, with
 * the same shape as RoomBeAngelMessage: a userId, a nickname and the inherited extra. Without
 * setters its fields come only from decoding, whether the bytes arrive from the wire or from a
 * Parcel.
 */
package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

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

    /**
     * Gson builds a temporary from the UTF-8 JSON, and its three fields are copied onto this
     * instance; malformed JSON throws here.
     */
    public RoomBecomeGuardMessage(byte[] data) {
        RoomBecomeGuardMessage message = decode(data, RoomBecomeGuardMessage.class);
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

    /**
     * Takes the byte array that writeToParcel wrote, so the parcel and the wire share one decoding
     * path.
     */
    protected RoomBecomeGuardMessage(Parcel in) {
        this(in.createByteArray());
    }
}
