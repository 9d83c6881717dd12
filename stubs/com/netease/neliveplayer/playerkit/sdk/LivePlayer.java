// Stand-in for the NetEase live player (native decoder and network stream, not available here):
// a player that keeps its state and tells its observers, but decodes and shows nothing.
package com.netease.neliveplayer.playerkit.sdk;

import android.view.TextureView;

import com.netease.neliveplayer.playerkit.sdk.model.VideoScaleMode;

public interface LivePlayer {
    void registerPlayerObserver(LivePlayerObserver observer, boolean register);

    void setupRenderView(TextureView view, VideoScaleMode mode);

    boolean isPlaying();

    void start();

    void stop();

    void onActivityResume(boolean resumePlay);

    void onActivityStop(boolean pausePlay);
}
