package com.meldatra.tmyl.video;

import io.agora.rtc.mediaio.IVideoSource;

/**
 * The local camera as the engine's video source (no frames: the camera is not opened).
 */
public class LocalVideoSource implements IVideoSource {
}
