/*
 * Use it as a chain: with(view), then append and style calls in turn, then create(). create() puts
 * the built text on the view and returns that same builder.
 */
package com.meldatra.tmyl.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/** Builds styled text part by part; create() sets it on the text view. A style applies to the last part. */
public class SpanUtils {
    private final TextView view;
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    /**
     * Start offset of the latest appended part; that part always ends at the current text length.
     */
    private int lastStart;

    private SpanUtils(TextView view) {
        this.view = view;
    }

    public static SpanUtils with(TextView view) {
        return new SpanUtils(view);
    }

    public SpanUtils append(CharSequence part) {
        // A null part appends nothing and leaves a zero-length last part, so a color set next
        // covers no text.
        lastStart = text.length();
        text.append(part == null ? "" : part);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        // The span is exclusive at both ends, so text appended later does not take on this color.
        text.setSpan(new ForegroundColorSpan(color), lastStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        view.setText(text);
        return text;
    }
}
