/*
 * Describes a dynamically loadable module for a given ABI and version; platform and package name
 * are fixed by the constructor, while abiFilter, module and version stay null until their setters
 * run.
 */
package com.meldatra.tmyl.bean.request;

import com.meldatra.tmyl.bean.emums.AbiFilter;
import com.meldatra.tmyl.bean.emums.DynamicLoadModule;
import com.meldatra.tmyl.bean.emums.Platform;

public class DynamicLoadRequest {
    private Platform platform;
    private AbiFilter abiFilter;
    private DynamicLoadModule module;
    private String version;
    private String pkg;

    public DynamicLoadRequest() {
        platform = Platform.ANDROID;
        pkg = "com.zq.yfbfb";
    }

    public void setAbiFilter(AbiFilter abiFilter) {
        this.abiFilter = abiFilter;
    }

    public void setModule(DynamicLoadModule module) {
        this.module = module;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
