/*
 * Payment request whose constructor fixes package name, build stamp and app signature, while every
 * other field starts null or false and is filled by the caller through setters.
 */
package com.meldatra.tmyl.bean.request;

import com.comm.lib.util.SignUtils;
import com.meldatra.tmyl.bean.emums.PayEntry;
import com.meldatra.tmyl.comm.ToastHelper;

public class PayRequest {
    private String pkgName;
    private String pkgSign;//应用签名
    private String pkgDate;
    private String pid;
    private String uid;
    private String targetTel;
    private PayEntry payEntry;
    /**
     * plugin, bak and plugin2 are separate flags; as primitives they stay false until set.
     */
    private boolean plugin;
    private boolean bak;
    /**
     * chargeVersion and roomId are optional and remain null when not set; their getters return
     * them unchanged.
     */
    private String chargeVersion;
    private String roomId;
    private boolean plugin2;

    public PayRequest() {
        pkgName = "com.zq.yfbfb";
        // The signature is computed from the application context each time a request is built,
        // using the same call that fills pkgSign in BaseRequest.
        pkgSign = SignUtils.getSignature(ToastHelper.getAppContext());
        pkgDate = "202201181658";
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getChargeVersion() {
        return chargeVersion;
    }

    public void setChargeVersion(String chargeVersion) {
        this.chargeVersion = chargeVersion;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTargetTel() {
        return targetTel;
    }

    public void setTargetTel(String targetTel) {
        this.targetTel = targetTel;
    }

    public PayEntry getPayEntry() {
        return payEntry;
    }

    public void setPayEntry(PayEntry payEntry) {
        this.payEntry = payEntry;
    }

    public boolean isPlugin() {
        return plugin;
    }

    public void setPlugin(boolean plugin) {
        this.plugin = plugin;
    }

    public boolean isBak() {
        return bak;
    }

    public void setBak(boolean bak) {
        this.bak = bak;
    }

    public boolean isPlugin2() {
        return plugin2;
    }

    public void setPlugin2(boolean plugin2) {
        this.plugin2 = plugin2;
    }
}
