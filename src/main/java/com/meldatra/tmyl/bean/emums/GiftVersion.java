/*
 * The gift list version that GiftsRequest sends; V1 is the only constant.
 */
package com.meldatra.tmyl.bean.emums;

public enum GiftVersion {
    V1
}
