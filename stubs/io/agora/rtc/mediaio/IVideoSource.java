// Stand-in for Agora RTC (io.agora.rtc.mediaio): a custom video source set on the engine.
package io.agora.rtc.mediaio;

/**
 * Empty here; Agora's IVideoSource declares lifecycle methods taking a frame consumer and the
 * buffer type getter.
 */
public interface IVideoSource {
}
