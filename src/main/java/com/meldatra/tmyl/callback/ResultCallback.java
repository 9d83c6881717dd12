/*
 * Base callback where onSuccess must be implemented and onFailure ignores the message by default,
 * so subclasses override it only when failures matter.
 */
package com.meldatra.tmyl.callback;

/** Result of an action: onSuccess, or onFailure with a readable message. */
public abstract class ResultCallback<T> {

    public abstract void onSuccess(T result);

    public void onFailure(String message) {
    }
}
