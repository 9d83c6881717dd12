/*
 * Holds a video room's stream settings: the on/off flag, canvas size, bitrate, frame rate, push
 * and pull URLs, and the canvas rectangle of each seat plus one info rectangle. It travels as a
 * Parcelable or through Java serialization. The parcel is positional, so writeToParcel and the
 * Parcel constructor must match field for field. Both list getters create an empty value when none
 * is set, so callers never get null from them.
 */
package com.meldatra.tmyl.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Push/pull stream settings of a video room and the seat layout of its mixed canvas. */
public class StreamConfig implements Parcelable, Serializable {
    /**
     * Only this flag has a setter among the stream values, so the stream can be switched on or off
     * locally; the other values stay as received.
     */
    private boolean enableStream;
    private int canvasWidth;
    private int canvasHeight;
    private int videoBitrate;
    private int videoFramerate;
    private String pushStreamBgUrl;
    private String pushStreamUrl;
    private String pullStreamUrl;
    private List<CanvasUser> canvasUserList;
    private CanvasUser infoCanvas;

    public boolean isEnableStream() {
        return enableStream;
    }

    public void setEnableStream(boolean enableStream) {
        this.enableStream = enableStream;
    }

    public int getCanvasWidth() {
        return canvasWidth;
    }

    public int getCanvasHeight() {
        return canvasHeight;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getVideoFramerate() {
        return videoFramerate;
    }

    public String getPushStreamBgUrl() {
        return pushStreamBgUrl;
    }

    public String getPushStreamUrl() {
        return pushStreamUrl;
    }

    public String getPullStreamUrl() {
        return pullStreamUrl;
    }

    public List<CanvasUser> getCanvasUserList() {
        // The list is created only when missing and is then kept in the field. Additions a caller
        // makes through this getter therefore stay in this object and are written by
        // writeToParcel.
        if (canvasUserList == null) canvasUserList = new ArrayList<>();
        return canvasUserList;
    }

    public CanvasUser getInfoCanvas() {
        // When no info rectangle is set, a zeroed CanvasUser (0, 0, 0, 0) is created once and
        // reused on later calls.
        if (infoCanvas == null) infoCanvas = new CanvasUser();
        return infoCanvas;
    }

    public StreamConfig() {
    }

    protected StreamConfig(Parcel in) {
        // A boolean is sent as one byte: any non-zero value reads as true, matching the 1 or 0
        // written below.
        this.enableStream = in.readByte() != 0;
        this.canvasWidth = in.readInt();
        this.canvasHeight = in.readInt();
        this.videoBitrate = in.readInt();
        this.videoFramerate = in.readInt();
        this.pushStreamBgUrl = in.readString();
        this.pushStreamUrl = in.readString();
        this.pullStreamUrl = in.readString();
        // Pairs with writeTypedList. A null list that was written comes back as null, not as an
        // empty list, and getCanvasUserList later replaces it with an empty one.
        this.canvasUserList = in.createTypedArrayList(CanvasUser.CREATOR);
        // The CanvasUser class loader lets readParcelable find that class; a null that was written
        // comes back as null.
        this.infoCanvas = in.readParcelable(CanvasUser.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor line for line: one byte, four ints, three strings, a
        // typed list and a parcelable.
        dest.writeByte(this.enableStream ? (byte) 1 : (byte) 0);
        dest.writeInt(this.canvasWidth);
        dest.writeInt(this.canvasHeight);
        dest.writeInt(this.videoBitrate);
        dest.writeInt(this.videoFramerate);
        dest.writeString(this.pushStreamBgUrl);
        dest.writeString(this.pushStreamUrl);
        dest.writeString(this.pullStreamUrl);
        // Writes the raw field, not the getter, so a list that was never touched is sent as null.
        dest.writeTypedList(this.canvasUserList);
        dest.writeParcelable(this.infoCanvas, flags);
    }

    public static final Creator<StreamConfig> CREATOR = new Creator<StreamConfig>() {
        @Override
        public StreamConfig createFromParcel(Parcel source) {
            return new StreamConfig(source);
        }

        @Override
        public StreamConfig[] newArray(int size) {
            return new StreamConfig[size];
        }
    };
}
