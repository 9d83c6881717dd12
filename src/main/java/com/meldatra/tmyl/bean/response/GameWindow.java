package com.meldatra.tmyl.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** The room's game bubble; this version shows none, so it holds no state. */
public class GameWindow implements Parcelable, Serializable {
    public GameWindow() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GameWindow> CREATOR = new Creator<GameWindow>() {
        @Override
        public GameWindow createFromParcel(Parcel source) {
            return new GameWindow();
        }

        @Override
        public GameWindow[] newArray(int size) {
            return new GameWindow[size];
        }
    };
}
