/*
 * Builds the common request body: each constructor call snapshots channel, package, signature,
 * hardware, network and phone identifiers from the application context, the current activity and
 * several singleton helpers. loadInstallId keeps one random id per install in preferences, so
 * every request sends the same value. refreshPhoneInfo re-reads the phone identifiers and OAID on
 * an existing instance. Both token fields start null and are filled by callers through setters.
 */
package com.meldatra.tmyl.bean.request;

import android.os.Build;
import android.provider.Settings;

import com.comm.lib.app.AppManager;
import com.comm.lib.prefs.PreferenceManager;
import com.comm.lib.util.NetworkUtils;
import com.comm.lib.util.SignUtils;
import com.meldatra.tmyl.bean.emums.AbiFilter;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.comm.helper.ChannelHelper;
import com.meldatra.tmyl.comm.helper.TrackHelper;
import com.meldatra.tmyl.utils.DeviceUtils;
import com.meldatra.tmyl.utils.OaidManager;
import com.meldatra.tmyl.utils.PhoneUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BaseRequest implements Serializable {
    private String channel;//渠道
    private String platform;//平台
    private AbiFilter abiFilter;//cpu指令集
    private List<String> cpuSupportedAbis;//cpu支持的指令集
    private String deviceId;//设备id
    private String androidId;
    private String mac;
    private String version;
    private String pkgDate;
    private String pkg;
    private String pkgSign;//应用签名
    private String brand;  // 设备品牌
    private String model; //   设备机型
    private String networkType; //网络类型
    private String imei; //设备iemi
    private String imei2; //设备iemi
    private String imei3; //设备iemi
    private String meid; //设备meid
    private String oaid; //设备oaid
    private int apiLv; //   系统等级
    private String appName; //   app名称
    private String mobileOneKeyToken;//一键登录token
    private String deviceCheckToken;
    private boolean emulator;
    private String installId;//本地生成并缓存的uuid
    private int apiVersion;
    private String ua;
    private String indexTrackId;

    public BaseRequest() {
        channel = ChannelHelper.getChannel(ToastHelper.getAppContext());
        platform = "ANDROID";
        // The ABI filter is always looked up from the fixed name armeabi-v7a, not from the device;
        // the device's real ABIs go into cpuSupportedAbis below.
        abiFilter = AbiFilter.getValueOf("armeabi-v7a");
        // Arrays.asList throws on a null array, so the check leaves cpuSupportedAbis null instead.
        if (Build.SUPPORTED_ABIS != null) {
            cpuSupportedAbis = Arrays.asList(Build.SUPPORTED_ABIS);
        }
        deviceId = DeviceUtils.getDeviceId();
        androidId = Settings.System.getString(ToastHelper.getAppContext().getContentResolver(), Settings.System.ANDROID_ID);
        mac = DeviceUtils.getMac(ToastHelper.getAppContext());
        version = "5.6.2";
        pkgDate = "202201181658";
        pkg = "com.zq.yfbfb";
        pkgSign = SignUtils.getSignature(ToastHelper.getAppContext());
        brand = Build.MANUFACTURER;
        model = Build.MODEL;
        // Appending an empty string turns whatever getNetworkState returns into its string form.
        networkType = NetworkUtils.getNetworkState(ToastHelper.getAppContext()) + "";
        // The four phone identifiers are read with the activity AppManager reports as current;
        // refreshPhoneInfo repeats exactly these reads plus the OAID.
        imei = PhoneUtils.getImei(AppManager.getInstance().currentActivity());
        imei2 = PhoneUtils.getImei2(AppManager.getInstance().currentActivity());
        imei3 = PhoneUtils.getImei3(AppManager.getInstance().currentActivity());
        meid = PhoneUtils.getMeid(AppManager.getInstance().currentActivity());
        oaid = OaidManager.getInstance().getOaid();
        apiLv = Build.VERSION.SDK_INT;
        appName = "缘分百分百";
        emulator = DeviceUtils.isEmulator();
        installId = loadInstallId();
        // apiVersion starts at 2 for every request and can be changed per request with
        // setApiVersion.
        apiVersion = 2;
        ua = DeviceUtils.getUserAgent(ToastHelper.getAppContext());
        indexTrackId = TrackHelper.getInstance().getTrackId();
    }

    public String getDeviceCheckToken() {
        return deviceCheckToken;
    }

    public void setDeviceCheckToken(String deviceCheckToken) {
        this.deviceCheckToken = deviceCheckToken;
    }

    public String getMobileOneKeyToken() {
        return mobileOneKeyToken;
    }

    public void setMobileOneKeyToken(String mobileOneKeyToken) {
        this.mobileOneKeyToken = mobileOneKeyToken;
    }

    public int getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(int apiVersion) {
        this.apiVersion = apiVersion;
    }

    /**
     * Returns the id stored under installId; on the first call it finds null, creates a random
     * UUID string, stores it, then returns it. PrivacyRequest uses the same key, so both classes
     * share one id.
     */
    private String loadInstallId() {
        String id = PreferenceManager.getInstance().getString("installId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            PreferenceManager.getInstance().putString("installId", id);
        }
        return id;
    }

    /**
     * Only the four phone identifiers and the OAID are replaced; every other field keeps the value
     * captured by the constructor.
     */
    public void refreshPhoneInfo(){
       this.imei = PhoneUtils.getImei(AppManager.getInstance().currentActivity());
       this.imei2 = PhoneUtils.getImei2(AppManager.getInstance().currentActivity());
       this.imei3 = PhoneUtils.getImei3(AppManager.getInstance().currentActivity());
       this.meid = PhoneUtils.getMeid(AppManager.getInstance().currentActivity());
       this.oaid = OaidManager.getInstance().getOaid();
    }
}
