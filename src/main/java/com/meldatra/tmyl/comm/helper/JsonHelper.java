/*
 * Shares one default-configured Gson; ApiClient and the room message classes both use it, so their
 * JSON rules stay the same.
 */
package com.meldatra.tmyl.comm.helper;

import com.google.gson.Gson;

public class JsonHelper {
    private static final JsonHelper INSTANCE = new JsonHelper();
    private final Gson gson = new Gson();

    public static JsonHelper getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
