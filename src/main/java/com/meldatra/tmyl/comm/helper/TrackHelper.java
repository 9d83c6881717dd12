/*
 * A random UUID is made once, when the singleton is created at class load, and every getTrackId
 * call returns that same string.
 */
package com.meldatra.tmyl.comm.helper;

import java.util.UUID;

/** One track id per app run, sent with requests to tie them together. */
public class TrackHelper {
    private static final TrackHelper INSTANCE = new TrackHelper();
    private final String trackId = UUID.randomUUID().toString();

    public static TrackHelper getInstance() {
        return INSTANCE;
    }

    public String getTrackId() {
        return trackId;
    }
}
