/*
 * Read-only id, nickname and avatar of one user. No setters exist, so the fields stay null unless
 * filled externally.
 */
package com.meldatra.tmyl.bean.vo;

/** A room member or manager. */
public class MemberVO {
    private String id;
    private String nickname;
    private String avatar;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
