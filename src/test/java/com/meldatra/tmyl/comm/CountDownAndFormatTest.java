/*
 * Drives the CountDownHelper singleton on Robolectric's paused main looper, recording each tick as
 * formatted text and the finish as a marker. It then checks the TextFormatUtils formats directly.
 * Advancing the looper clock by exact amounts shows when each tick falls.
 */
package com.meldatra.tmyl.comm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meldatra.tmyl.utils.TextFormatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountDownAndFormatTest {

    /**
     * Ticks are recorded through formatSeconds, so 3 seconds shows as 00:03.
     */
    private static CountDownHelper.OnCountDownListener recorder(List<String> events) {
        return new CountDownHelper.OnCountDownListener() {
            @Override
            public void onTick(long seconds) {
                events.add(TextFormatUtils.formatSeconds(seconds));
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
    }

    @Test
    public void countDownTicksEachSecondToFinishAndCancelStopsIt() {
        List<String> first = new ArrayList<>();
        CountDownHelper.getInstance().start(3, recorder(first));
        shadowOf(Looper.getMainLooper()).idle();
        // The first tick comes at once with the full count, before any time passes.
        assertEquals(List.of("00:03"), first);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After three seconds the ticks have reached 1, and the finish takes the place of a tick
        // for 0.
        assertEquals(List.of("00:03", "00:02", "00:01", "finish"), first);

        // A new start replaces the running countdown; cancel ends it without onFinish.
        List<String> second = new ArrayList<>();
        List<String> third = new ArrayList<>();
        CountDownHelper.getInstance().start(5, recorder(second));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        CountDownHelper.getInstance().start(2, recorder(third));
        shadowOf(Looper.getMainLooper()).idle();
        CountDownHelper.getInstance().cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The 1500 ms before the restart let the ticks at 0 s and 1 s through. Replacing and then
        // cancelling stopped both countdowns, and no finish came even after ten more seconds.
        assertEquals(List.of("00:05", "00:04"), second);
        assertEquals(List.of("00:02"), third);
    }

    @Test
    public void countsAndSecondsAreFormattedAsShown() {
        assertEquals("9999", TextFormatUtils.formatCount(9999));
        // Counts above 9999 are divided by 10000 and keep one decimal by cutting rather than
        // rounding: 12999 gives 1.2, not 1.3.
        assertEquals("1.2万", TextFormatUtils.formatCount(12999));
        assertEquals("01:05", TextFormatUtils.formatSeconds(65));
        // Minutes and seconds are two digits each; an hour part, when present, is not padded.
        assertEquals("1:02:05", TextFormatUtils.formatSeconds(3725));
    }
}
