/*
 * Serializable record of a user's id, name, avatar and family details. Only the follow flag
 * changes after it is filled: RoomManager.follow sets it to true when the followed user is this
 * creator.
 */
package com.meldatra.tmyl.bean.vo;

import java.io.Serializable;

/** The room's creator as the room header shows it, with the family the creator belongs to. */
public class CreatorVO implements Serializable {
    private String id;
    private String nickname;
    private String avatar;
    private boolean follow;
    private String familyId;
    private String familyName;
    private String familyCover;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFamilyCover() {
        return familyCover;
    }
}
