/*
 * Request for a user's gift list at a given GiftVersion; the two values are fixed when it is
 * built.
 */
package com.meldatra.tmyl.bean.request;

import com.meldatra.tmyl.bean.emums.GiftVersion;

public class GiftsRequest {
    private String userId;
    private GiftVersion giftVersion;

    public GiftsRequest(String userId, GiftVersion giftVersion) {
        this.userId = userId;
        this.giftVersion = giftVersion;
    }
}
