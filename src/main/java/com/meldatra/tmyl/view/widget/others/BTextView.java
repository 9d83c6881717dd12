/*
 * A TextView subclass with only the two standard constructors, so it behaves as a plain TextView.
 */
package com.meldatra.tmyl.view.widget.others;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Badge and label text view of the room screens.
 */
public class BTextView extends TextView {
    public BTextView(Context context) {
        super(context);
    }

    public BTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
