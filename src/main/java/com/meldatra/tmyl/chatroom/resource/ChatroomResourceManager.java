package com.meldatra.tmyl.chatroom.resource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the background work of the current room (timers, requests); destroy() stops it all when
 * the room is left.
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
        disposables = new CompositeDisposable();
    }
}
