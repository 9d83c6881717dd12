/*
 * Puts a FrameLayout in the content view's place and stacks a loading, a retry and an empty view
 * over the content; the show methods toggle visibility so exactly one of the four is visible.
 * Construction rewires the view tree at once, so the content must already have a parent.
 */
package com.comm.lib.view.widgets.loadingandretry;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a view (or an activity's content) in a frame that shows one of four states: the content,
 * a loading indicator, a retry view or an empty view. The content shows until a show call.
 */
public class LoadingAndRetryManager {
    private final View contentView;
    private final View loadingView;
    private final View retryView;
    private final View emptyView;

    private LoadingAndRetryManager(View content, LoadingRetryListener listener) {
        contentView = content;
        Context context = content.getContext();
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeView(content);
        FrameLayout frame = new FrameLayout(context);
        // The frame takes the content's index and layout params, so the surrounding layout places
        // it exactly where the content was.
        parent.addView(frame, index, params);
        // The content then fills the frame, and being added first it draws beneath the state
        // views.
        frame.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        ProgressBar progress = new ProgressBar(context);
        FrameLayout loading = new FrameLayout(context);
        // The spinner keeps its natural size, centred in a full-size loading frame.
        loading.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = loading;
        retryView = label(context, "加载失败，点击重试");
        emptyView = label(context, "暂无数据");
        // All three state views start GONE, so only the content shows after construction.
        for (View v : new View[]{loadingView, retryView, emptyView}) {
            v.setVisibility(View.GONE);
            frame.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // Without a listener, the retry and empty views get no click handling.
        if (listener != null) {
            listener.setRetryEvent(retryView);
            listener.setEmptyEvent(emptyView);
        }
    }

    private static TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /** target: a View that has a parent, or an Activity whose content view is set. */
    public static LoadingAndRetryManager create(Object target, LoadingRetryListener listener) {
        View content;
        if (target instanceof Activity) {
            ViewGroup root = ((Activity) target).findViewById(android.R.id.content);
            // The first child of the content root is the view set by setContentView.
            content = root.getChildAt(0);
        } else {
            content = (View) target;
        }
        return new LoadingAndRetryManager(content, listener);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showRetry() {
        show(retryView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showContent() {
        show(contentView);
    }

    private void show(View shown) {
        // Example: showRetry makes the retry view VISIBLE and the content, loading and empty views
        // GONE; GONE views also take no touches.
        for (View v : new View[]{contentView, loadingView, retryView, emptyView}) {
            v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
        }
    }
}
