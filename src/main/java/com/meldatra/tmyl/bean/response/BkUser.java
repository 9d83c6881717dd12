/*
 * One seat's user in the pairing game: id, mic position, avatar, nickname and a point string.
 * hasUser tells real seats from the blank BkUser objects that BeckoningWindow adds as padding.
 * Parceling writes and reads the five fields in one order.
 */
package com.meldatra.tmyl.bean.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class BkUser implements Parcelable, Serializable {
    private String userId;
    private int micPos;
    private String avatar;
    private String nickname;
    private String lovePoint;

    public String getUserId() {
        return userId;
    }

    public int getMicPos() {
        return micPos;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLovePoint() {
        return lovePoint;
    }

    /**
     * Blank placeholders built with the no-arg constructor have a null userId, so they report
     * false; an empty id also counts as no user.
     */
    public boolean hasUser() {
        return !TextUtils.isEmpty(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor and readFromParcel read these fields in the same order.
        dest.writeString(this.userId);
        dest.writeInt(this.micPos);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeString(this.lovePoint);
    }

    public void readFromParcel(Parcel source) {
        this.userId = source.readString();
        this.micPos = source.readInt();
        this.avatar = source.readString();
        this.nickname = source.readString();
        this.lovePoint = source.readString();
    }

    public BkUser() {
    }

    protected BkUser(Parcel in) {
        this.userId = in.readString();
        this.micPos = in.readInt();
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.lovePoint = in.readString();
    }

    public static final Parcelable.Creator<BkUser> CREATOR = new Parcelable.Creator<BkUser>() {
        @Override
        public BkUser createFromParcel(Parcel source) {
            return new BkUser(source);
        }

        @Override
        public BkUser[] newArray(int size) {
            return new BkUser[size];
        }
    };
}
