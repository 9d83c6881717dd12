// Stand-in for RongCloud RTC's local preview view: a plain view (no camera frames
// are drawn).
package cn.rongcloud.rtc.api.stream;

import android.content.Context;
import android.view.View;

public class RCRTCVideoView extends View {
    public RCRTCVideoView(Context context) {
        super(context);
    }

    public void setMirror(boolean mirror) {
    }
}
