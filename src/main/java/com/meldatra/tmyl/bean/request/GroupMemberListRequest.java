/*
 * Request for a group's members, filled in through setters; sort stays 0 if it is never set.
 */
package com.meldatra.tmyl.bean.request;

public class GroupMemberListRequest {
    private String groupId;
    private int sort;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
