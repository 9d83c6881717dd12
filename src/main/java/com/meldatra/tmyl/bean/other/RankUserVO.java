/*
 * Moves a ranked user's id and nickname between components as a Parcelable, or through Java
 * serialization. The two strings sit in the parcel by position, so the constructor must read them
 * in the same order that writeToParcel writes them: id first, then nickname.
 */
package com.meldatra.tmyl.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RankUserVO implements Parcelable, Serializable {
    private String id;
    private String nickname;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public RankUserVO() {
    }

    protected RankUserVO(Parcel in) {
        // Must read in write order, id then nickname. Reading them the other way round would swap
        // the two values and raise no error.
        this.id = in.readString();
        this.nickname = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format that the Parcel constructor above depends on.
        dest.writeString(this.id);
        dest.writeString(this.nickname);
    }

    /**
     * Android's Parcel looks up this static CREATOR field to rebuild single instances and arrays.
     */
    public static final Creator<RankUserVO> CREATOR = new Creator<RankUserVO>() {
        @Override
        public RankUserVO createFromParcel(Parcel source) {
            return new RankUserVO(source);
        }

        @Override
        public RankUserVO[] newArray(int size) {
            return new RankUserVO[size];
        }
    };
}
