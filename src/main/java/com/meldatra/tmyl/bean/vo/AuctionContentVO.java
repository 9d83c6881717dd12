/*
 * Parcelable and Serializable type with no fields. Writing to a parcel writes nothing and reading
 * builds an empty instance, so a parcel round trip carries no data.
 */
package com.meldatra.tmyl.bean.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AuctionContentVO implements Parcelable, Serializable {

    public AuctionContentVO() {
    }

    protected AuctionContentVO(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * CREATOR is the static field the Android Parcelable contract looks up to rebuild instances;
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<AuctionContentVO> CREATOR = new Creator<AuctionContentVO>() {
        @Override
        public AuctionContentVO createFromParcel(Parcel source) {
            return new AuctionContentVO(source);
        }

        @Override
        public AuctionContentVO[] newArray(int size) {
            return new AuctionContentVO[size];
        }
    };
}
