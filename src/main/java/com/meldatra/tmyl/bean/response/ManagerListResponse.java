/*
 * Wraps a room's manager list as MemberVO items.
 */
package com.meldatra.tmyl.bean.response;

import com.meldatra.tmyl.bean.vo.MemberVO;

import java.util.List;

public class ManagerListResponse {
    private List<MemberVO> list;

    public List<MemberVO> getList() {
        return list;
    }
}
