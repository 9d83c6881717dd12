/*
 * Builds its two labels in code rather than from a layout: a white state label and a yellow count
 * beside it, centred in a clickable row. Callers set the background, the label's string resource
 * and the count. The count is shown only while it is above zero.
 */
package com.meldatra.tmyl.view.widget.dating;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The mic-apply button of the seven-seat room: a state label and, for the host, the count of
 * pending applies.
 */
public class ApplyView extends LinearLayout {
    private final TextView applyTv1;
    private final TextView applyCount;

    public ApplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        applyTv1 = new TextView(context);
        applyTv1.setTextColor(Color.WHITE);
        applyCount = new TextView(context);
        applyCount.setTextColor(Color.YELLOW);
        applyCount.setVisibility(GONE);
        addView(applyTv1);
        addView(applyCount);
    }

    public void setBackgound(int drawableRes) {
        setBackgroundResource(drawableRes);
    }

    public void setApplyTv1(int stringRes) {
        applyTv1.setText(stringRes);
    }

    public void setApplyCount(int count) {
        // Example: 3 shows " 3", the leading space separating it from the label; 0 or a negative
        // count hides it.
        applyCount.setText(" " + count);
        applyCount.setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
