/*
 * A process-wide singleton whose add and destroy are synchronized, so requests registered from
 * several threads and the teardown never interleave.
 */
package com.meldatra.tmyl.chatroom.resource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the current room's requests in flight; destroy() cancels them when the room is left, so no
 * answer lands in a room that is gone.
 */
public class ChatroomResourceManager {
    private static final ChatroomResourceManager INSTANCE = new ChatroomResourceManager();
    private CompositeDisposable disposables = new CompositeDisposable();

    public static ChatroomResourceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public synchronized void destroy() {
        disposables.dispose();
        // A disposed CompositeDisposable disposes anything added later at once, so the next room
        // needs a fresh one.
        disposables = new CompositeDisposable();
    }
}
