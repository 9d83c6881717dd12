/*
 * One shared instance is built at class load. startCapture, stopCapture and release have empty
 * bodies, so callers may call them in any order and any number of times.
 */
package com.meldatra.tmyl.video;

import cn.rongcloud.rtc.api.stream.RCRTCVideoView;

/**
 * The camera capture that feeds the engine's video source; the camera itself is not opened, so
 * starting, stopping and releasing capture nothing.
 */
public class VideoCaptureManager {
    private static final VideoCaptureManager INSTANCE = new VideoCaptureManager();

    public static VideoCaptureManager getInstance() {
        return INSTANCE;
    }

    public void startCapture(LocalVideoSource source, RCRTCVideoView preview, boolean backCamera) {
    }

    public void stopCapture() {
    }

    public void release() {
    }
}
