/*
 * Builds the video seats on first use from the room mode's person count and refreshes them from
 * RoomManager's mic list. The user's own mic icon shows while on mic. Switching to a different
 * room id clears the chat and resets the seats unless the arguments ask to keep them. Leaving
 * while on mic goes through a confirmation dialog, and phone calls mute or restore local audio
 * while on mic.
 */
package com.meldatra.tmyl.view.fragment.dating;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.emums.MicState;
import com.meldatra.tmyl.bean.other.MicVO;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.chatroom.role.HostRole;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.view.activity.dating.LiveEndActivity;
import com.meldatra.tmyl.view.base.BaseVideoRoomFragment;
import com.meldatra.tmyl.view.widget.dating.P7VideoLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-anchor live room: one video seat for the anchor over the shared room controls.
 */
public class VideoP1RoomFragment extends BaseVideoRoomFragment {
    /**
     * Id of the room last shown; null until the first parseRoomArguments, so the first room
     * entered never clears anything.
     */
    protected String roomId;
    /**
     * Created lazily in updateMicView and null before the first mic update; its length is fixed
     * from then on.
     */
    protected P7VideoLayout[] seats;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_p1;
    }

    /** A new room clears the old room's chat unless the caller asks to keep showing it. */
    @Override
    protected void parseRoomArguments(Bundle args) {
        String id = RoomManager.getInstance().getRoomInfo().getId();
        // Example: after room "A", entering room "B" without displayPreRoomLiveData empties the
        // chat list and resets every seat; with the flag set, both are kept.
        if (roomId != null && !roomId.equals(id) && !args.getBoolean("displayPreRoomLiveData")) {
            chatListAdapter.setList(new ArrayList<>());
            for (P7VideoLayout seat : seats) {
                seat.reset();
            }
        }
        roomId = id;
    }

    /** Seats show the mic list; the mic button shows the user's own mic state while on mic. */
    @Override
    protected void updateMicView() {
        RoomManager rm = RoomManager.getInstance();
        // The seat count comes from getMode().getPerson() on the first call only, and each seat
        // takes an equal weight-1 share of the row's width.
        if (seats == null) {
            LinearLayout box = getView().findViewById(R.id.room_video_seats);
            seats = new P7VideoLayout[rm.getRoomInfo().getMode().getPerson()];
            for (int i = 0; i < seats.length; i++) {
                seats[i] = new P7VideoLayout(getActivity());
                seats[i].setMicIndex(i);
                box.addView(seats[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
        }
        List<MicVO> mics = rm.getRoomInfo().getMicList();
        // Stops at the shorter of seats and mics, so with 3 seats and 2 mics the third seat keeps
        // whatever it showed before.
        for (int i = 0; i < seats.length && i < mics.size(); i++) {
            seats[i].updateMic(mics.get(i), -1, null, null, false);
        }
        roomMic.setVisibility(rm.isOnMic() ? View.VISIBLE : View.GONE);
        if (rm.isOnMic()) {
            // HOLD shows the normal mic icon, FORBID the forbidden one, and any other state the
            // muted one.
            MicState state = MicState.valueOf(rm.getMyMic().getState());
            roomMic.setImageResource(state == MicState.HOLD ? R.drawable.ic_mic_aduioroom
                    : state == MicState.FORBID ? R.drawable.ic_mic_aduioroom_forbid : R.drawable.ic_mic_aduioroom_mute);
        }
    }

    /**
     * Nothing to set up for a single seat; VideoP3RoomFragment overrides this with its mic-up and
     * apply-list controls.
     */
    @Override
    protected void updateRoomUi() {
    }

    /** On mic, leaving needs a confirmation (the host's live then ends); off mic the caller closes. */
    @Override
    protected boolean tryLeaveRoom(boolean fromClickExit) {
        // Returning false lets the caller close the screen itself; true means the dialog now
        // decides whether the user leaves.
        if (!RoomManager.getInstance().isOnMic()) {
            return false;
        }
        ToastHelper.getDialogManager().showConfirmDialog(getActivity(), "", getString(R.string.video_exit_on_mic),
                getString(R.string.continue_to_make_friends), getString(R.string.video_exit),
                R.color.color_00CEBF, R.color.color_00CEBF, null, view -> leaveOnMic());
        return true;
    }

    private void leaveOnMic() {
        // Only a host is sent to LiveEndActivity; every role leaves the room and finishes the
        // screen.
        if (RoomManager.getInstance().getCurrentRole() instanceof HostRole) {
            LiveEndActivity.start(getActivity());
        }
        RoomManager.getInstance().leaveRoom(null, null);
        finish();
    }

    @Override
    protected void onCallStarted() {
        onPhoneCallStarted();
    }

    @Override
    protected void onCallEnded() {
        onPhoneCallEnded();
    }

    /** The microphone is muted during a phone call. */
    @Override
    public void onPhoneCallStarted() {
        muteForCall(true);
    }

    @Override
    public void onPhoneCallEnded() {
        muteForCall(false);
    }

    /**
     * Only a user on mic has local audio muted or restored, keyed by their own user id; off mic
     * this does nothing.
     */
    private void muteForCall(boolean mute) {
        if (RoomManager.getInstance().isOnMic()) {
            RoomManager.getInstance().getRtcManager().muteLocalAudio(UserManager.getInstance().getUser().getId(), mute);
        }
    }
}
