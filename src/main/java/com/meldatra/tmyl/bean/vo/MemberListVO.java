/*
 * Read-only user id, nickname and avatar. No code here assigns the fields, so they stay null until
 * filled from outside.
 */
package com.meldatra.tmyl.bean.vo;

/** A member of a group chat. */
public class MemberListVO {
    private String userId;
    private String nickName;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
