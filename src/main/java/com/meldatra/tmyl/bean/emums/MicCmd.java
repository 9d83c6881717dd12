/*
 * The seat commands a MicRequest sends; each constant records whether the command needs
 * transcoding.
 */
package com.meldatra.tmyl.bean.emums;

public enum MicCmd {
    /**
     * The flag is true only for UP_MIC, DOWN_MIC and KICK_MIC; the lock and forbid commands set it
     * to false.
     */
    UP_MIC(true), DOWN_MIC(true), KICK_MIC(true), LOCK(false), UN_LOCK(false), FORBID(false), UN_FORBID(false);

    private final boolean transcoding;

    MicCmd(boolean transcoding) {
        this.transcoding = transcoding;
    }

    /** Whether the command changes who sits on a seat, so the mixed stream's layout must follow. */
    public boolean needTranscoding() {
        return transcoding;
    }
}
