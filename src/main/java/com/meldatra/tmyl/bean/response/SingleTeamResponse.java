/*
 * Holds the join flag and a list of RmUserInfo members; the list is null when not set.
 */
package com.meldatra.tmyl.bean.response;

import com.meldatra.tmyl.bean.other.RmUserInfo;

import java.util.List;

/** The host's team: whether the signed-in user joined it, and its members. */
public class SingleTeamResponse {
    private boolean join;
    private List<RmUserInfo> list;

    public boolean isJoin() {
        return join;
    }

    public List<RmUserInfo> getList() {
        return list;
    }
}
