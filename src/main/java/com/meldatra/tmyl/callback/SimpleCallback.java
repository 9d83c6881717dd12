/*
 * Adds nothing to ResultCallback: subclasses still implement onSuccess and may override onFailure.
 */
package com.meldatra.tmyl.callback;

public abstract class SimpleCallback<T> extends ResultCallback<T> {
}
