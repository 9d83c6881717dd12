package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.meldatra.tmyl.bean.emums.MicCmd;
import com.meldatra.tmyl.bean.other.MicVO;
import com.meldatra.tmyl.comm.Logger;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 麦位变化: the seats after cmd was applied to targetUserId at targetPos.
 */
@MessageTag(value = "app:RoomMicPositionControlMsg", flag = 0)
public class RoomMicPositionControlMessage extends BaseMessageContent {
    private List<MicVO> micPosList;
    private int targetPos;
    private String targetUserId;
    private MicCmd cmd;

    public List<MicVO> getMicPosList() {
        return micPosList;
    }

    public int getTargetPos() {
        return targetPos;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public MicCmd getCmd() {
        return cmd;
    }

    public RoomMicPositionControlMessage() {
    }

    public RoomMicPositionControlMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.getMessage());
        }
        RoomMicPositionControlMessage message = new Gson().fromJson(jsonStr, RoomMicPositionControlMessage.class);
        this.micPosList = message.getMicPosList();
        this.targetPos = message.getTargetPos();
        this.targetUserId = message.getTargetUserId();
        this.cmd = message.getCmd();
        this.extra = message.getExtra();
    }

    public static final Parcelable.Creator<RoomMicPositionControlMessage> CREATOR = new Parcelable.Creator<RoomMicPositionControlMessage>() {
        @Override
        public RoomMicPositionControlMessage createFromParcel(Parcel source) {
            return new RoomMicPositionControlMessage(source);
        }

        @Override
        public RoomMicPositionControlMessage[] newArray(int size) {
            return new RoomMicPositionControlMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.micPosList);
        dest.writeInt(this.targetPos);
        dest.writeString(this.targetUserId);
        dest.writeInt(this.cmd == null ? -1 : this.cmd.ordinal());
        dest.writeString(this.extra);
    }

    protected RoomMicPositionControlMessage(Parcel in) {
        this.micPosList = in.createTypedArrayList(MicVO.CREATOR);
        this.targetPos = in.readInt();
        this.targetUserId = in.readString();
        int tmpCmd = in.readInt();
        this.cmd = tmpCmd == -1 ? null : MicCmd.values()[tmpCmd];
        this.extra = in.readString();
    }
}
