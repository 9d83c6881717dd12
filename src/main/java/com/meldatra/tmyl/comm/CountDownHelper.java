/*
 * Runs a self-reposting Runnable on a main-thread Handler; the ticker field tracks the live one so
 * cancel can remove it.
 */
package com.meldatra.tmyl.comm;

import android.os.Handler;
import android.os.Looper;

/**
 * One countdown at a time, on the main thread: onTick with the seconds left (the start value
 * first, then once a second), then onFinish. A new start or cancel stops the running one.
 */
public class CountDownHelper {
    private static final CountDownHelper INSTANCE = new CountDownHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable ticker;

    public interface OnCountDownListener {
        void onTick(long seconds);

        void onFinish();
    }

    public static CountDownHelper getInstance() {
        return INSTANCE;
    }

    public void start(long seconds, OnCountDownListener listener) {
        // The helper is shared, so starting here silently stops any other caller's countdown,
        // which then never gets onFinish.
        cancel();
        ticker = new Runnable() {
            long left = seconds;

            @Override
            public void run() {
                if (left <= 0) {
                    ticker = null;
                    listener.onFinish();
                    return;
                }
                // Post-decrement hands out the current value: start(3) ticks 3, 2 and 1 a second
                // apart and finishes a second after the 1, while start(0) finishes with no tick.
                listener.onTick(left--);
                handler.postDelayed(this, 1000);
            }
        };
        handler.post(ticker);
    }

    public void cancel() {
        if (ticker != null) {
            handler.removeCallbacks(ticker);
            ticker = null;
        }
    }
}
