/*
 * Callback base with empty defaults; the manager's constructor calls both methods once, retry
 * first.
 */
package com.comm.lib.view.widgets.loadingandretry;

import android.view.View;

/** Gets the retry and empty views once they are made, to set their click actions. */
public abstract class LoadingRetryListener {

    public void setRetryEvent(View retryView) {
    }

    public void setEmptyEvent(View emptyView) {
    }
}
