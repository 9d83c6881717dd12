package com.meldatra.tmyl.view.fragment.dating;

import com.meldatra.tmyl.view.base.AudioSeatRoomFragment;

/**
 * The 唠嗑 voice room.
 */
public class AudioChatFragment extends AudioSeatRoomFragment {
}
