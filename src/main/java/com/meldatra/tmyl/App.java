/*
 * Application entry point that prepares shared singletons and IM hooks in onCreate.
 */
package com.meldatra.tmyl;

import android.app.Application;

import com.comm.lib.app.AppManager;
import com.comm.lib.bus.RxBus;
import com.comm.lib.prefs.PreferenceManager;
import com.meldatra.tmyl.bean.rxbus.UnreadMsgEvent;
import com.meldatra.tmyl.chatroom.MessageManager;
import com.meldatra.tmyl.comm.ToastHelper;

import io.rong.imlib.RongIMClient;

/**
 * Sets the app up before any screen: context and toasts, preferences, activity tracking, the IM
 * client's message types and its unread count, posted as UnreadMsgEvent.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastHelper.init(this);
        PreferenceManager.getInstance().init(this);
        // Registering here, before the first activity is created, lets AppManager see every
        // activity from the start.
        AppManager.getInstance().init(this);
        MessageManager.MESSAGE_TYPES.forEach(RongIMClient::registerMessageType);
        // The count is wrapped in an UnreadMsgEvent and posted on RxBus, which delivers it to
        // subscribers on the main thread.
        RongIMClient.getInstance().setOnUnreadCountChangedListener(count -> RxBus.post(new UnreadMsgEvent(count)));
    }
}
