/*
 * Announces in the room that a member became a guardian angel, carrying only their id and nickname
 * under the tag app:RoomBeAngelMsg. The class has getters but no setters, so within it only the
 * byte[] constructor fills the fields, copying userId, nickname and extra from a Gson-decoded
 * temporary. The Parcel constructor feeds the same path.
 */
package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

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

    /**
     * A field added to the class must also be copied here, or it arrives empty.
     */
    public RoomBeAngelMessage(byte[] data) {
        RoomBeAngelMessage message = decode(data, RoomBeAngelMessage.class);
        this.userId = message.getUserId();
        this.nickname = message.getNickname();
        this.extra = message.getExtra();
    }

    /**
     * Rebuilds the message through the Parcel constructor; newArray only sizes an empty array.
     */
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

    protected RoomBeAngelMessage(Parcel in) {
        this(in.createByteArray());
    }
}
