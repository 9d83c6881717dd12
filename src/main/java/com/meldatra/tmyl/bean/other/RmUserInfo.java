/*
 * A user's nickname and avatar, as listed by SingleTeamResponse.
 */
package com.meldatra.tmyl.bean.other;

public class RmUserInfo {
    private String nickname;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
