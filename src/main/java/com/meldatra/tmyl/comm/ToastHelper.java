/*
 * Keeps the Application passed to init in a static field and serves it as the context for the rest
 * of the app, next to one shared ToastHelper and one DialogManager. Both showToast overloads fall
 * back to that application when the given context is null, so init has to come first for such
 * calls.
 */
package com.meldatra.tmyl.comm;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

/**
 * App-wide access to the application context, toasts and the dialog facade. The Application class
 * calls init first.
 */
public class ToastHelper {
    private static final ToastHelper INSTANCE = new ToastHelper();
    private static final DialogManager DIALOG_MANAGER = new DialogManager();
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getAppContext() {
        return app;
    }

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    public static DialogManager getDialogManager() {
        return DIALOG_MANAGER;
    }

    public void showToast(Context context, String text) {
        Toast.makeText(context != null ? context : app, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(Context context, int textRes) {
        Context c = context != null ? context : app;
        // The text is resolved with the same context the toast is then shown with.
        showToast(c, c.getString(textRes));
    }
}
