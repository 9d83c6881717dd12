// Stand-in for the NetEase live player's buffer strategies (see LivePlayer).
package com.netease.neliveplayer.playerkit.sdk.model;

public enum VideoBufferStrategy { FAST, ANTI_JITTER }
