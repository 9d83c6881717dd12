package com.meldatra.tmyl.bean.response;

public class Media {
    private String url;

    public String getUrl() {
        return url;
    }
}
