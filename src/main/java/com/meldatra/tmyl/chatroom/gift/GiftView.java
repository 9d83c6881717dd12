/*
 * Shows gift messages as stacked text rows, each hidden again three seconds after its last update.
 * Call init after setViewCount and before showGift: it rebuilds the rows hidden and resets the
 * rotation, and showGift does nothing while there are no rows. A gift takes the first hidden row;
 * only when every row is visible does the rotating index choose one to overwrite.
 */
package com.meldatra.tmyl.chatroom.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatra.tmyl.R;
import com.meldatra.tmyl.message.content.RoomGiftMessage;

/**
 * Gift banners: up to viewCount rows at once, each shown for a few seconds. A new gift takes a
 * free row; when none is free, the rows are reused in turn.
 */
public class GiftView extends LinearLayout {
    private static final long SHOW_MS = 3000;
    private int viewCount = 1;
    private int next;

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void init() {
        removeAllViews();
        next = 0;
        for (int i = 0; i < viewCount; i++) {
            TextView row = new TextView(getContext());
            row.setBackgroundResource(R.drawable.bg_room_chip);
            row.setTextColor(getResources().getColor(R.color.room_text));
            row.setPadding(16, 8, 16, 8);
            row.setVisibility(GONE);
            addView(row);
        }
    }

    public void showGift(RoomGiftMessage message) {
        if (getChildCount() == 0) {
            return;
        }
        TextView row = null;
        for (int i = 0; i < getChildCount() && row == null; i++) {
            if (getChildAt(i).getVisibility() != VISIBLE) {
                row = (TextView) getChildAt(i);
            }
        }
        if (row == null) {
            row = (TextView) getChildAt(next);
            // next moves only on reuse: with two rows both visible, it picks row 0 and becomes 1,
            // then row 1 and wraps back to 0.
            next = (next + 1) % getChildCount();
        }
        row.setText(getContext().getString(R.string.room_gift_line, message.getSenderName(),
                (message.getGift() == null ? "" : message.getGift().getName()) + " x" + message.getCount()));
        row.setVisibility(VISIBLE);
        final View shown = row;
        // Drop the row's earlier hide task, kept in its tag, so a reused row stays up a full three
        // seconds from this gift.
        shown.removeCallbacks((Runnable) shown.getTag(R.id.room_giftview));
        Runnable hide = () -> shown.setVisibility(GONE);
        shown.setTag(R.id.room_giftview, hide);
        shown.postDelayed(hide, SHOW_MS);
    }
}
