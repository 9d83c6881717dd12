// Stand-in for Agora RTC (io.agora.rtc.mediaio): buffer and pixel formats of video frames.
package io.agora.rtc.mediaio;

public class MediaIO {
    public enum BufferType {
        BYTE_BUFFER, BYTE_ARRAY, TEXTURE;

        public int intValue() {
            return ordinal() + 1;
        }
    }

    public enum PixelFormat {
        I420, NV21, RGBA, TEXTURE_2D, TEXTURE_OES
    }
}
