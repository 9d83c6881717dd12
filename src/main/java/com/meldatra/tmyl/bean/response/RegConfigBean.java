/*
 * Registration-time config: an app id, UI switches, page and UI versions, default home tab, and
 * gender and encoder flags. Field initializers set defaults when a field is never assigned:
 * screenshots forbidden, UI version V3, default tab HOME, autoSelect false. Only three flags have
 * setters, and the other values are read-only here.
 */
package com.meldatra.tmyl.bean.response;

import com.meldatra.tmyl.bean.emums.GlobalUIVersion;
import com.meldatra.tmyl.bean.emums.HomeTab;

public class RegConfigBean {
    private String agoraAppId;
    private boolean hideOneKeyReg;
    private boolean forbidScreenShot = true;
    private String regPageVersion;
    /**
     * The V3 default also comes back from getGlobalUIVersion if this field later becomes null.
     */
    private GlobalUIVersion globalUIVersion = GlobalUIVersion.V3; // 全局UI版本
    private HomeTab defaultTab = HomeTab.HOME; // 默认大厅
    private boolean autoSelect = false; // 标识是否是自动选择

    private boolean liveAuditMode; // 是否是安卓审核模式
    private boolean selectFemale; // 选择男女，true表示女性
    /**
     * Boxed on purpose: null means no choice was given, as distinct from false. The getter passes
     * null through, so callers must check before unboxing.
     */
    private Boolean enableSoftwareEncoder; // 是否使用软编码

    public boolean isHideOneKeyReg() {
        return hideOneKeyReg;
    }

    public void setHideOneKeyReg(boolean hideOneKeyReg) {
        this.hideOneKeyReg = hideOneKeyReg;
    }

    public boolean isForbidScreenShot() {
        return forbidScreenShot;
    }

    public void setForbidScreenShot(boolean forbidScreenShot) {
        this.forbidScreenShot = forbidScreenShot;
    }

    public String getRegPageVersion() {
        return regPageVersion;
    }

    public void setRegPageVersion(String regPageVersion) {
        this.regPageVersion = regPageVersion;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    public boolean isLiveAuditMode() {
        return liveAuditMode;
    }

    /**
     * Falls back to V3 on null. getDefaultTab has no such fallback and can return null.
     */
    public GlobalUIVersion getGlobalUIVersion() {
        return globalUIVersion == null ? GlobalUIVersion.V3 : globalUIVersion;
    }

    public HomeTab getDefaultTab() {
        return defaultTab;
    }

    public boolean isSelectFemale() {
        return selectFemale;
    }

    public String getAgoraAppId() {
        return agoraAppId;
    }

    public Boolean getEnableSoftwareEncoder() {
        return enableSoftwareEncoder;
    }

    /**
     * Prints the raw fields, so globalUIVersion shows null here even when the getter would return
     * V3.
     */
    @Override
    public String toString() {
        return "RegConfigBean{" +
                "agoraAppId='" + agoraAppId + '\'' +
                ", hideOneKeyReg=" + hideOneKeyReg +
                ", forbidScreenShot=" + forbidScreenShot +
                ", regPageVersion='" + regPageVersion + '\'' +
                ", globalUIVersion=" + globalUIVersion +
                ", defaultTab=" + defaultTab +
                ", autoSelect=" + autoSelect +
                ", liveAuditMode=" + liveAuditMode +
                ", selectFemale=" + selectFemale +
                ", enableSoftwareEncoder=" + enableSoftwareEncoder +
                '}';
    }
}
