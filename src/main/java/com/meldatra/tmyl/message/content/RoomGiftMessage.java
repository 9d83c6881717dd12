/*
 * A room message with the sender's id, name and avatar, the receiver's id and name, a GiftVO and a
 * count, tagged "app:RoomGiftMsg" for the Rong IM library. Fields have getters but no setters.
 * Outside this class they are filled only by the byte[] constructor, which decodes into a
 * temporary instance and copies each field plus extra. The Parcel constructor and CREATOR feed a
 * parcel's byte array into that same constructor.
 */
package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldatra.tmyl.bean.vo.GiftVO;

import io.rong.imlib.MessageTag;

/**
 * 房间礼物消息: count of gift sent by the sender to the receiver.
 */
@MessageTag(value = "app:RoomGiftMsg", flag = 0)
public class RoomGiftMessage extends BaseMessageContent {
    private String senderId;
    private String senderName;
    private String senderAvatar;
    private String receiverId;
    private String receiverName;
    private GiftVO gift;
    /**
     * A primitive, so it reads 0, never null, on an instance whose constructor did not set it.
     */
    private int count;

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public GiftVO getGift() {
        return gift;
    }

    public int getCount() {
        return count;
    }

    public RoomGiftMessage() {
    }

    /**
     * Every field is copied one by one from the decoded instance. A field missing from this list
     * stays null, or 0 for count, on the received message.
     */
    public RoomGiftMessage(byte[] data) {
        RoomGiftMessage message = decode(data, RoomGiftMessage.class);
        this.senderId = message.getSenderId();
        this.senderName = message.getSenderName();
        this.senderAvatar = message.getSenderAvatar();
        this.receiverId = message.getReceiverId();
        this.receiverName = message.getReceiverName();
        this.gift = message.getGift();
        this.count = message.getCount();
        this.extra = message.getExtra();
    }

    public static final Parcelable.Creator<RoomGiftMessage> CREATOR = new Parcelable.Creator<RoomGiftMessage>() {
        @Override
        public RoomGiftMessage createFromParcel(Parcel source) {
            return new RoomGiftMessage(source);
        }

        @Override
        public RoomGiftMessage[] newArray(int size) {
            return new RoomGiftMessage[size];
        }
    };

    /**
     * The parcel must hold one byte array; it is decoded exactly like network data.
     */
    protected RoomGiftMessage(Parcel in) {
        this(in.createByteArray());
    }
}
