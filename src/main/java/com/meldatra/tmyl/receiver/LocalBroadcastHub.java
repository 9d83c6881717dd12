/*
 * A singleton BroadcastReceiver that turns ACTION_PHONE_STATE_CHANGED broadcasts into an int for a
 * list of IntCallback observers. The first observer added registers this receiver on the
 * application context taken from ToastHelper, and removing the last one unregisters it. registered
 * remembers which context holds the registration, so a changed application context empties the
 * list. onReceive maps the state and calls every observer.
 */
package com.meldatra.tmyl.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.meldatra.tmyl.callback.IntCallback;
import com.meldatra.tmyl.comm.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone call state for the observers: 0 when a call starts (ringing or off hook), 1 when it ends.
 * The system receiver is registered while there is at least one observer.
 */
public class LocalBroadcastHub extends BroadcastReceiver {
    private static final LocalBroadcastHub INSTANCE = new LocalBroadcastHub();
    /**
     * The contains check on add keeps each observer in the list at most once.
     */
    private final List<IntCallback<Integer>> observers = new ArrayList<>();
    /**
     * Null while no registration is held.
     */
    private Context registered;

    public static LocalBroadcastHub getInstance() {
        return INSTANCE;
    }

    public void setObserverEnabled(IntCallback<Integer> observer, boolean enabled) {
        Context context = ToastHelper.getAppContext();
        // Compared by identity with the current application context. After the reset, the next
        // enable registers on the new context.
        if (registered != null && registered != context) {
            // Observers of an application that is gone (a new one started in-process) hear nothing more.
            observers.clear();
            registered = null;
        }
        if (enabled && !observers.contains(observer)) {
            // Only the first observer registers, so the receiver is registered once per context
            // rather than once per observer.
            if (observers.isEmpty()) {
                registered = context;
                IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
                // The overload taking an export flag is used from Android 13 on, and the
                // two-argument call on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(this, filter);
                }
            }
            observers.add(observer);
        } else if (!enabled && observers.remove(observer) && observers.isEmpty()) {
            context.unregisterReceiver(this);
            registered = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // Example: EXTRA_STATE_RINGING or EXTRA_STATE_OFFHOOK gives 0, and EXTRA_STATE_IDLE gives
        // 1. A missing state, which is null, also gives 0.
        int value = TelephonyManager.EXTRA_STATE_IDLE.equals(state) ? 1 : 0;
        // Iterates over a copy, so an observer may enable or disable observers from inside onEvent
        // without breaking the loop.
        for (IntCallback<Integer> observer : new ArrayList<>(observers)) {
            observer.onEvent(value);
        }
    }
}
