/*
 * Immutable event carrying one user's id, avatar and nickname. All three are set once in the
 * constructor and only read afterwards through getters.
 */
package com.meldatra.tmyl.bean.rxbus;

/** A receiver picked for the gift panel. */
public class SendUserEvent {
    private final String userId;
    private final String userAvatar;
    private final String userNickName;

    public SendUserEvent(String userId, String userAvatar, String userNickName) {
        this.userId = userId;
        this.userAvatar = userAvatar;
        this.userNickName = userNickName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNickName() {
        return userNickName;
    }
}
