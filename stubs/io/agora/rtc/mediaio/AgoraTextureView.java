// Stand-in for Agora RTC (io.agora.rtc.mediaio): a view that renders a remote video (it shows
// nothing here; no frames are decoded).
package io.agora.rtc.mediaio;

import android.content.Context;
import android.view.TextureView;

public class AgoraTextureView extends TextureView implements IVideoSink {

    public AgoraTextureView(Context context) {
        super(context);
    }

    /**
     * Both setters do nothing in this stub, unlike Agora's view, which uses them to choose the
     * frame buffer type and pixel format it renders.
     */
    public void setBufferType(MediaIO.BufferType bufferType) {
    }

    public void setPixelFormat(MediaIO.PixelFormat pixelFormat) {
    }
}
