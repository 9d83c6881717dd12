// Stand-in for the NetEase live player's observer interface (see LivePlayer).
package com.netease.neliveplayer.playerkit.sdk;

public interface LivePlayerObserver {
    void onPreparing();

    void onPrepared();

    void onError(int what, int extra);
}
