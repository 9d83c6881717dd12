/*
 * Carries one user id between Android components as a Parcelable, and also through Java
 * serialization. The parcel holds that one string, which writeToParcel writes and the protected
 * constructor reads back.
 */
package com.meldatra.tmyl.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AcUser implements Parcelable, Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public AcUser() {
    }

    protected AcUser(Parcel in) {
        // Reads the string that writeToParcel wrote; a null id written comes back as null.
        this.id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
    }

    /**
     * Android's Parcel looks up this static CREATOR field to rebuild instances and arrays.
     */
    public static final Creator<AcUser> CREATOR = new Creator<AcUser>() {
        @Override
        public AcUser createFromParcel(Parcel source) {
            return new AcUser(source);
        }

        @Override
        public AcUser[] newArray(int size) {
            return new AcUser[size];
        }
    };
}
