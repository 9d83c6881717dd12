/*
 * An implementer gets one call when a phone call begins and one when it ends.
 */
package com.meldatra.tmyl.listener;

/** Told when a phone call starts and ends, to pause and resume the room's media. */
public interface LocalPhoneListener {
    void onPhoneCallStarted();

    void onPhoneCallEnded();
}
