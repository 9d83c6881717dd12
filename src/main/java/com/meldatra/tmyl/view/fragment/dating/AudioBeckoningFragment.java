package com.meldatra.tmyl.view.fragment.dating;

import com.meldatra.tmyl.view.base.AudioSeatRoomFragment;

/**
 * The 心动牵手 voice room.
 */
public class AudioBeckoningFragment extends AudioSeatRoomFragment {
}
