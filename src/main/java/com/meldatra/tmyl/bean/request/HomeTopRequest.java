/*
 * Pairs the fixed package name with a SHA-1 value passed in by the caller.
 */
package com.meldatra.tmyl.bean.request;

public class HomeTopRequest {
    private String pkgName;
    private String sha1;

    public HomeTopRequest(String sha1) {
        this.pkgName = "com.zq.yfbfb";
        this.sha1 = sha1;
    }
}
