/*
 * Holds a transformer that, passed to compose, moves request work off the main thread.
 */
package com.comm.lib.network.transformer;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /** Runs the request on the io scheduler and delivers results on the main thread. */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn places the upstream subscription on io; observeOn then hops each result to
        // the main thread for the observer.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
