/*
 * The red envelope type in GetRedEnvelopeResponse; VOICE_PARTY is the only constant.
 */
package com.meldatra.tmyl.bean.emums;

public enum RedEnvelopeType {
    VOICE_PARTY
}
