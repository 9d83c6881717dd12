// Stand-in for Agora RTC (io.agora.rtc.mediaio): where a custom video source hands its frames.
package io.agora.rtc.mediaio;

public interface IVideoFrameConsumer {
    void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp);
}
