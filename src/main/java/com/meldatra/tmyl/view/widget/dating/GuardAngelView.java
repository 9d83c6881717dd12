/*
 * An empty FrameLayout with only the XML-inflation constructor, so any banner content has to be
 * added to it from outside.
 */
package com.meldatra.tmyl.view.widget.dating;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Place of the room's guard-angel banner.
 */
public class GuardAngelView extends FrameLayout {
    public GuardAngelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
