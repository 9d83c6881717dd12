/*
 * Resolves the Agora app id from string resources on every call, using the application context
 * that ToastHelper keeps, so no activity is needed.
 */
package com.meldatra.tmyl.comm;

import com.meldatra.tmyl.R;

/** App settings shipped in resources. */
public class AppConfigManager {
    private static final AppConfigManager INSTANCE = new AppConfigManager();

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public String getAgoraAppId() {
        return ToastHelper.getAppContext().getString(R.string.agora_app_id);
    }
}
