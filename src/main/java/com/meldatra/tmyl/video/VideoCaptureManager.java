package com.meldatra.tmyl.video;

import cn.rongcloud.rtc.api.stream.RCRTCVideoView;

/**
 * One camera capture at a time, bound to its preview view and to the engine's video source
 * (started and stopped with the capture, disposed on release); the camera itself is not opened.
 */
public class VideoCaptureManager {
    private static final VideoCaptureManager INSTANCE = new VideoCaptureManager();
    private LocalVideoSource source;
    private RCRTCVideoView preview;

    public static VideoCaptureManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startCapture(LocalVideoSource source, RCRTCVideoView preview, boolean backCamera) {
        stopCapture();
        this.source = source;
        this.preview = preview;
        if (source != null) {
            source.onStart();
        }
    }

    public synchronized void stopCapture() {
        if (source != null) {
            source.onStop();
        }
        source = null;
        preview = null;
    }

    public synchronized void release() {
        LocalVideoSource s = source;
        stopCapture();
        if (s != null) {
            s.onDispose();
        }
    }

    public synchronized boolean isCapturing() {
        return source != null;
    }
}
