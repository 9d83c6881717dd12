package com.meldatra.tmyl.bean.emums;

public enum GlobalUIVersion {
    V1, V2, V3
}
