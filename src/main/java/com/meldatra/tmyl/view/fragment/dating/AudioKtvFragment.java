package com.meldatra.tmyl.view.fragment.dating;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.other.Song;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.view.activity.dating.LocalMusicActivity;
import com.meldatra.tmyl.view.base.BaseAudioRoomFragment;
import com.meldatra.tmyl.view.widget.dating.MicSeatGrid;

/**
 * The KTV voice room: seat grid plus the pick-song entry, which plays a local song into the room
 * for a user on mic.
 */
public class AudioKtvFragment extends BaseAudioRoomFragment {
    private static final int PICK_SONG = 1;
    private MicSeatGrid seats;
    private TextView songView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_ktv;
    }

    @Override
    protected void initExtraViews() {
        songView = getView().findViewById(R.id.room_extra);
        songView.setText(RoomManager.getInstance().getRoomInfo().getTitle());
        seats = getView().findViewById(R.id.room_seats);
        roomPickSong.setOnClickListener(v ->
                startActivityForResult(new Intent(getActivity(), LocalMusicActivity.class), PICK_SONG));
        refreshMicState();
    }

    @Override
    protected void refreshMicState() {
        super.refreshMicState();
        roomPickSong.setVisibility(RoomManager.getInstance().isOnMic() ? View.VISIBLE : View.GONE);
        if (seats != null) {
            seats.bind(RoomManager.getInstance().getRoomInfo().getMicList(), this::applyMic);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_SONG && resultCode == Activity.RESULT_OK && data != null) {
            Song song = (Song) data.getSerializableExtra("song");
            RoomManager.getInstance().getRtcManager().playMusic(song);
            songView.setText(song.getName());
        }
    }
}
