/*
 * Room kinds: VIDEO and VOICE.
 */
package com.meldatra.tmyl.bean.emums;

public enum RoomType {
    VIDEO, VOICE
}
