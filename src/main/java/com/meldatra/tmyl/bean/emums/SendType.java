/*
 * Four send targets, from a whole live room down to a single user.
 */
package com.meldatra.tmyl.bean.emums;

public enum SendType {
    SEND_LIVE, SEND_LIVE_USER, SEND_GROUP, SEND_ONLY_USER
}
