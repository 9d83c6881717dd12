/*
 * Event bus where post pushes any object into one shared subject and each subscribe call filters
 * it by class into a subscription grouped under its subscriber. Events are not kept, so one posted
 * with no subscriber of its type is lost.
 */
package com.comm.lib.bus;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * One app-wide event bus. Events reach every subscriber of their type on the main thread; a handler
 * that throws is logged and stays subscribed. unsubscribe drops all of a subscriber's subscriptions.
 */
public class RxBus {
    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();
    /**
     * Keyed by the subscriber's equals and hashCode; an entry holds its subscriber until
     * unsubscribe is called.
     */
    private static final Map<Object, CompositeDisposable> SUBSCRIPTIONS = new HashMap<>();

    public static synchronized <T> void subscribe(Object subscriber, Class<T> type, Consumer<T> onEvent) {
        CompositeDisposable group = SUBSCRIPTIONS.get(subscriber);
        if (group == null) {
            group = new CompositeDisposable();
            SUBSCRIPTIONS.put(subscriber, group);
        }
        // Catching inside the handler matters: an exception escaping the consumer would end this
        // subscription, and later events of the type would stop arriving.
        group.add(BUS.ofType(type).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            try {
                onEvent.accept(event);
            } catch (Exception e) {
                Log.e("RxBus", "handler failed for " + type.getSimpleName(), e);
            }
        }));
    }

    /**
     * Not synchronized; the serialized subject orders calls made from several threads.
     */
    public static void post(Object event) {
        BUS.onNext(event);
    }

    public static synchronized void unsubscribe(Object subscriber) {
        CompositeDisposable group = SUBSCRIPTIONS.remove(subscriber);
        if (group != null) {
            group.dispose();
        }
    }
}
