/*
 * Fans each engine callback out to every listener in registration order, passing the arguments
 * unchanged. The copy-on-write list lets a dispatch iterate a snapshot: adding or removing a
 * listener mid-dispatch never throws, but a listener removed during an event may still receive
 * that event, and one added then waits for the next. Listeners run on the engine's callback
 * thread, so any view work must move to the main thread. An exception thrown by one listener ends
 * that dispatch, and the listeners after it miss the event.
 */
package com.meldatra.tmyl.chatroom.rtc;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The engine's one event handler. It forwards every event to each registered listener; engine
 * threads call it while the main thread adds and removes listeners, and a listener added twice is
 * kept once.
 */
public class RtcEventDispatcher extends IRtcEngineEventHandler {
    private final CopyOnWriteArrayList<RtcEventListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(RtcEventListener listener) {
        // addIfAbsent compares with equals, so a second add of the same listener changes nothing
        // and it still gets each event once.
        listeners.addIfAbsent(listener);
    }

    public void removeListener(RtcEventListener listener) {
        // Removing a listener that is not registered changes nothing.
        listeners.remove(listener);
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        // Every override below follows this pattern; an engine callback reaches listeners only
        // once it is overridden here and declared in RtcEventListener.
        for (RtcEventListener l : listeners) l.onLeaveChannel(stats);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        for (RtcEventListener l : listeners) l.onJoinChannelSuccess(channel, uid, elapsed);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (RtcEventListener l : listeners) l.onUserJoined(uid, elapsed);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (RtcEventListener l : listeners) l.onUserOffline(uid, reason);
    }

    @Override
    public void onError(int err) {
        for (RtcEventListener l : listeners) l.onError(err);
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        for (RtcEventListener l : listeners) l.onAudioVolumeIndication(speakers, totalVolume);
    }

    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
        for (RtcEventListener l : listeners) l.onRtmpStreamingStateChanged(url, state, errCode);
    }

    @Override
    public void onRtcStats(RtcStats stats) {
        for (RtcEventListener l : listeners) l.onRtcStats(stats);
    }

    @Override
    public void onLastmileQuality(int quality) {
        for (RtcEventListener l : listeners) l.onLastmileQuality(quality);
    }

    @Override
    public void onLastmileProbeResult(LastmileProbeResult result) {
        for (RtcEventListener l : listeners) l.onLastmileProbeResult(result);
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        for (RtcEventListener l : listeners) l.onLocalVideoStats(stats);
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        for (RtcEventListener l : listeners) l.onRemoteVideoStats(stats);
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        for (RtcEventListener l : listeners) l.onRemoteAudioStats(stats);
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        for (RtcEventListener l : listeners) l.onNetworkQuality(uid, txQuality, rxQuality);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        for (RtcEventListener l : listeners) l.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
    }
}
