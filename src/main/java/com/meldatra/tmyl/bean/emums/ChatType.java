package com.meldatra.tmyl.bean.emums;

public enum ChatType {
    PRIVATE, GROUP, CHATROOM
}
