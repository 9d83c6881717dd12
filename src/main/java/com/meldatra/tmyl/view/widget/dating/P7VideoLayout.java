/*
 * A FrameLayout for one video seat that layers an RTC video view under a name label, a mic-state
 * icon and a temporary red-packet banner. updateMic is the main entry: it refreshes the icon on
 * every call, then rebinds the video only when needed, first removing the old view through the
 * room's RTC manager and then creating a new one. userId and localVideo record which stream the
 * current videoView belongs to, so the removal has to run before userId is replaced; reset follows
 * the same order.
 */
package com.meldatra.tmyl.view.widget.dating;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.emums.MicCmd;
import com.meldatra.tmyl.bean.emums.MicState;
import com.meldatra.tmyl.bean.other.MicVO;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.message.content.RoomLuckRedPacketMessage;

/**
 * One video seat: the seated user's name and mic icon, and the user's RTC video while this user
 * is on mic or the room pushes no stream (otherwise the pulled stream behind shows the seat).
 */
public class P7VideoLayout extends FrameLayout {
    private final TextView nameView;
    private final ImageView micView;
    private final TextView luckView;
    /**
     * Zero-based seat index, used for the empty-seat label and passed to the RTC manager when the
     * video view is created.
     */
    private int micIndex;
    /**
     * Id of the user whose video is bound, or null for an empty seat. It must parse as an int,
     * because both RTC calls take it through Integer.parseInt.
     */
    private String userId;
    private View videoView;
    /**
     * Remembers whether videoView was created as the local preview, so removeVideoView is later
     * told the same.
     */
    private boolean localVideo;

    public P7VideoLayout(Context context) {
        super(context);
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        // The name sits bottom-left, the mic icon bottom-right and the banner top-right. The video
        // is inserted later at index 0, so these views stay drawn above it.
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        micView = new ImageView(context);
        micView.setVisibility(GONE);
        addView(micView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        luckView = new TextView(context);
        luckView.setBackgroundColor(0xFFE53935);
        luckView.setTextColor(Color.WHITE);
        luckView.setVisibility(GONE);
        addView(luckView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Also resets the label to the seat number, which is how an empty seat is shown.
     */
    public void setMicIndex(int micIndex) {
        this.micIndex = micIndex;
        nameView.setText(getContext().getString(R.string.room_seat, micIndex + 1));
    }

    public String getUserId() {
        return userId;
    }

    /** Shows mic entry i; the video is rebound when the user changes, on a full refresh, or when the command targets this seat. */
    public void updateMic(MicVO mic, int targetPosition, String targetUserId, MicCmd cmd, boolean notifyDataSetChange) {
        MicState state = MicState.valueOf(mic.getState());
        // Icon visibility and image are refreshed on every call, even when the video rebind below
        // is skipped.
        micView.setVisibility(state.getVisibility());
        if (state.getResId() != null) {
            micView.setImageResource(state.getResId());
        }
        String newUserId = mic.getUser() == null ? null : mic.getUser().getId();
        // The rebind is skipped only when this is not a full refresh, the command targets another
        // seat and the same user still holds this one. For example, seat 2 with the same user,
        // targetPosition 5 and notifyDataSetChange false only updates the icon. TextUtils.equals
        // treats two nulls as equal, so an empty seat is also left untouched.
        if (!notifyDataSetChange && targetPosition != micIndex && TextUtils.equals(newUserId, userId)) {
            return;
        }
        // This runs while userId still holds the previous id, which removeVideo hands to the RTC
        // manager.
        removeVideo();
        userId = newUserId;
        if (userId == null) {
            setMicIndex(micIndex);
            return;
        }
        nameView.setText(mic.getUser().getNickname());
        RoomManager rm = RoomManager.getInstance();
        // Video is attached here only while the current user is on mic or the room has streaming
        // disabled; otherwise the seat keeps just its name and icon.
        if (rm.isOnMic() || !rm.isStreamEnabled()) {
            // Comparing with the signed-in user's id decides whether the view is created as the
            // local preview or as a remote stream.
            localVideo = userId.equals(UserManager.getInstance().getUser().getId());
            videoView = rm.getRtcManager().createVideoView(getContext(), Integer.parseInt(userId), micIndex, 0, localVideo);
            addView(videoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void showLuckRedPacket(RoomLuckRedPacketMessage message) {
        luckView.setText(R.string.room_grab);
        luckView.setVisibility(VISIBLE);
        postDelayed(() -> luckView.setVisibility(GONE), 3000);
    }

    /**
     * Clears the video, the user and the icon and shows the seat number again; micIndex is kept.
     */
    public void reset() {
        removeVideo();
        userId = null;
        micView.setVisibility(GONE);
        setMicIndex(micIndex);
    }

    /**
     * Does nothing when no video is attached. Otherwise it detaches the view and asks the RTC
     * manager to release it using the current userId and localVideo.
     */
    private void removeVideo() {
        if (videoView != null) {
            removeView(videoView);
            videoView = null;
            RoomManager.getInstance().getRtcManager().removeVideoView(Integer.parseInt(userId), localVideo);
        }
    }
}
