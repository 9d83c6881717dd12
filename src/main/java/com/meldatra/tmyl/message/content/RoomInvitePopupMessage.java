/*
 * Describes an invite or room-application popup. It holds the room record and number, room mode,
 * invite type, game role, price text, target user, guest and owner profiles, and how long the
 * popup stays and how long its countdown runs. Instances come from UTF-8 JSON bytes through Gson
 * or from a Parcel. The Parcel form stores enums as ordinals with -1 for null and a byte for the
 * apply flag. writeToParcel, the Parcel constructor and readFromParcel must keep one field order.
 */
package com.meldatra.tmyl.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.meldatra.tmyl.comm.Logger;
import com.meldatra.tmyl.bean.emums.DateInviteType;
import com.meldatra.tmyl.bean.emums.RoomGameRole;
import com.meldatra.tmyl.bean.emums.RoomMode;
import com.meldatra.tmyl.bean.other.RmUser;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

/**
 * 邀请弹窗消息
 */
@MessageTag(value = "app:RoomInvitePopupMsg", flag = 0)
public class RoomInvitePopupMessage extends BaseMessageContent {
    /**
     * 房间记录
     */
    private String id;
    /**
     * 房间号
     */
    private String rid;
    /**
     * 房间模式
     */
    private RoomMode mode;
    /**
     * 如果是申请房间消息  是则为true
     */
    private boolean apply;
    /**
     * 邀请类型
     */
    private DateInviteType inviteType;
    /**
     * 游戏角色
     */
    private RoomGameRole gameRole;
    /**
     * 价格描述
     */
    private String priceDesc;
    /**
     * 目标用户id
     */
    private String targetId;
    /**
     * 嘉宾信息
     */
    private RmUser guest;
    /**
     * 房主信息
     */
    private RmUser owner;
    /**
     * 消息停留时间，默认为10
     */
    private int outerDuration = 10;
    /**
     * 倒计时时长，默认为5
     */
    private int innerDuration = 5;

    public String getId() {
        return id;
    }

    public String getRid() {
        return rid;
    }

    public RoomMode getMode() {
        return mode;
    }

    public boolean isApply() {
        return apply;
    }

    public DateInviteType getInviteType() {
        return inviteType;
    }

    public RoomGameRole getGameRole() {
        return gameRole;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getTargetId() {
        return targetId;
    }

    public RmUser getGuest() {
        return guest;
    }

    public RmUser getOwner() {
        return owner;
    }

    public int getOuterDuration() {
        return outerDuration;
    }

    public int getInnerDuration() {
        return innerDuration;
    }

    public RoomInvitePopupMessage() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The field initializers for the
     * two durations run first, but the ints read at the end always overwrite them.
     */
    protected RoomInvitePopupMessage(Parcel in) {
        this.id = in.readString();
        this.rid = in.readString();
        int tmpMode = in.readInt();
        // -1 restores null; any other value indexes RoomMode.values(). An ordinal written with a
        // different constant order would therefore map to a different mode.
        this.mode = tmpMode == -1 ? null : RoomMode.values()[tmpMode];
        // Any non-zero byte counts as true; the writer only emits 1 or 0.
        this.apply = in.readByte() != 0;
        int tmpInviteType = in.readInt();
        this.inviteType = tmpInviteType == -1 ? null : DateInviteType.values()[tmpInviteType];
        int tmpGameRole = in.readInt();
        this.gameRole = tmpGameRole == -1 ? null : RoomGameRole.values()[tmpGameRole];
        this.priceDesc = in.readString();
        this.targetId = in.readString();
        this.guest = in.readParcelable(RmUser.class.getClassLoader());
        this.owner = in.readParcelable(RmUser.class.getClassLoader());
        this.outerDuration = in.readInt();
        this.innerDuration = in.readInt();
        this.extra = in.readString();
    }

    public RoomInvitePopupMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.getMessage());
        }
        // Gson builds the temporary instance through the public no-argument constructor, so the
        // field initializers apply first. JSON without outerDuration or innerDuration leaves them
        // at 10 and 5. JSON giving only outerDuration 15 yields 15 and 5.
        RoomInvitePopupMessage message = new Gson().fromJson(jsonStr, RoomInvitePopupMessage.class);
        this.id = message.getId();
        this.rid = message.getRid();
        this.mode = message.getMode();
        // apply is a primitive, so an absent key decodes as false rather than null.
        this.apply = message.isApply();
        this.inviteType = message.getInviteType();
        this.gameRole = message.getGameRole();
        this.priceDesc = message.getPriceDesc();
        this.targetId = message.getTargetId();
        this.guest = message.getGuest();
        this.owner = message.getOwner();
        this.outerDuration = message.getOuterDuration();
        this.innerDuration = message.getInnerDuration();
        this.extra = message.getExtra();

    }

    public static final Parcelable.Creator<RoomInvitePopupMessage> CREATOR = new Parcelable.Creator<RoomInvitePopupMessage>() {
        @Override
        public RoomInvitePopupMessage createFromParcel(Parcel source) {
            return new RoomInvitePopupMessage(source);
        }

        @Override
        public RoomInvitePopupMessage[] newArray(int size) {
            return new RoomInvitePopupMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.rid);
        // Enums go out as ordinal ints, with -1 for null. For example, a null mode writes -1 and
        // the reader maps it back to null, while a set mode is found again by indexing values()
        // with the same ordinal.
        dest.writeInt(this.mode == null ? -1 : this.mode.ordinal());
        dest.writeByte(this.apply ? (byte) 1 : (byte) 0);
        dest.writeInt(this.inviteType == null ? -1 : this.inviteType.ordinal());
        dest.writeInt(this.gameRole == null ? -1 : this.gameRole.ordinal());
        dest.writeString(this.priceDesc);
        dest.writeString(this.targetId);
        // guest and owner are written with writeParcelable, and the readers restore them with
        // readParcelable through RmUser's class loader.
        dest.writeParcelable(this.guest, flags);
        dest.writeParcelable(this.owner, flags);
        dest.writeInt(this.outerDuration);
        dest.writeInt(this.innerDuration);
        dest.writeString(this.extra);
    }

    /**
     * Refills this instance with the same steps as the Parcel constructor. Both must change
     * together with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.rid = source.readString();
        int tmpMode = source.readInt();
        this.mode = tmpMode == -1 ? null : RoomMode.values()[tmpMode];
        this.apply = source.readByte() != 0;
        int tmpInviteType = source.readInt();
        this.inviteType = tmpInviteType == -1 ? null : DateInviteType.values()[tmpInviteType];
        int tmpGameRole = source.readInt();
        this.gameRole = tmpGameRole == -1 ? null : RoomGameRole.values()[tmpGameRole];
        this.priceDesc = source.readString();
        this.targetId = source.readString();
        this.guest = source.readParcelable(RmUser.class.getClassLoader());
        this.owner = source.readParcelable(RmUser.class.getClassLoader());
        this.outerDuration = source.readInt();
        this.innerDuration = source.readInt();
        this.extra = source.readString();
    }
}
