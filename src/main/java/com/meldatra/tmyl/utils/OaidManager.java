/*
 * A single shared instance, built when the class loads, answers getOaid with an empty string and
 * needs no setup call first.
 */
package com.meldatra.tmyl.utils;

/**
 * The OAID (advertising id) comes from a vendor SDK that this build does not include, so it is
 * always "" here.
 */
public class OaidManager {
    private static final OaidManager INSTANCE = new OaidManager();

    public static OaidManager getInstance() {
        return INSTANCE;
    }

    public String getOaid() {
        return "";
    }
}
