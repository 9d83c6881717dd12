/*
 * Adds song picking to the seat room: a button launches LocalMusicActivity for a result. The
 * returned Song is handed to RoomManager's RTC manager for playback and its name is shown in
 * extraLine. The button's visibility is recomputed on each refreshMicState, so only a user on mic
 * can reach it.
 */
package com.meldatra.tmyl.view.fragment.dating;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.other.Song;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.view.activity.dating.LocalMusicActivity;
import com.meldatra.tmyl.view.base.AudioSeatRoomFragment;

/**
 * The KTV voice room: a user on mic picks a local song, which is played into the room.
 */
public class AudioKtvFragment extends AudioSeatRoomFragment {
    /**
     * Request code that ties the LocalMusicActivity result back to this pick in onActivityResult.
     */
    private static final int PICK_SONG = 1;

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        roomPickSong.setOnClickListener(v ->
                startActivityForResult(new Intent(getActivity(), LocalMusicActivity.class), PICK_SONG));
    }

    @Override
    protected void refreshMicState() {
        super.refreshMicState();
        roomPickSong.setVisibility(RoomManager.getInstance().isOnMic() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing Intent does nothing; the chosen song is read from the
        // "song" extra.
        if (requestCode == PICK_SONG && resultCode == Activity.RESULT_OK && data != null) {
            Song song = (Song) data.getSerializableExtra("song");
            RoomManager.getInstance().getRtcManager().playMusic(song);
            extraLine.setText(song.getName());
        }
    }
}
