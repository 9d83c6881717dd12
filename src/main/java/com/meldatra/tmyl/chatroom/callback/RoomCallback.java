/*
 * RoomManager calls onStart before issuing a request. It skips every step when handed a null
 * callback in its call path.
 */
package com.meldatra.tmyl.chatroom.callback;

/**
 * Result of a room request, delivered on the main thread: onStart before the request, then
 * onSuccess or onFailure.
 */
public interface RoomCallback<T> {
    void onStart();

    void onSuccess(T data);

    void onFailure(String msg);
}
