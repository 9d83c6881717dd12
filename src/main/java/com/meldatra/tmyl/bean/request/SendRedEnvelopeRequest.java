/*
 * Request to send a red envelope into a room, with a coin total and a count; both are fixed when
 * it is built.
 */
package com.meldatra.tmyl.bean.request;

public class SendRedEnvelopeRequest extends RoomRequest {
    private final int coins;
    private final int count;

    public SendRedEnvelopeRequest(String roomId, int coins, int count) {
        super(roomId);
        this.coins = coins;
        this.count = count;
    }
}
