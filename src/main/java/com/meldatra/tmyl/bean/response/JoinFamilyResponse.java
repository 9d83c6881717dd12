/*
 * Reply to a family join: a message, the family id and the new FamilyApplyState.
 */
package com.meldatra.tmyl.bean.response;

import com.meldatra.tmyl.bean.emums.FamilyApplyState;

public class JoinFamilyResponse {
    private String message;
    private String familyId;
    private FamilyApplyState state;

    public String getMessage() {
        return message;
    }

    public String getFamilyId() {
        return familyId;
    }

    public FamilyApplyState getState() {
        return state;
    }
}
