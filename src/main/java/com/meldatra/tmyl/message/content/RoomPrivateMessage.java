/*
 * Holds a private text sent inside a room. It carries the sender, a deprecated single receiver id
 * alongside the receiver id list, a list of user ids to filter out, and the text. It decodes from
 * UTF-8 JSON bytes by letting Gson fill a temporary instance and copying its fields. It
 * round-trips through a Parcel in the order sender, receiver, receiver list, filter list, content,
 * extra.
 */
package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.meldatra.tmyl.comm.Logger;
import com.meldatra.tmyl.comm.helper.JsonHelper;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 包房内私信消息
 */
@MessageTag(value = "app:RoomPrivateTxtMsg", flag = 0)
public class RoomPrivateMessage extends BaseMessageContent {
    /**
     * 发送者id
     */
    private String senderId;
    /**
     * 接收者id （废弃）
     */
    @Deprecated
    private String receiverId;
    /**
     * 接收者id列表
     */
    private List<String> receiverIds;
    /**
     * 过滤的用户id列表
     */
    private List<String> filterIds;
    /**
     * 内容
     */
    private String content;

    public String getSenderId() {
        return senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public List<String> getReceiverIds() {
        return receiverIds;
    }

    public List<String> getFilterIds() {
        return filterIds;
    }

    public String getContent() {
        return content;
    }

    public RoomPrivateMessage() {
    }

    public RoomPrivateMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.getMessage());
        }
        // Every field is copied, including the deprecated receiverId, so a payload that still
        // sends it keeps it.
        RoomPrivateMessage message = new Gson().fromJson(jsonStr, RoomPrivateMessage.class);
        this.senderId = message.getSenderId();
        this.receiverId = message.getReceiverId();
        this.receiverIds = message.getReceiverIds();
        this.filterIds = message.getFilterIds();
        this.content = message.getContent();
        this.extra = message.getExtra();

    }

    public static final Parcelable.Creator<RoomPrivateMessage> CREATOR = new Parcelable.Creator<RoomPrivateMessage>() {
        @Override
        public RoomPrivateMessage createFromParcel(Parcel source) {
            return new RoomPrivateMessage(source);
        }

        @Override
        public RoomPrivateMessage[] newArray(int size) {
            return new RoomPrivateMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.senderId);
        dest.writeString(this.receiverId);
        // writeStringList records a null list as -1, and createStringArrayList turns that back
        // into null. A null list and an empty list therefore stay distinct after a round trip.
        dest.writeStringList(this.receiverIds);
        dest.writeStringList(this.filterIds);
        dest.writeString(this.content);
        dest.writeString(this.extra);
    }

    /**
     * Repeats the Parcel constructor's reads to refill this object. The two must stay in step with
     * writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.senderId = source.readString();
        this.receiverId = source.readString();
        this.receiverIds = source.createStringArrayList();
        this.filterIds = source.createStringArrayList();
        this.content = source.readString();
        this.extra = source.readString();
    }

    protected RoomPrivateMessage(Parcel in) {
        this.senderId = in.readString();
        this.receiverId = in.readString();
        this.receiverIds = in.createStringArrayList();
        this.filterIds = in.createStringArrayList();
        this.content = in.readString();
        this.extra = in.readString();
    }

    @Override
    public String toString() {
        // Renders this object as JSON with the Gson instance kept by JsonHelper instead of
        // constructing a new one.
        return JsonHelper.getInstance().getGson().toJson(this);
    }
}
