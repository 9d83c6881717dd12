package com.meldatra.tmyl.view.fragment.dating;

import android.widget.TextView;

import com.meldatra.tmyl.R;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.view.base.BaseAudioRoomFragment;
import com.meldatra.tmyl.view.widget.dating.MicSeatGrid;

/**
 * The 语音派对 voice room: the shared room views plus its seat grid.
 */
public class AudioP9RoomFragment extends BaseAudioRoomFragment {
    private MicSeatGrid seats;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_p9;
    }

    @Override
    protected void initExtraViews() {
        ((TextView) getView().findViewById(R.id.room_extra)).setText(RoomManager.getInstance().getRoomInfo().getTitle());
        seats = getView().findViewById(R.id.room_seats);
        refreshMicState();
    }

    @Override
    protected void refreshMicState() {
        super.refreshMicState();
        if (seats != null) {
            seats.bind(RoomManager.getInstance().getRoomInfo().getMicList(), this::applyMic);
        }
    }
}
