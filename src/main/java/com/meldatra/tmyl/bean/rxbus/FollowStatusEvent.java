package com.meldatra.tmyl.bean.rxbus;

/** A follow was made or undone. */
public class FollowStatusEvent {
    private final String userId;
    private final boolean follow;

    public FollowStatusEvent(String userId, boolean follow) {
        this.userId = userId;
        this.follow = follow;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFollow() {
        return follow;
    }
}
