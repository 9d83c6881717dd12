package com.meldatra.tmyl.bean.response;

import com.meldatra.tmyl.bean.other.RankUserVO;

import java.util.List;

/**
 * Gift ranking for a room: the ranked entries, the current user's own entry, and two rule texts.
 * The getters return the stored values unchanged, so each may be null.
 */
public class RoomGiftRankResponse {
    private List<RankUserVO> list;
    private RankUserVO mine;
    private String expendRule;
    private String incomeRule;

    public List<RankUserVO> getList() {
        return list;
    }

    public RankUserVO getMine() {
        return mine;
    }

    public String getExpendRule() {
        return expendRule;
    }

    public String getIncomeRule() {
        return incomeRule;
    }
}
