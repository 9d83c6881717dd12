/*
 * openPay ignores entry and avatar and only shows a short toast with the application context, so
 * ToastHelper.init must have run; no page opens.
 */
package com.meldatra.tmyl.hybrid;

import com.meldatra.tmyl.bean.emums.PayEntry;
import com.meldatra.tmyl.comm.ToastHelper;

/** Web pages of the app. Payment is not part of this build: the pay page only says so. */
public class HybridLauncher {

    public static void openPay(PayEntry entry, String avatar) {
        ToastHelper.getInstance().showToast(ToastHelper.getAppContext(), "暂不支持充值");
    }
}
