/*
 * Shows the chat-list line of a join message and hides itself after SHOW_MS through a Runnable
 * posted on the view; other message types are ignored.
 */
package com.meldatra.tmyl.view.widget.dating;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldatra.tmyl.message.content.RoomJoinMessage;
import com.meldatra.tmyl.view.adapter.room.RoomChatListAdapter;

import io.rong.imlib.model.Message;

/**
 * The entry banner: "name entered the room" for a few seconds after a join message.
 */
public class EnterRoomView extends TextView {
    private static final long SHOW_MS = 3000;
    /**
     * A single Runnable instance, so removeCallbacks can cancel the hide that is still pending.
     */
    private final Runnable hide = () -> setVisibility(GONE);

    public EnterRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void showEnter(Message message) {
        if (!(message.getContent() instanceof RoomJoinMessage)) {
            return;
        }
        setText(RoomChatListAdapter.lineOf(getContext(), message));
        setVisibility(VISIBLE);
        // A second join within three seconds cancels the earlier hide, so joins at 0 s and 2 s
        // keep the banner up until 5 s.
        removeCallbacks(hide);
        postDelayed(hide, SHOW_MS);
    }
}
