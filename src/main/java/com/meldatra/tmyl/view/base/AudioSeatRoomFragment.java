/*
 * initExtraViews, run once the view exists, fills the title line, binds the seat grid and
 * registers phoneObserver with LocalBroadcastHub. realOnDestroy unregisters it. Every
 * refreshMicState also rebinds the grid from the room's mic list, with applyMic as the seat
 * handler.
 */
package com.meldatra.tmyl.view.base;

import android.widget.TextView;

import com.meldatra.tmyl.R;
import com.meldatra.tmyl.callback.IntCallback;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.receiver.LocalBroadcastHub;
import com.meldatra.tmyl.view.widget.dating.MicSeatGrid;

/**
 * What the voice rooms share below BaseAudioRoomFragment: the room title line and the seat grid,
 * redrawn with the mic state; a tap on a free seat asks for it. During a phone call the local
 * microphone is muted.
 */
public abstract class AudioSeatRoomFragment extends BaseAudioRoomFragment {
    protected MicSeatGrid seats;
    protected TextView extraLine;
    /**
     * The hub reports call state as an int: 0 is taken as a call starting, and any other value as
     * the call ending.
     */
    private final IntCallback<Integer> phoneObserver = state -> {
        if (state == 0) {
            onPhoneCallStarted();
        } else {
            onPhoneCallEnded();
        }
    };

    /** The voice rooms share one layout; a room with another seat grid overrides this. */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_room;
    }

    @Override
    protected void initExtraViews() {
        extraLine = getView().findViewById(R.id.room_extra);
        // Requires the room info to be present when the view is built.
        extraLine.setText(RoomManager.getInstance().getRoomInfo().getTitle());
        seats = getView().findViewById(R.id.room_seats);
        // seats is assigned first, so this refresh draws the grid at once.
        refreshMicState();
        LocalBroadcastHub.getInstance().setObserverEnabled(phoneObserver, true);
    }

    @Override
    public void realOnDestroy() {
        super.realOnDestroy();
        LocalBroadcastHub.getInstance().setObserverEnabled(phoneObserver, false);
    }

    @Override
    protected void refreshMicState() {
        super.refreshMicState();
        // seats stays null until initExtraViews runs, so earlier refreshes update only what the
        // base class draws.
        if (seats != null) {
            seats.bind(RoomManager.getInstance().getRoomInfo().getMicList(), this::applyMic);
        }
    }

    @Override
    public void onPhoneCallStarted() {
        // Off mic there is nothing to mute, so a call changes nothing.
        if (RoomManager.getInstance().isOnMic()) {
            RoomManager.getInstance().getRtcManager().muteLocalAudio(UserManager.getInstance().getUser().getId(), true);
        }
    }

    @Override
    public void onPhoneCallEnded() {
        // Forgets the applied state so the mic state is applied again.
        roomMic.setTag(null);
        // Runs the full refresh, the base class first and then the grid.
        refreshMicState();
    }
}
