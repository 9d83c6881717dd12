// Stand-in for the NetEase live player's scale modes (see LivePlayer).
package com.netease.neliveplayer.playerkit.sdk.model;

public enum VideoScaleMode { NONE, FIT }
