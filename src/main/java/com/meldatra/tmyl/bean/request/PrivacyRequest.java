/*
 * Device and app snapshot gathered at construction, a subset of what BaseRequest collects, without
 * ABI, MAC, tokens, emulator flag or user agent. It reads the same sources and shares the
 * installId preference key with BaseRequest, so both send one id for the install.
 */
package com.meldatra.tmyl.bean.request;

import android.os.Build;
import android.provider.Settings;

import com.comm.lib.app.AppManager;
import com.comm.lib.prefs.PreferenceManager;
import com.comm.lib.util.NetworkUtils;
import com.comm.lib.util.SignUtils;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.comm.helper.ChannelHelper;
import com.meldatra.tmyl.utils.DeviceUtils;
import com.meldatra.tmyl.utils.OaidManager;
import com.meldatra.tmyl.utils.PhoneUtils;

import java.io.Serializable;
import java.util.UUID;

public class PrivacyRequest implements Serializable {

    private String channel; //渠道
    private String platform; //平台
    private String deviceId; //设备id

    private String androidId; //androidid
    private String version; //app版本号
    private String pkgDate; //app编译时间
    private String pkg; //包名
    private String pkgSign;//应用签名
    private String brand;  // 设备品牌
    private String model; //   设备机型
    private String networkType; //网络类型
    private String imei; //设备imei
    private String imei2; //设备imei
    private String imei3; //设备imei
    private String meid; //设备meid
    private String oaid;//oaid
    private int    apiLv; //   系统等级
    private String appName; //   app名称
    private String installId;//本地生成并缓存的uuid


    public PrivacyRequest() {
        channel = ChannelHelper.getChannel(ToastHelper.getAppContext());
        platform = "ANDROID";
        deviceId = DeviceUtils.getDeviceId();
        // ANDROID_ID is read through Settings.System with the application context's content
        // resolver, as in BaseRequest.
        androidId = Settings.System.getString(ToastHelper.getAppContext().getContentResolver(), Settings.System.ANDROID_ID);
        version = "5.6.2";
        pkgDate = "202201181658";
        pkg = "com.zq.yfbfb";
        pkgSign = SignUtils.getSignature(ToastHelper.getAppContext());
        brand = Build.MANUFACTURER;
        model = Build.MODEL;
        // Appending an empty string turns the network state into its string form.
        networkType = NetworkUtils.getNetworkState(ToastHelper.getAppContext()) + "";
        // Phone identifiers are read once with the current activity; unlike BaseRequest, this
        // class has no method to refresh them later.
        imei =  PhoneUtils.getImei(AppManager.getInstance().currentActivity());
        imei2 =PhoneUtils.getImei2(AppManager.getInstance().currentActivity());
        imei3 = PhoneUtils.getImei3(AppManager.getInstance().currentActivity());
        meid = PhoneUtils.getMeid(AppManager.getInstance().currentActivity());
        oaid = OaidManager.getInstance().getOaid();
        apiLv = Build.VERSION.SDK_INT;
        appName = "缘分百分百";
        installId = loadInstallId();
    }


    /**
     * Returns the stored installId or, if it is absent, generates a random UUID and stores it
     * first; because the key matches BaseRequest, whichever class runs first creates the id.
     */
    private String loadInstallId() {
        String id = PreferenceManager.getInstance().getString("installId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            PreferenceManager.getInstance().putString("installId", id);
        }
        return id;
    }
}
