/*
 * A single gift send. The constructor takes giftId, userId, roomId and groupId in that order, and
 * its callers leave roomId and groupId null as the class comment describes.
 */
package com.meldatra.tmyl.bean.request;

/** One gift to a user: in a room (roomId), in a family group (groupId), or directly (neither). */
public class SendGiftRequest {
    private String giftId;
    private String userId;
    private String roomId;
    private String groupId;

    public SendGiftRequest(String giftId, String userId, String roomId, String groupId) {
        this.giftId = giftId;
        this.userId = userId;
        this.roomId = roomId;
        this.groupId = groupId;
    }
}
