/*
 * Ignores the url and sets a fixed-colour ColorDrawable on the view instead; a null view is
 * skipped.
 */
package com.meldatra.tmyl.comm;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/**
 * Images are not fetched in this build: every image view shows a plain placeholder.
 */
public class ImageLoader {
    private static final int PLACEHOLDER = 0xFFB0BEC5;

    public static void load(String url, ImageView view) {
        if (view != null) {
            view.setImageDrawable(new ColorDrawable(PLACEHOLDER));
        }
    }
}
