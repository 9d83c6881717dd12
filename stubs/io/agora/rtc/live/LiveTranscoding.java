// Stand-in for Agora RTC (io.agora.rtc.live): the layout of a mixed RTMP push.
package io.agora.rtc.live;

import io.agora.rtc.video.AgoraImage;

import java.util.ArrayList;

public class LiveTranscoding {
    public int width = 360;
    public int height = 640;
    public int videoBitrate = 400;
    public int videoFramerate = 15;
    public AgoraImage backgroundImage;
    public AgoraImage watermark;
    private ArrayList<TranscodingUser> users = new ArrayList<>();

    /**
     * Only uid and the rectangle are kept here; Agora's TranscodingUser also has zOrder, alpha and
     * audio channel fields.
     */
    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
    }

    public void setUsers(ArrayList<TranscodingUser> users) {
        this.users = users == null ? new ArrayList<>() : users;
    }

    public ArrayList<TranscodingUser> getUsers() {
        return users;
    }
}
