/*
 * Carries a room's changed settings as an IM message: notices, stream config, privacy and free-mic
 * switches, the birth-room flag and a top-three rank list. It is built either from UTF-8 JSON
 * bytes or from a Parcel. For JSON, Gson parses the bytes into a temporary instance and its values
 * are copied over. For a Parcel, the read order must match writeToParcel exactly. The Boolean
 * fields stay nullable through both paths, so null means the value was not sent.
 */
package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.meldatra.tmyl.comm.Logger;
import com.meldatra.tmyl.bean.other.RankUserVO;
import com.meldatra.tmyl.bean.other.StreamConfig;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

@MessageTag(value = "app:RoomInfoChangedMsg", flag = 0)
public class RoomInfoChangedMessage extends BaseMessageContent {
    private Boolean birthRoom;
    /**
     * 公告
     */
    private String notice;
    /**
     * 推流配置
     */
    private StreamConfig streamConfig;
    /**
     * 房间公告
     */
    private String roomNotice;
    /**
     * 私密房间
     */
    private Boolean privateMode;
    /**
     * 开启免费上麦
     */
    private Boolean freeMic;
    /**
     * 1-3名榜单
     */
    private List<RankUserVO> rankList;

    public Boolean getBirthRoom() {
        return birthRoom;
    }

    public String getNotice() {
        return notice;
    }

    public StreamConfig getStreamConfig() {
        return streamConfig;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public Boolean getPrivateMode() {
        return privateMode;
    }

    public Boolean getFreeMic() {
        return freeMic;
    }

    /**
     * Pads the stored list in place with blank RankUserVO entries until it holds three, creating
     * the list when it is null. With one entry, rsz is 1 and the loop adds two. A list of three or
     * more is returned unchanged. The padding persists because the field itself is modified.
     */
    public List<RankUserVO> getRankList() {
        if(rankList == null){
            rankList = new ArrayList<>();
        }
        int rsz = rankList.size();
        for (int i = 0; i < 3 - rsz; i++) {
            rankList.add(new RankUserVO());
        }
        return rankList;
    }

    public RoomInfoChangedMessage() {
    }

    public RoomInfoChangedMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.getMessage());
        }
        // Gson fills a separate instance and the getters copy its values. Because getRankList
        // pads, the decoded rank list always ends up with at least three entries.
        RoomInfoChangedMessage message = new Gson().fromJson(jsonStr, RoomInfoChangedMessage.class);
        this.birthRoom = message.getBirthRoom();
        this.notice = message.getNotice();
        this.roomNotice = message.getRoomNotice();
        this.privateMode = message.getPrivateMode();
        this.freeMic = message.getFreeMic();
        this.streamConfig = message.getStreamConfig();
        this.rankList = message.getRankList();
        this.extra = message.getExtra();

    }

    public static final Parcelable.Creator<RoomInfoChangedMessage> CREATOR = new Parcelable.Creator<RoomInfoChangedMessage>() {
        @Override
        public RoomInfoChangedMessage createFromParcel(Parcel source) {
            return new RoomInfoChangedMessage(source);
        }

        @Override
        public RoomInfoChangedMessage[] newArray(int size) {
            return new RoomInfoChangedMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null Boolean distinct from false. The write order here, with
        // streamConfig after freeMic and extra last, is the order both readers rely on.
        dest.writeValue(this.birthRoom);
        dest.writeString(this.notice);
        dest.writeString(this.roomNotice);
        dest.writeValue(this.privateMode);
        dest.writeValue(this.freeMic);
        dest.writeParcelable(this.streamConfig, flags);
        dest.writeTypedList(this.rankList);
        dest.writeString(this.extra);
    }

    /**
     * Mirrors the Parcel constructor step for step to refill an existing instance. Any new field
     * must be added to writeToParcel and to both readers at the same position.
     */
    public void readFromParcel(Parcel source) {
        this.birthRoom = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.notice = source.readString();
        this.roomNotice = source.readString();
        this.privateMode = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.freeMic = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.streamConfig = source.readParcelable(StreamConfig.class.getClassLoader());
        // createTypedArrayList rebuilds the list through RankUserVO.CREATOR. Unlike getRankList,
        // it does not pad the list to three.
        this.rankList = source.createTypedArrayList(RankUserVO.CREATOR);
        this.extra = source.readString();
    }

    protected RoomInfoChangedMessage(Parcel in) {
        this.birthRoom = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.notice = in.readString();
        this.roomNotice = in.readString();
        this.privateMode = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.freeMic = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.streamConfig = in.readParcelable(StreamConfig.class.getClassLoader());
        this.rankList = in.createTypedArrayList(RankUserVO.CREATOR);
        this.extra = in.readString();
    }
}
