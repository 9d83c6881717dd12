/*
 * Robolectric tests of three shared library helpers. RxBus must deliver by exact event type on the
 * main thread, even when posted from another thread, and stop after unsubscribe. ClickUtils must
 * refuse taps within its minimum interval. LoadingAndRetryManager must wrap a content view and
 * switch between content, loading, retry and empty views.
 */
package com.comm.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.comm.lib.bus.RxBus;
import com.comm.lib.util.ClickUtils;
import com.comm.lib.view.widgets.loadingandretry.LoadingAndRetryManager;
import com.comm.lib.view.widgets.loadingandretry.LoadingRetryListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommLibTest {

    @Test
    public void rxBusDeliversByTypeOnTheMainThreadUntilUnsubscribed() throws Exception {
        Object a = new Object();
        Object b = new Object();
        List<String> got = new ArrayList<>();
        // Subscriber a has a String handler that checks it runs on the main looper, and an Integer
        // handler that always throws.
        RxBus.subscribe(a, String.class, s -> {
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            got.add("a:" + s);
        });
        RxBus.subscribe(a, Integer.class, i -> {
            throw new IllegalStateException("handler fails");
        });
        RxBus.subscribe(b, String.class, s -> got.add("b:" + s));

        // Posting from a plain thread checks that handlers are moved to the main thread; they run
        // only when the main looper is idled below.
        Thread poster = new Thread(() -> {
            RxBus.post(1);
            RxBus.post("x");
        });
        poster.start();
        poster.join();
        shadowOf(Looper.getMainLooper()).idle();
        // Only Strings reached the list: 1 went to a's throwing handler, and both subscribers got
        // "x".
        assertEquals(List.of("a:x", "b:x"), got);

        // The failed handler did not end a's other subscription; b is gone after unsubscribe.
        RxBus.unsubscribe(b);
        RxBus.post("y");
        // 2L is a Long, so no Integer handler matches it and the list gains only "a:y".
        RxBus.post(2L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("a:x", "b:x", "a:y"), got);
        RxBus.unsubscribe(a);
        // After a unsubscribes nothing is left to receive "z", so the size stays 3.
        RxBus.post("z");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, got.size());
    }

    @Test
    public void clickUtilsDropsATapThatFollowsTooSoon() {
        // Moves the clock forward before the first tap, which the test then expects to be allowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ClickUtils.isAllowClick());
        assertFalse(ClickUtils.isAllowClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtils.MIN_INTERVAL - 100));
        assertFalse(ClickUtils.isAllowClick());
        // Dropped taps do not restart the interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Taps were allowed at T, refused at T and at T + MIN_INTERVAL - 100, and now allowed at T
        // + MIN_INTERVAL; had the refused tap restarted the interval, this one would fall only 100
        // ms after it.
        assertTrue(ClickUtils.isAllowClick());
    }

    @Test
    public void loadingAndRetryManagerSwitchesStatesAndHandsOverItsViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TextView content = new TextView(activity);
        root.addView(content);
        activity.setContentView(root);
        List<String> taps = new ArrayList<>();
        View[] retry = new View[1];
        View[] empty = new View[1];
        // create wraps content in a new FrameLayout under root and calls both listener methods at
        // once, so retry[0] and empty[0] are set before any show call.
        LoadingAndRetryManager manager = LoadingAndRetryManager.create(content, new LoadingRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retry[0] = retryView;
                retryView.setOnClickListener(v -> taps.add("retry"));
            }

            @Override
            public void setEmptyEvent(View emptyView) {
                empty[0] = emptyView;
                emptyView.setOnClickListener(v -> taps.add("empty"));
            }
        });
        FrameLayout frame = (FrameLayout) content.getParent();
        assertEquals(root, frame.getParent());
        // Index 1 of the wrapper frame is taken as the loading view.
        View loading = frame.getChildAt(1);
        // Content shows until a show call.
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, retry[0].getVisibility());

        manager.showLoading();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, content.getVisibility());
        manager.showRetry();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, retry[0].getVisibility());
        // The clicks check that the listeners' handlers stay attached while the manager switches
        // views; taps records them in order.
        retry[0].performClick();
        manager.showEmpty();
        assertEquals(View.GONE, retry[0].getVisibility());
        assertEquals(View.VISIBLE, empty[0].getVisibility());
        empty[0].performClick();
        manager.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, empty[0].getVisibility());
        assertEquals(List.of("retry", "empty"), taps);
    }
}
