// Stand-in for Agora RTC (io.agora.rtc.mediaio): buffer and pixel formats of video frames.
package io.agora.rtc.mediaio;

public class MediaIO {
    /**
     * Only BYTE_ARRAY and I420 exist here; Agora's enums also name byte-buffer, texture and
     * further pixel formats.
     */
    public enum BufferType {
        BYTE_ARRAY
    }

    public enum PixelFormat {
        I420
    }
}
