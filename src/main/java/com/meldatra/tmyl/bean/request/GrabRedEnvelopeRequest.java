/*
 * Request to grab one red envelope, identified by room id and envelope id.
 */
package com.meldatra.tmyl.bean.request;

public class GrabRedEnvelopeRequest extends RoomRequest {
    private final String redEnvelopeId;

    public GrabRedEnvelopeRequest(String roomId, String redEnvelopeId) {
        super(roomId);
        this.redEnvelopeId = redEnvelopeId;
    }
}
