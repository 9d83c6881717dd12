/*
 * Extends the single-seat room with mic-up controls. The button text follows whether the user is
 * on mic or has a pending apply. A click either asks RoomManager to leave the mic or calls
 * applyForMic. The apply list shows only to owners and admins in rooms that are not free mic, and
 * its badge is fed from member count updates.
 */
package com.meldatra.tmyl.view.fragment.dating;

import android.view.View;

import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.other.MemberCountInfo;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.callback.ResultCallback;

/**
 * Three-seat live room (open or locked): the host and two guests. Guests apply with the mic-up
 * button; the owner and admins see the apply list and its count.
 */
public class VideoP3RoomFragment extends VideoP1RoomFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_p3;
    }

    @Override
    protected void updateMicView() {
        super.updateMicView();
        RoomManager rm = RoomManager.getInstance();
        // Being on mic wins over a pending apply: on mic shows mic_down, otherwise a pending apply
        // shows wait_up_mic, and otherwise up_mic.
        roomMicUp.setText(rm.isOnMic() ? R.string.mic_down
                : rm.getRoomInfo().isHasApply() ? R.string.wait_up_mic : R.string.up_mic);
    }

    @Override
    protected void updateRoomUi() {
        RoomManager rm = RoomManager.getInstance();
        roomMicUp.setVisibility(View.VISIBLE);
        roomMicUp.setOnClickListener(v -> {
            if (RoomManager.getInstance().isOnMic()) {
                RoomManager.getInstance().requestLeaveMic(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The mic view is refreshed only after the leave request succeeds, so the
                        // button text changes once RoomManager confirms.
                        updateMicView();
                    }
                });
            } else {
                applyForMic();
            }
        });
        roomApplyListLayout.setVisibility(rm.isOwnerOrAdmin() && !rm.getRoomInfo().isFreeMic() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void updateMemberCount(MemberCountInfo info) {
        super.updateMemberCount(info);
        // A null info leaves the badge as it was; a count of 0 hides it, and 5 shows "5".
        if (info != null) {
            roomApplyListCount.setText(String.valueOf(info.getTotalApplyCount()));
            roomApplyListCount.setVisibility(info.getTotalApplyCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
