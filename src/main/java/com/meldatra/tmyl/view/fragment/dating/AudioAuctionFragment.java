package com.meldatra.tmyl.view.fragment.dating;

import com.meldatra.tmyl.view.base.AudioSeatRoomFragment;

/**
 * The 拍拍 voice room.
 */
public class AudioAuctionFragment extends AudioSeatRoomFragment {
}
