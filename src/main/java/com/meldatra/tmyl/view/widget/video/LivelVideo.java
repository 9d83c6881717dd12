/*
 * A FrameLayout that creates its TextureView only on first request, filling the frame over the
 * background, and removes it on release so that the next request builds a fresh one.
 */
package com.meldatra.tmyl.view.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * Hosts the pulled live stream: a texture view the player renders into, over a background.
 */
public class LivelVideo extends FrameLayout {
    private TextureView textureView;

    public LivelVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureView getTextureView() {
        // Repeated calls return the same instance until release clears the field.
        if (textureView == null) {
            textureView = new TextureView(getContext());
            addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return textureView;
    }

    public void release() {
        if (textureView != null) {
            removeView(textureView);
            textureView = null;
        }
    }

    public void setLiveVideoBackGround(int drawableRes) {
        setBackgroundResource(drawableRes);
    }
}
