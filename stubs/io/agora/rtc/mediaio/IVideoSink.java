// Stand-in for Agora RTC (io.agora.rtc.mediaio): a renderer of a remote user's video.
package io.agora.rtc.mediaio;

/**
 * Empty here; Agora's IVideoSink declares lifecycle methods (onInitialize, onStart, onStop,
 * onDispose) and the frame format getters.
 */
public interface IVideoSink {
}
