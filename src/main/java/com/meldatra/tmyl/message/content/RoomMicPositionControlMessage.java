/*
 * A room message with the full list of MicVO seats, a target position, a target user id and a
 * MicCmd, tagged "app:RoomMicPositionControlMsg" for the Rong IM library. The byte[] constructor
 * decodes into a temporary instance and copies each field plus extra from it. CREATOR and the
 * Parcel constructor route a parcel's byte array through that constructor.
 */
package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldatra.tmyl.bean.emums.MicCmd;
import com.meldatra.tmyl.bean.other.MicVO;

import io.rong.imlib.MessageTag;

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

    /**
     * Returns the list field itself, so a caller that changes the list changes this message's
     * seats.
     */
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

    /**
     * The seat list is taken by reference from the decoded instance, which is then dropped.
     * targetPos reads 0 if the decoded instance left it unset.
     */
    public RoomMicPositionControlMessage(byte[] data) {
        RoomMicPositionControlMessage message = decode(data, RoomMicPositionControlMessage.class);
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

    /**
     * One byte array is read from the parcel and decoded like network data.
     */
    protected RoomMicPositionControlMessage(Parcel in) {
        this(in.createByteArray());
    }
}
