/*
 * Lists portrait encoder sizes, width then height, from smallest to largest; callers pick by
 * index, so reordering changes what each room gets.
 */
package com.meldatra.tmyl.comm;

import io.agora.rtc.video.VideoEncoderConfiguration.VideoDimensions;

/**
 * Encoder sizes: entry 0 is the default, entry 3 the single-host live room.
 */
public class VideoResolutionTable {
    public static final VideoDimensions[] VIDEO_DIMENSIONS = {
            new VideoDimensions(360, 640),
            new VideoDimensions(480, 848),
            new VideoDimensions(540, 960),
            new VideoDimensions(720, 1280),
    };
}
