package com.meldatra.tmyl.comm;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Opens the app's dialogs and screens; reached through ToastHelper.getDialogManager().
 */
public class DialogManager {

    /** A blocking loading dialog with the message, not shown yet. */
    public Dialog createLoadingDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }
}
