// Stand-in for the system-bar styling library: makes the status bar transparent.
package com.systembar.core;

import android.app.Activity;
import android.graphics.Color;

import androidx.fragment.app.Fragment;

public class SystemBarStyler {
    private final Activity activity;

    private SystemBarStyler(Activity activity) {
        this.activity = activity;
    }

    public static SystemBarStyler with(Activity activity) {
        return new SystemBarStyler(activity);
    }

    public static SystemBarStyler with(Fragment fragment) {
        return new SystemBarStyler(fragment.getActivity());
    }

    public void init() {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
