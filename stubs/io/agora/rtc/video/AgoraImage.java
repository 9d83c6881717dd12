// Stand-in for Agora RTC (io.agora.rtc.video): an image placed on the transcoding canvas.
package io.agora.rtc.video;

public class AgoraImage {
    public String url;
    public int x;
    public int y;
    public int width;
    public int height;
    public int zOrder;
}
