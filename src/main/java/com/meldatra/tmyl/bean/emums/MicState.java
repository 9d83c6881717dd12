/*
 * Describes five mic-seat states, each with a label, a numeric code from 0 to 4, and the icon
 * visibility and drawable used to show it. valueOf(int) turns a code back into a state, and
 * isState tests a code against a state bit by bit.
 */
package com.meldatra.tmyl.bean.emums;

import android.view.View;

import com.meldatra.tmyl.R;

/**
 * visibility is the mic icon's View visibility constant. resId is the mic icon, and it is null
 * exactly where visibility is View.GONE.
 */
public enum MicState {

    IDLE("空闲",0, View.GONE, null),
    LOCKED("关闭",1, View.VISIBLE, R.drawable.ic_a_room_mic_close),
    FORBID("禁麦",2, View.VISIBLE, R.drawable.ic_a_room_mic_close),
    CLOSE("闭麦", 3, View.VISIBLE, R.drawable.ic_a_room_mic_close),
    HOLD("上麦", 4, View.GONE, null);

    String desc;
    int value;
    int visibility;
    Integer resId;

    MicState(String desc, int value, int visibility, Integer resId) {
        this.desc = desc;
        this.value = value;
        this.visibility = visibility;
        this.resId = resId;
    }

    /**
     * Overloads the built-in valueOf(String); any code outside 0 to 4, such as -1 or 7, falls
     * through to IDLE instead of failing.
     */
    public static MicState valueOf(int value){
        switch (value){
            case 0:
                return IDLE;
            case 1:
                return LOCKED;
            case 2:
                return FORBID;
            case 3:
                return CLOSE;
            case 4:
                return HOLD;
        }

        return IDLE;
    }



    /**
     * True when every bit of state.value is set in value. Codes are not single bits: isState(3,
     * LOCKED) is true because 3 & 1 = 1, and every value matches IDLE because its code is 0.
     */
    public static boolean isState(int value, MicState state){
        return (value & state.value) == state.value;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    public int getVisibility() {
        return visibility;
    }

    /**
     * Unboxing the null that IDLE and HOLD return throws NullPointerException, so check before
     * using it as a drawable id.
     */
    public Integer getResId() {
        return resId;
    }

}
