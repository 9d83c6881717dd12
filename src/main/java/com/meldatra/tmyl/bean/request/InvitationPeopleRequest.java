/*
 * Paged query for people to invite, filtered by a type and a numeric label.
 */
package com.meldatra.tmyl.bean.request;

import com.meldatra.tmyl.bean.emums.InvitationPeopleType;

public class InvitationPeopleRequest extends PagerRequest {
    private InvitationPeopleType type;
    private int label;

    public InvitationPeopleType getType() {
        return type;
    }

    /**
     * Label 0 means family and 1 means party; an int field starts at 0, so family is also the
     * default.
     */
    public void setInvitationFamily(){
        this.label = 0;
    }

    public void setInvitationParty(){
        this.label = 1;
    }

    public void setType(InvitationPeopleType type) {
        this.type = type;
    }
}
