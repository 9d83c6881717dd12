/*
 * Wraps a list of GetRedEnvelopeResponse items; the list is not defaulted, so it is null when
 * missing.
 */
package com.meldatra.tmyl.bean.response;

import java.io.Serializable;
import java.util.List;

public class GetRedEnvelopeListResponse implements Serializable {
    private List<GetRedEnvelopeResponse> redEnvelopeResponses;

    public List<GetRedEnvelopeResponse> getRedEnvelopeResponses() {
        return redEnvelopeResponses;
    }
}
