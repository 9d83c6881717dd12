/*
 * Rebuilds a grid of seat TextViews from a list of MicVO entries each time bind is called, one
 * inflated item per entry in list order. Each seat shows the holder's nickname or a one-based seat
 * label, and its MicState icon is drawn above the text. Only free seats that are not LOCKED
 * forward taps to the listener, passing their mic position.
 */
package com.meldatra.tmyl.view.widget.dating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridLayout;
import android.widget.TextView;

import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.emums.MicState;
import com.meldatra.tmyl.bean.other.MicVO;

import java.util.List;

/**
 * The seats of a voice room: the nickname of who holds each seat, or its number when it is free.
 * A tap on a free, unlocked seat asks for that seat.
 */
public class MicSeatGrid extends GridLayout {

    public interface OnSeatClickListener {
        void onSeatClick(Integer micPos);
    }

    public MicSeatGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every call drops all existing seats first, so the grid always mirrors the latest list, and a
     * null list leaves the grid empty. The listener is captured by the click lambdas of the new
     * seats.
     */
    public void bind(List<MicVO> mics, OnSeatClickListener listener) {
        removeAllViews();
        if (mics == null) {
            return;
        }
        for (MicVO mic : mics) {
            TextView seat = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_mic_seat, this, false);
            boolean free = mic.getUser() == null;
            // valueOf maps the entry's state name onto MicState and throws
            // IllegalArgumentException for a name the enum lacks.
            MicState state = MicState.valueOf(mic.getState());
            // micPos is zero-based, so the entry at position 0 is labelled with seat number 1.
            seat.setText(free ? getContext().getString(R.string.room_seat, mic.getMicPos() + 1) : mic.getUser().getNickname());
            if (state.getResId() != null) {
                seat.setCompoundDrawablesWithIntrinsicBounds(0, state.getResId(), 0, 0);
            }
            // Occupied seats and locked seats get no click listener at all, so tapping them does
            // nothing.
            if (free && state != MicState.LOCKED) {
                seat.setOnClickListener(v -> listener.onSeatClick(mic.getMicPos()));
            }
            addView(seat);
        }
    }
}
