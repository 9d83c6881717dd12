package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.meldatra.tmyl.bean.vo.GiftVO;
import com.meldatra.tmyl.comm.Logger;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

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

    public RoomGiftMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.getMessage());
        }
        RoomGiftMessage message = new Gson().fromJson(jsonStr, RoomGiftMessage.class);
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.senderId);
        dest.writeString(this.senderName);
        dest.writeString(this.senderAvatar);
        dest.writeString(this.receiverId);
        dest.writeString(this.receiverName);
        dest.writeParcelable(this.gift, flags);
        dest.writeInt(this.count);
        dest.writeString(this.extra);
    }

    protected RoomGiftMessage(Parcel in) {
        this.senderId = in.readString();
        this.senderName = in.readString();
        this.senderAvatar = in.readString();
        this.receiverId = in.readString();
        this.receiverName = in.readString();
        this.gift = in.readParcelable(GiftVO.class.getClassLoader());
        this.count = in.readInt();
        this.extra = in.readString();
    }
}
