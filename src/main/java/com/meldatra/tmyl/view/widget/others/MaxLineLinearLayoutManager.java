/*
 * A vertical LinearLayoutManager that caps the RecyclerView's height at maxLine rows plus padding
 * when the height is not exact, taking every row to be as tall as the first one.
 */
package com.meldatra.tmyl.view.widget.others;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical list that wraps its rows up to maxLine rows high and scrolls past that.
 */
public class MaxLineLinearLayoutManager extends LinearLayoutManager {
    private final int maxLine;

    public MaxLineLinearLayoutManager(Context context, int maxLine) {
        super(context);
        this.maxLine = maxLine;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int widthSpec, int heightSpec) {
        if (getChildCount() > 0 && View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY) {
            int rowHeight = getDecoratedMeasuredHeight(getChildAt(0));
            // For example, rows 40 px tall, maxLine 5 and 8 px padding top and bottom give 216;
            // under an AT_MOST limit of 150 the cap becomes 150.
            int maxHeight = rowHeight * maxLine + getPaddingTop() + getPaddingBottom();
            if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST) {
                maxHeight = Math.min(maxHeight, View.MeasureSpec.getSize(heightSpec));
            }
            // Passing AT_MOST rather than EXACTLY lets a list with fewer rows still wrap to its
            // own height.
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.setMeasuredDimension(childrenBounds, widthSpec, heightSpec);
    }
}
