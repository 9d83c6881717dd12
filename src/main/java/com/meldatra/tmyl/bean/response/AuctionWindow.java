/*
 * Holds one auction round: its id, step, content, gift, guest and bidders, plus checks that
 * compare those users with the user held by UserManager. The type can travel as a Parcelable and
 * is also marked Serializable. writeToParcel, readFromParcel and the Parcel constructor all move
 * the seven fields in the same fixed order, so adding or moving a field means changing all three
 * together.
 */
package com.meldatra.tmyl.bean.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meldatra.tmyl.bean.emums.RoomGameStep;
import com.meldatra.tmyl.bean.other.AcUser;
import com.meldatra.tmyl.bean.vo.AuctionContentVO;
import com.meldatra.tmyl.bean.vo.GiftVO;
import com.meldatra.tmyl.comm.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuctionWindow implements Parcelable, Serializable {
    private String auctionId;//出价id
    private RoomGameStep gameStep;//状态
    private AuctionContentVO content;//文案
    private String effectiveTime;
    private GiftVO gift;//礼物
    private AcUser guest;//游客
    private List<AcUser> bidUsers;

    public String getAuctionId() {
        return auctionId;
    }

    public RoomGameStep getGameStep() {
        return gameStep;
    }

    public AuctionContentVO getContent() {
        return content;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public GiftVO getGift() {
        return gift;
    }

    public AcUser getGuest() {
        return guest;
    }

    public List<AcUser> getBidUsers() {
        return bidUsers;
    }

    /**
     * Returns false when there is no guest; otherwise compares ids with TextUtils.equals, which is
     * also true when both ids are null. UserManager.getInstance().getUser() must not be null when
     * this runs.
     */
    public boolean isSelfAuctionGuest() {
        if (guest == null) {
            return false;
        }
        return TextUtils.equals(guest.getId(), UserManager.getInstance().getUser().getId());
    }

    /**
     * Copies the bidders into a new list and pads it with empty AcUser objects to at least three,
     * e.g. one bidder gives one real entry plus two blanks. With more than three bidders, length
     * goes negative, the loop is skipped and all bidders are kept. The stored bidUsers list is
     * never changed.
     */
    public List<AcUser> getThreeBidUsers() {
        List<AcUser> list = new ArrayList<>();
        if (bidUsers != null) {
            list.addAll(bidUsers);
        }
        int length = 3 - list.size();
        for (int i = 0; i < length; i++) {
            list.add(new AcUser());
        }
        return list;
    }

    /**
     * True only when the first bidder exists and has the current user's id; a null or empty list,
     * or a null first entry, gives false.
     */
    public boolean isSelfBidUserFirst() {
        if (bidUsers == null || bidUsers.isEmpty() || bidUsers.get(0) == null) {
            return false;
        }
        return TextUtils.equals(bidUsers.get(0).getId(), UserManager.getInstance().getUser().getId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.auctionId);
        // The step is parceled as its enum ordinal, with -1 for null, so reordering RoomGameStep
        // changes what parceled values decode to.
        dest.writeInt(this.gameStep == null ? -1 : this.gameStep.ordinal());
        dest.writeParcelable(this.content, flags);
        dest.writeString(this.effectiveTime);
        dest.writeParcelable(this.gift, flags);
        dest.writeParcelable(this.guest, flags);
        // A null bidder list is written as a null marker, and createTypedArrayList reads it back
        // as null.
        dest.writeTypedList(this.bidUsers);
    }

    /**
     * Fills this existing object from a Parcel and must read fields in the order writeToParcel
     * wrote them.
     */
    public void readFromParcel(Parcel source) {
        this.auctionId = source.readString();
        int tmpGameStep = source.readInt();
        this.gameStep = tmpGameStep == -1 ? null : RoomGameStep.values()[tmpGameStep];
        this.content = source.readParcelable(AuctionContentVO.class.getClassLoader());
        this.effectiveTime = source.readString();
        this.gift = source.readParcelable(GiftVO.class.getClassLoader());
        this.guest = source.readParcelable(AcUser.class.getClassLoader());
        this.bidUsers = source.createTypedArrayList(AcUser.CREATOR);
    }

    public AuctionWindow() {
    }

    /**
     * Used by CREATOR and mirrors readFromParcel step for step; both must change together.
     */
    protected AuctionWindow(Parcel in) {
        this.auctionId = in.readString();
        int tmpGameStep = in.readInt();
        this.gameStep = tmpGameStep == -1 ? null : RoomGameStep.values()[tmpGameStep];
        this.content = in.readParcelable(AuctionContentVO.class.getClassLoader());
        this.effectiveTime = in.readString();
        this.gift = in.readParcelable(GiftVO.class.getClassLoader());
        this.guest = in.readParcelable(AcUser.class.getClassLoader());
        this.bidUsers = in.createTypedArrayList(AcUser.CREATOR);
    }

    public static final Creator<AuctionWindow> CREATOR = new Creator<AuctionWindow>() {
        @Override
        public AuctionWindow createFromParcel(Parcel source) {
            return new AuctionWindow(source);
        }

        @Override
        public AuctionWindow[] newArray(int size) {
            return new AuctionWindow[size];
        }
    };
}
