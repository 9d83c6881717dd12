/*
 * Binds the audioroom_content FrameLayout into LiveRoomActivity's field and clears it again on
 * unbind, which may run only once.
 */
package com.meldatra.tmyl.view.activity.dating;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatra.tmyl.R;

public class LiveRoomActivity_ViewBinding implements Unbinder {
    private LiveRoomActivity target;

    public LiveRoomActivity_ViewBinding(LiveRoomActivity liveRoomActivity, View view) {
        this.target = liveRoomActivity;
        liveRoomActivity.audioroomContent = Utils.findRequiredViewAsType(view, R.id.audioroom_content, "field 'audioroomContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LiveRoomActivity liveRoomActivity = this.target;
        if (liveRoomActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the field makes a second unbind call fail at the guard above.
        this.target = null;
        liveRoomActivity.audioroomContent = null;
    }
}
