/*
 * Generic single-method listener handed one value of type T per event.
 */
package com.meldatra.tmyl.callback;

public interface IntCallback<T> {
    void onEvent(T value);
}
