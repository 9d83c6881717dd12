/*
 * Each override does nothing, so a subclass that leaves onError alone hears nothing of player
 * failures; what and extra are passed straight from the player.
 */
package com.meldatra.tmyl.listener;

import com.netease.neliveplayer.playerkit.sdk.LivePlayerObserver;

/**
 * Live player observer with empty callbacks, so a caller overrides only what it needs.
 */
public class SimplePlayerObserver implements LivePlayerObserver {
    @Override
    public void onPreparing() {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onError(int what, int extra) {
    }
}
