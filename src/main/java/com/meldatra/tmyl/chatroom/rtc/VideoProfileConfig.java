/*
 * Holds the index exactly as given; setProfileIndex makes no range check.
 */
package com.meldatra.tmyl.chatroom.rtc;

/**
 * The video profile chosen in the settings (an index, 0 by default).
 */
public class VideoProfileConfig {
    private int profileIndex;

    public void setProfileIndex(int profileIndex) {
        this.profileIndex = profileIndex;
    }
}
