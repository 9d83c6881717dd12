// Stand-in for the NetEase live player's options (see LivePlayer).
package com.netease.neliveplayer.playerkit.sdk.model;

public class VideoOptions {
    public boolean isPlayLongTimeBackground;
    public VideoBufferStrategy bufferStrategy = VideoBufferStrategy.ANTI_JITTER;
}
