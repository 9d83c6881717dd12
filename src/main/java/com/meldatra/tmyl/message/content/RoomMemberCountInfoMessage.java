/*
 * A room message with a MemberCountInfo, a target user id and a RoomCmd, tagged
 * "app:RoomMemberCountInfoMsg" for the Rong IM library. The byte[] constructor decodes into a
 * temporary instance and copies the three fields and extra from it. The Parcel constructor and
 * CREATOR send a parcel's byte array through that constructor.
 */
package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldatra.tmyl.bean.emums.RoomCmd;
import com.meldatra.tmyl.bean.other.MemberCountInfo;

import io.rong.imlib.MessageTag;

/**
 * 房间人数和申请数变化; targetUserId and cmd name whom a mic apply was rejected or cancelled for.
 */
@MessageTag(value = "app:RoomMemberCountInfoMsg", flag = 0)
public class RoomMemberCountInfoMessage extends BaseMessageContent {
    private MemberCountInfo memberCountInfo;
    /**
     * The "" default holds for instances built with the no-argument constructor. The byte[]
     * constructor overwrites it with whatever the decoded instance holds.
     */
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

    /**
     * Fields are taken over one by one from the decoded instance; a field left out here keeps its
     * default on the received message.
     */
    public RoomMemberCountInfoMessage(byte[] data) {
        RoomMemberCountInfoMessage message = decode(data, RoomMemberCountInfoMessage.class);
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

    /**
     * Reads a single byte array from the parcel and decodes it like network data.
     */
    protected RoomMemberCountInfoMessage(Parcel in) {
        this(in.createByteArray());
    }
}
