/*
 * Presenter contract with empty default hooks, so implementations override only what they need.
 */
package com.comm.lib.presenter;

/**
 * A screen's presenter. The bases attach the screen after creating it and detach it on teardown.
 */
public interface BasePresenter {

    default void attachView(Object view) {
    }

    default void detachView() {
    }
}
