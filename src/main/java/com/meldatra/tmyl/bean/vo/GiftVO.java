/*
 * Gift description that can cross Android components as a Parcel and be stored through Java
 * serialization. The parcel constructor must read fields in exactly the order writeToParcel writes
 * them: id, name, icon, price, the gift type as an int, then the capsule flag as a byte. Adding a
 * field means adding it at the same position in both methods.
 */
package com.meldatra.tmyl.bean.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldatra.tmyl.bean.emums.GiftType;

import java.io.Serializable;

public class GiftVO implements Parcelable, Serializable {
    private String id;
    private String name;
    private String icon;
    private int price;
    private GiftType giftType;
    private boolean randomGiftEntry;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getPrice() {
        return price;
    }

    public GiftType getGiftType() {
        return giftType;
    }

    /** True for the capsule-machine entry, which opens the machine instead of sending. */
    public boolean isRandomGiftEntry() {
        return randomGiftEntry;
    }

    public GiftVO() {
    }

    protected GiftVO(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.price = in.readInt();
        int tmpGiftType = in.readInt();
        // -1 means no type; any other value indexes GiftType.values(). If the enum's constants are
        // reordered between writing and reading, the index maps to a different type.
        this.giftType = tmpGiftType == -1 ? null : GiftType.values()[tmpGiftType];
        // Any non-zero byte reads back as true.
        this.randomGiftEntry = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeInt(this.price);
        // The ordinal is written, and -1 marks null so the reader can tell it apart from the first
        // constant, which has ordinal 0.
        dest.writeInt(this.giftType == null ? -1 : this.giftType.ordinal());
        // The boolean goes out as a single byte, 1 or 0.
        dest.writeByte(this.randomGiftEntry ? (byte) 1 : (byte) 0);
    }

    public static final Creator<GiftVO> CREATOR = new Creator<GiftVO>() {
        @Override
        public GiftVO createFromParcel(Parcel source) {
            return new GiftVO(source);
        }

        @Override
        public GiftVO[] newArray(int size) {
            return new GiftVO[size];
        }
    };
}
