/*
 * One row of the family week-star list: the family's id, name and cover, plus a join state that
 * can be changed.
 */
package com.meldatra.tmyl.bean.response;

import com.meldatra.tmyl.bean.emums.FamilyApplyState;

/** A family in the week-star list, with the signed-in user's join state for it. */
public class FamilyRankWeekStar {
    private String familyId;
    private String name;
    private String cover;
    private FamilyApplyState state;

    public String getFamilyId() {
        return familyId;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public FamilyApplyState getState() {
        return state;
    }

    /**
     * Lets a row's state be replaced in place. For example, it can take the state a
     * JoinFamilyResponse returns for the same familyId, without fetching the page again.
     */
    public void setState(FamilyApplyState state) {
        this.state = state;
    }
}
