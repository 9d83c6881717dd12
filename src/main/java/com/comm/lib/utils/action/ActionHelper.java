/*
 * Runs a callback only after a throwing check passes, which fits validators such as InputValidator
 * that throw on failure.
 */
package com.comm.lib.utils.action;

import android.util.Log;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class ActionHelper {

    /** Runs check; only when it does not throw, then gets true. A failed check is only logged here. */
    public static void execute(Action check, Consumer<Boolean> then) {
        try {
            check.run();
        } catch (Exception e) {
            Log.i("ActionHelper", "check failed: " + e.getMessage());
            return;
        }
        try {
            // Errors from then are caught separately, so they are logged as errors rather than
            // treated as a failed check.
            then.accept(true);
        } catch (Exception e) {
            Log.e("ActionHelper", "action failed", e);
        }
    }
}
