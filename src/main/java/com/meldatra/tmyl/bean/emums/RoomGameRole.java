package com.meldatra.tmyl.bean.emums;

public enum RoomGameRole {
    GUEST, HOST
}
