package com.meldatra.tmyl;

import android.app.Application;

import com.comm.lib.a.AppManager;
import com.comm.lib.d.PreferenceManager;
import com.meldatra.tmyl.comm.ToastHelper;

/**
 * Sets the app up before any screen: context and toasts, preferences, activity tracking.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastHelper.init(this);
        PreferenceManager.getInstance().init(this);
        AppManager.getInstance().init(this);
    }
}
