/*
 * On initView it collects the microphone and camera permissions that are not yet granted. If none
 * are missing, it hands control to the subclass's onPermissionsReady at once. Otherwise it
 * requests only the missing ones and reaches onPermissionsReady later, from
 * onRequestPermissionsResult, once every result comes back granted.
 */
package com.meldatra.tmyl.view.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.comm.lib.view.base.BaseMvpActivity;
import com.meldatra.tmyl.comm.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that needs the microphone and camera: it asks for what is not granted yet and calls
 * onPermissionsReady() once all are granted. A refusal finishes the screen.
 */
public abstract class PermissionPresenterActivity extends BaseMvpActivity {
    /**
     * Request code matched in onRequestPermissionsResult; results carrying any other code return
     * early and never reach onPermissionsReady.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    public abstract void onPermissionsReady();

    @Override
    public void initView(Bundle bundle) {
        // Only permissions still missing are requested, so with the camera already granted the
        // request holds just RECORD_AUDIO.
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onPermissionsReady();
        } else {
            requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // Every entry must be granted, and one denial finishes the screen before
        // onPermissionsReady runs. An empty grantResults array passes this loop and still calls
        // onPermissionsReady.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastHelper.getInstance().showToast(this, "需要麦克风和相机权限");
                finish();
                return;
            }
        }
        onPermissionsReady();
    }
}
