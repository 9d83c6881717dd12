package com.meldatra.tmyl.bean.emums;

public enum FaceVerifyScene {
    REAL_NAME, LOGIN, WITHDRAW
}
