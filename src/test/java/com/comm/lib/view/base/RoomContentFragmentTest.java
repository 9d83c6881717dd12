package com.comm.lib.view.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.comm.lib.bus.RxBus;
import com.comm.lib.presenter.BasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoomContentFragmentTest {

    public static class Screen extends RoomContentFragment {
        final List<String> log = new ArrayList<>();

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected BasePresenter createPresenter() {
            return new BasePresenter() {
                @Override
                public void attachView(Object view) {
                    log.add("attach");
                }

                @Override
                public void detachView() {
                    log.add("detach");
                }
            };
        }

        @Override
        protected void bindRxBusEvents() {
            RxBus.subscribe(this, String.class, s -> log.add("event " + s + " view=" + (getView() != null)));
        }

        @Override
        public void lazyInit() {
            log.add("lazyInit");
        }

        @Override
        public void onNewBundle(Bundle bundle) {
            log.add("bundle " + bundle.getString("roomId"));
        }

        @Override
        public void realOnDestroy() {
            super.realOnDestroy();
            log.add("realOnDestroy");
        }
    }

    @Test
    public void baseRunsTheHooksAndTearsDownOnce() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Screen screen = new Screen();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isViewDestroyed());
        assertFalse(screen.onBackPressed());

        RxBus.post("a");
        screen.refresh(bundle("r1"));
        shadowOf(Looper.getMainLooper()).idle();
        host.pause().resume();
        assertEquals(List.of("attach", "lazyInit", "bundle r1", "event a view=true"), screen.log);

        // The host tears the old screen down while it stays attached: no more events, view counts as gone.
        screen.realOnDestroy();
        RxBus.post("b");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isViewDestroyed());
        host.destroy();
        assertEquals(List.of("attach", "lazyInit", "bundle r1", "event a view=true", "detach", "realOnDestroy"), screen.log);

        // Without an explicit call, onDestroy runs the teardown; finish() closes the host.
        ActivityController<FragmentActivity> other = Robolectric.buildActivity(FragmentActivity.class).setup();
        Screen second = new Screen();
        other.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, second).commitNow();
        second.finish();
        assertTrue(other.get().isFinishing());
        other.destroy();
        assertEquals(List.of("attach", "lazyInit", "detach", "realOnDestroy"), second.log);
    }

    private static Bundle bundle(String roomId) {
        Bundle b = new Bundle();
        b.putString("roomId", roomId);
        return b;
    }
}
