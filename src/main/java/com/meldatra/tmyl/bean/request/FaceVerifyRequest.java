/*
 * Carries the identity data for a face verification: the constructor fixes the scene and device
 * id, and callers fill uid, certificate number and name, version and certifyId through setters.
 */
package com.meldatra.tmyl.bean.request;

import com.meldatra.tmyl.bean.emums.FaceVerifyScene;
import com.meldatra.tmyl.utils.DeviceUtils;

import java.io.Serializable;

public class FaceVerifyRequest implements Serializable{
    private String uid;
    private String certNo;
    private String certName;
    private String version;
    private FaceVerifyScene scene;
    private String certifyId;
    private String deviceId;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The device id is read once here from DeviceUtils and has no setter, so it cannot change
     * after construction.
     */
    public FaceVerifyRequest(FaceVerifyScene scene) {
        deviceId = DeviceUtils.getDeviceId();
        this.scene = scene;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
