/*
 * A matched pair of BkUser values, moved between components as a Parcelable or through Java
 * serialization. The parcel holds user1 followed by user2, so the constructor and writeToParcel
 * must keep that order. Swapping them would swap the pair without any error.
 */
package com.meldatra.tmyl.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** A matched pair in the beckoning game. */
public class BeckoningMatchVO implements Parcelable, Serializable {
    private BkUser user1;
    private BkUser user2;

    public BkUser getUser1() {
        return user1;
    }

    public BkUser getUser2() {
        return user2;
    }

    public BeckoningMatchVO() {
    }

    protected BeckoningMatchVO(Parcel in) {
        // Reads user1 before user2, using BkUser's class loader, in the same order writeToParcel
        // uses; a null user that was written comes back as null.
        this.user1 = in.readParcelable(BkUser.class.getClassLoader());
        this.user2 = in.readParcelable(BkUser.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format that the Parcel constructor depends on.
        dest.writeParcelable(this.user1, flags);
        dest.writeParcelable(this.user2, flags);
    }

    /**
     * Android's Parcel looks up this static CREATOR field to rebuild pairs and arrays of pairs.
     */
    public static final Creator<BeckoningMatchVO> CREATOR = new Creator<BeckoningMatchVO>() {
        @Override
        public BeckoningMatchVO createFromParcel(Parcel source) {
            return new BeckoningMatchVO(source);
        }

        @Override
        public BeckoningMatchVO[] newArray(int size) {
            return new BeckoningMatchVO[size];
        }
    };
}
