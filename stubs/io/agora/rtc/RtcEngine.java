// Stand-in for Agora RTC (io.agora.rtc.RtcEngine): no media flows. It keeps the channel, role,
// music mixing and RTMP pushes with their layout, answers joins and leaves through the event
// handler, and records the name of every call in order for inspection.
package io.agora.rtc;

import android.content.Context;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RtcEngine {
    private final IRtcEngineEventHandler handler;
    private final List<String> calls = new ArrayList<>();
    private String channel;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private String mixingFile;
    private boolean mixingPaused;
    private LiveTranscoding transcoding;
    private final Set<String> rtmpUrls = new HashSet<>();
    private final IAudioEffectManager effectManager = new IAudioEffectManager() {
        private double volume = 100;

        @Override
        public int preloadEffect(int soundId, String filePath) {
            return 0;
        }

        @Override
        public double getEffectsVolume() {
            return volume;
        }

        @Override
        public int setEffectsVolume(double volume) {
            this.volume = volume;
            return 0;
        }
    };

    protected RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("context and app id are required");
        }
        return new RtcEngine(handler);
    }

    private void call(String name) {
        calls.add(name);
    }

    /** Names of the calls made on this engine, in order. */
    public List<String> getCalls() {
        return calls;
    }

    public int setChannelProfile(int profile) {
        call("setChannelProfile");
        return 0;
    }

    public int enableVideo() {
        call("enableVideo");
        return 0;
    }

    public IAudioEffectManager getAudioEffectManager() {
        return effectManager;
    }

    public int muteLocalAudioStream(boolean muted) {
        call("muteLocalAudioStream");
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        call("enableLocalAudio");
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        call("startAudioMixing");
        mixingFile = filePath;
        mixingPaused = false;
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        call("adjustAudioMixingVolume");
        return 0;
    }

    public int pauseAudioMixing() {
        call("pauseAudioMixing");
        mixingPaused = mixingFile != null;
        return 0;
    }

    public int resumeAudioMixing() {
        call("resumeAudioMixing");
        mixingPaused = false;
        return 0;
    }

    public int stopAudioMixing() {
        call("stopAudioMixing");
        mixingFile = null;
        mixingPaused = false;
        return 0;
    }

    public boolean isMixingPaused() {
        return mixingPaused;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        call("joinChannel");
        if (channel != null) {
            handler.onError(Constants.ERR_JOIN_CHANNEL_REJECTED);
            return -Constants.ERR_JOIN_CHANNEL_REJECTED;
        }
        channel = channelName;
        // The handler is called synchronously inside joinChannel on the caller's thread. The SDK
        // returns first and reports success later on its own callback thread, so code that expects
        // join to return before the callback behaves differently here.
        handler.onJoinChannelSuccess(channelName, uid, 0);
        return 0;
    }

    public int leaveChannel() {
        call("leaveChannel");
        if (channel != null) {
            channel = null;
            handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        }
        return 0;
    }

    public String getChannel() {
        return channel;
    }

    public int setClientRole(int role) {
        call("setClientRole");
        clientRole = role;
        return 0;
    }

    public int getClientRole() {
        return clientRole;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        call("setVideoEncoderConfiguration");
        return 0;
    }

    public boolean setVideoSource(IVideoSource source) {
        call("setVideoSource");
        return true;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        call("enableAudioVolumeIndication " + interval);
        return 0;
    }

    public int startRtmpStreamWithTranscoding(String url, LiveTranscoding transcoding) {
        call("startRtmpStreamWithTranscoding");
        if (url == null || transcoding == null) {
            return -2;
        }
        // No onRtmpStreamingStateChanged callback is ever sent; the SDK reports push progress and
        // failures through it.
        rtmpUrls.add(url);
        this.transcoding = transcoding;
        return 0;
    }

    public int updateRtmpTranscoding(LiveTranscoding transcoding) {
        call("updateRtmpTranscoding");
        this.transcoding = transcoding;
        return 0;
    }

    public int stopRtmpStream(String url) {
        call("stopRtmpStream");
        rtmpUrls.remove(url);
        return 0;
    }

    public LiveTranscoding getTranscoding() {
        return transcoding;
    }

    public boolean isPushing(String url) {
        return rtmpUrls.contains(url);
    }

    public int setRemoteVideoRenderer(int uid, IVideoSink sink) {
        call("setRemoteVideoRenderer");
        return 0;
    }
}
