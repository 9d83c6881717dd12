/*
 * Request body that names the family to join.
 */
package com.meldatra.tmyl.bean.request;

public class JoinFamilyRequest {
    private String familyId;

    public JoinFamilyRequest(String familyId) {
        this.familyId = familyId;
    }
}
