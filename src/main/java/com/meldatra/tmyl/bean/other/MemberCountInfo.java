package com.meldatra.tmyl.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MemberCountInfo implements Parcelable, Serializable {
    private int totalPersonCount;
    private int maleApply;
    private int femaleApply;
    private List<RmUser> onlineList;

    public int getTotalPersonCount() {
        return totalPersonCount;
    }

    public int getMaleApply() {
        return maleApply;
    }

    public void setMaleApply(int maleApply) {
        this.maleApply = maleApply;
    }

    public int getFemaleApply() {
        return femaleApply;
    }

    public void setFemaleApply(int femaleApply) {
        this.femaleApply = femaleApply;
    }

    public int getTotalApplyCount() {
        return maleApply + femaleApply;
    }

    public List<RmUser> getOnlineList() {
        return onlineList;
    }

    public MemberCountInfo() {
    }

    protected MemberCountInfo(Parcel in) {
        this.totalPersonCount = in.readInt();
        this.maleApply = in.readInt();
        this.femaleApply = in.readInt();
        this.onlineList = in.createTypedArrayList(RmUser.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalPersonCount);
        dest.writeInt(this.maleApply);
        dest.writeInt(this.femaleApply);
        dest.writeTypedList(this.onlineList);
    }

    public static final Creator<MemberCountInfo> CREATOR = new Creator<MemberCountInfo>() {
        @Override
        public MemberCountInfo createFromParcel(Parcel source) {
            return new MemberCountInfo(source);
        }

        @Override
        public MemberCountInfo[] newArray(int size) {
            return new MemberCountInfo[size];
        }
    };
}
