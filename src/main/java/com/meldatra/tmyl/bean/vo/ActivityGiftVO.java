/*
 * Read-only pairing of a gift list with one icon string. Nothing here assigns either field, so
 * both stay null unless set from outside.
 */
package com.meldatra.tmyl.bean.vo;

import java.util.ArrayList;

public class ActivityGiftVO {
    private ArrayList<GiftVO> activityGift;
    private String activityIcon;

    public ArrayList<GiftVO> getActivityGift() {
        return activityGift;
    }

    public String getActivityIcon() {
        return activityIcon;
    }
}
