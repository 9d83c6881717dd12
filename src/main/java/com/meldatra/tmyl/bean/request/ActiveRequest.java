/*
 * Request body that adds the signed-in user's id and two permission lists to the device and app
 * fields gathered by the base constructor, which runs first.
 */
package com.meldatra.tmyl.bean.request;

import android.Manifest;

import com.meldatra.tmyl.comm.UserManager;

import java.util.ArrayList;
import java.util.List;

public class ActiveRequest extends BaseRequest {
    private String uid;

    /**
     * 要请求的权限
     */
    private   String[] requestPermission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.RECORD_AUDIO};

    /**
     * 已经授予的权限
     */
    private List<String> grantedPermission = new ArrayList<>();

    public ActiveRequest() {
        // With no user logged in, uid stays null and no lookup is made.
        if (UserManager.getInstance().isLoggedIn()) {
            uid = UserManager.getInstance().getUser().getId();
        }
    }
}
