// Stand-in for the NetEase live player factory (see LivePlayer). An empty stream url reports an
// error on start, as the real player does when it cannot open the stream.
package com.netease.neliveplayer.playerkit.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.TextureView;

import com.netease.neliveplayer.playerkit.sdk.model.VideoOptions;
import com.netease.neliveplayer.playerkit.sdk.model.VideoScaleMode;

import java.util.ArrayList;
import java.util.List;

public class PlayerManager {
    public static final int ERROR_OPEN = -10001;

    /**
     * The context and options are ignored, so buffer strategy and background play have no effect
     * here.
     */
    public static LivePlayer buildLivePlayer(Context context, String url, VideoOptions options) {
        return new StandInPlayer(url);
    }

    private static class StandInPlayer implements LivePlayer {
        private final String url;
        private final List<LivePlayerObserver> observers = new ArrayList<>();
        private boolean playing;
        private boolean pausedInBackground;

        StandInPlayer(String url) {
            this.url = url;
        }

        @Override
        public void registerPlayerObserver(LivePlayerObserver observer, boolean register) {
            if (register) observers.add(observer);
            else observers.remove(observer);
        }

        /**
         * No view is attached and nothing is drawn. The real player renders decoded video into
         * this TextureView with the given scale mode.
         */
        @Override
        public void setupRenderView(TextureView view, VideoScaleMode mode) {
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void start() {
            for (LivePlayerObserver o : new ArrayList<>(observers)) o.onPreparing();
            if (TextUtils.isEmpty(url)) {
                for (LivePlayerObserver o : new ArrayList<>(observers)) o.onError(ERROR_OPEN, 0);
                return;
            }
            playing = true;
            for (LivePlayerObserver o : new ArrayList<>(observers)) o.onPrepared();
        }

        @Override
        public void stop() {
            playing = false;
        }

        @Override
        public void onActivityResume(boolean resumePlay) {
            if (resumePlay && pausedInBackground) {
                pausedInBackground = false;
                start();
            }
        }

        @Override
        public void onActivityStop(boolean pausePlay) {
            if (pausePlay && playing) {
                pausedInBackground = true;
                playing = false;
            }
        }
    }
}
