package com.meldatra.tmyl.view.fragment.dating;

import com.meldatra.tmyl.R;
import com.meldatra.tmyl.view.base.AudioSeatRoomFragment;

/**
 * The 心动牵手 voice room.
 */
public class AudioBeckoningFragment extends AudioSeatRoomFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_beckoning;
    }
}
