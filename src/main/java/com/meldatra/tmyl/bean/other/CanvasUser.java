/*
 * Holds one seat's rectangle on the mixed canvas and moves it between Android components as a
 * Parcelable, or through Java serialization. A parcel is read by position, not by name.
 * writeToParcel and the Parcel constructor must therefore keep the same order: x, y, width,
 * height. If either side swapped two lines, the values would silently trade places.
 */
package com.meldatra.tmyl.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** A seat's rectangle on the mixed stream's canvas. */
public class CanvasUser implements Parcelable, Serializable {
    private int x;
    private int y;
    private int width;
    private int height;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * A rectangle built here stays at 0, 0, 0, 0, because the fields have no setters.
     */
    public CanvasUser() {
    }

    protected CanvasUser(Parcel in) {
        // Reads four ints in write order. For example, 10, 20, 320, 240 come back as x=10, y=20,
        // width=320, height=240.
        this.x = in.readInt();
        this.y = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.x);
        dest.writeInt(this.y);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public static final Creator<CanvasUser> CREATOR = new Creator<CanvasUser>() {
        @Override
        public CanvasUser createFromParcel(Parcel source) {
            return new CanvasUser(source);
        }

        @Override
        public CanvasUser[] newArray(int size) {
            return new CanvasUser[size];
        }
    };
}
