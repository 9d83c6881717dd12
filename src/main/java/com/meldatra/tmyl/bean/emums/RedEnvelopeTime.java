/*
 * The timing of a red envelope in GetRedEnvelopeResponse: IMMEDIATELY or DELAYED.
 */
package com.meldatra.tmyl.bean.emums;

public enum RedEnvelopeTime {
    IMMEDIATELY, DELAYED
}
