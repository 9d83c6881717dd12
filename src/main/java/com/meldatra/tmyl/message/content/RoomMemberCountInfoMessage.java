package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.meldatra.tmyl.bean.emums.RoomCmd;
import com.meldatra.tmyl.bean.other.MemberCountInfo;
import com.meldatra.tmyl.comm.Logger;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

/**
 * 房间人数和申请数变化; targetUserId and cmd name whom a mic apply was rejected or cancelled for.
 */
@MessageTag(value = "app:RoomMemberCountInfoMsg", flag = 0)
public class RoomMemberCountInfoMessage extends BaseMessageContent {
    private MemberCountInfo memberCountInfo;
    private String targetUserId = "";
    private RoomCmd cmd;

    public MemberCountInfo getMemberCountInfo() {
        return memberCountInfo;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public RoomCmd getCmd() {
        return cmd;
    }

    public RoomMemberCountInfoMessage() {
    }

    public RoomMemberCountInfoMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.getMessage());
        }
        RoomMemberCountInfoMessage message = new Gson().fromJson(jsonStr, RoomMemberCountInfoMessage.class);
        this.memberCountInfo = message.getMemberCountInfo();
        this.targetUserId = message.getTargetUserId();
        this.cmd = message.getCmd();
        this.extra = message.getExtra();
    }

    public static final Parcelable.Creator<RoomMemberCountInfoMessage> CREATOR = new Parcelable.Creator<RoomMemberCountInfoMessage>() {
        @Override
        public RoomMemberCountInfoMessage createFromParcel(Parcel source) {
            return new RoomMemberCountInfoMessage(source);
        }

        @Override
        public RoomMemberCountInfoMessage[] newArray(int size) {
            return new RoomMemberCountInfoMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.memberCountInfo, flags);
        dest.writeString(this.targetUserId);
        dest.writeInt(this.cmd == null ? -1 : this.cmd.ordinal());
        dest.writeString(this.extra);
    }

    protected RoomMemberCountInfoMessage(Parcel in) {
        this.memberCountInfo = in.readParcelable(MemberCountInfo.class.getClassLoader());
        this.targetUserId = in.readString();
        int tmpCmd = in.readInt();
        this.cmd = tmpCmd == -1 ? null : RoomCmd.values()[tmpCmd];
        this.extra = in.readString();
    }
}
