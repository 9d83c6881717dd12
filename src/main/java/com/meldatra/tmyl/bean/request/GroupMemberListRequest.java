package com.meldatra.tmyl.bean.request;

public class GroupMemberListRequest {
    private String groupId;
    private int sort;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
