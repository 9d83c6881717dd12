/*
 * Keeps all seat room behaviour of its superclass and only swaps in its own layout,
 * fragment_audio_p9, through getLayoutId.
 */
package com.meldatra.tmyl.view.fragment.dating;

import com.meldatra.tmyl.R;
import com.meldatra.tmyl.view.base.AudioSeatRoomFragment;

/**
 * The 语音派对 voice room.
 */
public class AudioP9RoomFragment extends AudioSeatRoomFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_p9;
    }
}
