/*
 * Mirrors the engine callbacks that RtcEventDispatcher overrides, with the same argument lists, so
 * every implementer must provide all of them, even as empty bodies. Calls arrive on the engine's
 * callback thread rather than the main thread.
 */
package com.meldatra.tmyl.chatroom.rtc;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * The engine events a room part listens to; RtcEventDispatcher forwards them.
 */
public interface RtcEventListener {
    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserJoined(int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onError(int err);

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    /**
     * The third argument carries the dispatcher's errCode value under the name errorCode.
     */
    void onRtmpStreamingStateChanged(String url, int state, int errorCode);

    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    void onLastmileQuality(int quality);

    void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result);

    void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats);

    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);

    void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats);

    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);
}
