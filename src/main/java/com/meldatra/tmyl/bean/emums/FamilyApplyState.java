/*
 * The join states that FamilyRankWeekStar and JoinFamilyResponse carry: APPLY_JOIN, APPLY and
 * PASS.
 */
package com.meldatra.tmyl.bean.emums;

public enum FamilyApplyState {
    APPLY_JOIN, APPLY, PASS
}
