package com.meldatra.tmyl.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** One mic seat: its position, its MicState value and who sits on it (null when empty). */
public class MicVO implements Parcelable, Serializable {
    private int micPos;
    private int state;
    private MicUser user;

    public int getMicPos() {
        return micPos;
    }

    public int getState() {
        return state;
    }

    public MicUser getUser() {
        return user;
    }

    public String getUserId() {
        return user == null ? null : user.getId();
    }

    public MicVO() {
    }

    protected MicVO(Parcel in) {
        this.micPos = in.readInt();
        this.state = in.readInt();
        this.user = in.readParcelable(MicUser.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.micPos);
        dest.writeInt(this.state);
        dest.writeParcelable(this.user, flags);
    }

    public static final Creator<MicVO> CREATOR = new Creator<MicVO>() {
        @Override
        public MicVO createFromParcel(Parcel source) {
            return new MicVO(source);
        }

        @Override
        public MicVO[] newArray(int size) {
            return new MicVO[size];
        }
    };
}
