/*
 * Holds fields exposed only through getters. The numbers and privateMode default to 0 or false
 * when they are not set.
 */
package com.meldatra.tmyl.bean.response;

/** Summary of a finished live: its owner, audience, length and income. */
public class LiveEndResponse {
    private String nickname;
    private String avatar;
    private boolean privateMode;
    private int peopleCount;
    /**
     * This field is a long while the other counts are ints.
     */
    private long liveSeconds;
    private int income;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isPrivateMode() {
        return privateMode;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public long getLiveSeconds() {
        return liveSeconds;
    }

    public int getIncome() {
        return income;
    }
}
