package com.meldatra.tmyl.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldatra.tmyl.bean.emums.Gender;

import java.io.Serializable;

public class MicUser implements Parcelable, Serializable {
    private String id;
    private String nickname;
    private Gender gender;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public Gender getGender() {
        return gender;
    }

    public MicUser() {
    }

    protected MicUser(Parcel in) {
        this.id = in.readString();
        this.nickname = in.readString();
        int tmpGender = in.readInt();
        this.gender = tmpGender == -1 ? null : Gender.values()[tmpGender];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.nickname);
        dest.writeInt(this.gender == null ? -1 : this.gender.ordinal());
    }

    public static final Creator<MicUser> CREATOR = new Creator<MicUser>() {
        @Override
        public MicUser createFromParcel(Parcel source) {
            return new MicUser(source);
        }

        @Override
        public MicUser[] newArray(int size) {
            return new MicUser[size];
        }
    };
}
