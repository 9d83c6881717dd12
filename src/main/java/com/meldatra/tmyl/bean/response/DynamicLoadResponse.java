/*
 * Carries a single URL, and toString renders the object as JSON through the shared Gson from
 * JsonHelper.
 */
package com.meldatra.tmyl.bean.response;

import com.meldatra.tmyl.comm.helper.JsonHelper;

public class DynamicLoadResponse {
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return JsonHelper.getInstance().getGson().toJson(this);
    }
}
