/*
 * Holds a room's member counts: total people, male and female seat applications, and the online
 * user list. Only the two application counts have setters, so they are the only values that can
 * change after the object is received.
 */
package com.meldatra.tmyl.bean.other;

import java.io.Serializable;
import java.util.List;

public class MemberCountInfo implements Serializable {
    private int totalPersonCount;
    private int maleApply;
    private int femaleApply;
    private List<RmUser> onlineList;

    public int getTotalPersonCount() {
        return totalPersonCount;
    }

    public int getMaleApply() {
        return maleApply;
    }

    public void setMaleApply(int maleApply) {
        this.maleApply = maleApply;
    }

    public int getFemaleApply() {
        return femaleApply;
    }

    public void setFemaleApply(int femaleApply) {
        this.femaleApply = femaleApply;
    }

    /**
     * Adds the two counts on each call, so it always matches the latest setMaleApply and
     * setFemaleApply. For example, 3 male and 2 female gives 5.
     */
    public int getTotalApplyCount() {
        return maleApply + femaleApply;
    }

    /**
     * Returns the stored list as it is, which is null if none was set.
     */
    public List<RmUser> getOnlineList() {
        return onlineList;
    }
}
