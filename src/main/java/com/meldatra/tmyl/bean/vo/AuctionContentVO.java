package com.meldatra.tmyl.bean.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AuctionContentVO implements Parcelable, Serializable {
    private String title;
    private String content;
    private String tip;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTip() {
        return tip;
    }

    public AuctionContentVO() {
    }

    protected AuctionContentVO(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.tip = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.tip);
    }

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
