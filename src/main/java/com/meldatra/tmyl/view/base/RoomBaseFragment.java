/*
 * Ties the fragment's view lifetime to RoomManager's single room listener. The listener is set
 * after the view is created and cleared in realOnDestroy, so RoomManager stops calling into a
 * destroyed fragment. A back press leaves the room before deferring to the superclass for the
 * result.
 */
package com.meldatra.tmyl.view.base;

import android.os.Bundle;
import android.view.View;

import com.comm.lib.view.base.RoomContentFragment;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.contract.RoomListener;

/**
 * Base of the seven-seat video room: registers the fragment as the room listener while its view
 * lives, and leaves the room on the back handling it does not take itself.
 */
public abstract class RoomBaseFragment extends RoomContentFragment {
    /** Time of the last back press in milliseconds, for the press-again-to-leave hint. */
    protected long lastBackPressTime;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only subclasses that implement RoomListener are registered; for others, whatever
        // listener RoomManager already held stays in place.
        if (this instanceof RoomListener) {
            RoomManager.getInstance().setRoomListener((RoomListener) this);
        }
    }

    /** Leaves the room; false lets the caller close the screen. */
    @Override
    public boolean onBackPressed() {
        // The room is left on every back press that reaches here, before the superclass decides
        // the return value.
        RoomManager.getInstance().leaveRoom(null, null);
        return super.onBackPressed();
    }

    @Override
    public void realOnDestroy() {
        super.realOnDestroy();
        RoomManager.getInstance().setRoomListener(null);
    }
}
