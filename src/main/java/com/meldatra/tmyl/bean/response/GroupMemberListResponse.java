/*
 * Wraps a group's member list; the list is null if none was set.
 */
package com.meldatra.tmyl.bean.response;

import com.meldatra.tmyl.bean.vo.MemberListVO;

import java.util.List;

public class GroupMemberListResponse {
    private List<MemberListVO> members;

    public List<MemberListVO> getMembers() {
        return members;
    }
}
